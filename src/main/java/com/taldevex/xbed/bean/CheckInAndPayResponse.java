/*
 * Response whose data is a single string, null until set.
 */
package com.taldevex.xbed.bean;

public class CheckInAndPayResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
