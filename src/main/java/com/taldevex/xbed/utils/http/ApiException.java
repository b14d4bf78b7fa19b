/*
 * Carries a server return code other than success, with its message, as a checked exception.
 */
package com.taldevex.xbed.utils.http;

public class ApiException extends Exception {

    public int retCode;
    public String message;

    public ApiException(int retCode, String message) {
        super(message);
        this.retCode = retCode;
        this.message = message;
    }
}
