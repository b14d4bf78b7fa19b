/*
 * Extends BaseResponse with a ResetPasswordInfo data payload, which stays null until setData runs.
 */
package com.taldevex.xbed.bean;

public class ResetPasswordResponse extends BaseResponse {
    private ResetPasswordInfo data;

    public ResetPasswordInfo getData() {
        return data;
    }

    public void setData(ResetPasswordInfo data) {
        this.data = data;
    }
}
