/*
 * Does not extend BaseResponse; it keeps its own int return code, a return message and a
 * SearchRoomResultInfo in retval. retcode reads 0 until set, so check retval for null before using
 * it.
 */
package com.taldevex.xbed.bean;

public class SearchRoomResponse {
    private int retcode;
    private String retmsg;
    private SearchRoomResultInfo retval;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public SearchRoomResultInfo getRetval() {
        return retval;
    }

    public void setRetval(SearchRoomResultInfo retval) {
        this.retval = retval;
    }
}
