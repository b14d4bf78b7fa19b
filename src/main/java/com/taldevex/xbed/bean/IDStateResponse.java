/*
 * Adds a data field to BaseResponse carrying an IDStateInfo, null until setData runs.
 */
package com.taldevex.xbed.bean;

public class IDStateResponse extends BaseResponse {

    private IDStateInfo data;

    public IDStateInfo getData() {
        return data;
    }

    public void setData(IDStateInfo data) {
        this.data = data;
    }
}
