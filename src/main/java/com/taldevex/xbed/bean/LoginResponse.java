/*
 * Response whose data is a LoginInfo, null until set through setData.
 */
package com.taldevex.xbed.bean;

public class LoginResponse extends BaseResponse {
    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }
}
