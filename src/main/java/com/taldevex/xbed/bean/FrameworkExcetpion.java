/*
 * Unchecked exception whose three constructors forward to RuntimeException, so methods can throw
 * it without declaring it.
 */
package com.taldevex.xbed.bean;

public class FrameworkExcetpion extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FrameworkExcetpion() {
		super();
	}

	public FrameworkExcetpion(String detailMessage) {
		super(detailMessage);
	}
	
	public FrameworkExcetpion(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
