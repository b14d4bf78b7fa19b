/*
 * Adds a data field to BaseResponse carrying a LodgerInfo, null until setData runs.
 */
package com.taldevex.xbed.bean;

public class LoginUserResponse extends BaseResponse {

    private LodgerInfo data;

    public LodgerInfo getData() {
        return data;
    }

    public void setData(LodgerInfo data) {
        this.data = data;
    }
}
