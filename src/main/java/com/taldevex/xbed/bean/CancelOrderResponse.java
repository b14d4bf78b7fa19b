/*
 * Response carrying a CancelOrderInfo as data; that class has no fields to read.
 */
package com.taldevex.xbed.bean;

public class CancelOrderResponse extends BaseResponse {
    private CancelOrderInfo data;

    public CancelOrderInfo getData() {
        return data;
    }

    public void setData(CancelOrderInfo data) {
        this.data = data;
    }
}
