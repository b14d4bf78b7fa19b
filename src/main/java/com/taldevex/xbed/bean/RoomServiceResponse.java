package com.taldevex.xbed.bean;

import java.util.List;

/**
 * Does not extend BaseResponse. It carries its own integer code, message and RoomFacility list, so
 * code that handles BaseResponse cannot take this type.
 */
public class RoomServiceResponse {

	private int retcode;
	private String retmsg;
	/**
	 * Null when unset; callers should check before iterating.
	 */
	private List<RoomFacility> retval;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public List<RoomFacility> getRetval() {
		return retval;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setRetval(List<RoomFacility> retval) {
		this.retval = retval;
	}
}
