/*
 * Response whose data is a UserInfo, null until set through setData.
 */
package com.taldevex.xbed.bean;

public class UserResponse extends BaseResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
