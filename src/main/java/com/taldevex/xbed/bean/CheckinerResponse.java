/*
 * Does not extend BaseResponse; it holds its own int return code, a return message and a
 * CheckinerInfo payload in retval. retcode reads 0 until it is set.
 */
package com.taldevex.xbed.bean;

public class CheckinerResponse {
    private int retcode;
    private String retmsg;
    private CheckinerInfo retval;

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

    public CheckinerInfo getRetval() {
        return retval;
    }

    public void setRetval(CheckinerInfo retval) {
        this.retval = retval;
    }
}
