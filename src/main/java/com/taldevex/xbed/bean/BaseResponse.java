/*
 * Common base for response beans, carrying a numeric return code, a message and a boolean status.
 */
package com.taldevex.xbed.bean;

/**
 * 网络请求接口responseBean的基类
 */
public class BaseResponse {
    private int    retCode;
    private String msg;
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * getStatus and isStatus both return the same status field, so either accessor name reads one
     * value.
     */
    public boolean getStatus() {
        return status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
