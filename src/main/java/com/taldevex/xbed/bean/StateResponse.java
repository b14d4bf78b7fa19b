/*
 * Response with a primitive boolean data field, read through isData and false until set.
 */
package com.taldevex.xbed.bean;

public class StateResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
