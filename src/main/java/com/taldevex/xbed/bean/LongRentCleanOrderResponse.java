/*
 * Adds a data field to BaseResponse whose payload is a LongRentCleanOrderInfo, holding an order
 * number and status, null until set.
 */
package com.taldevex.xbed.bean;

public class LongRentCleanOrderResponse extends BaseResponse {

    private LongRentCleanOrderInfo data;

    public LongRentCleanOrderInfo getData() {
        return data;
    }

    public void setData(LongRentCleanOrderInfo data) {
        this.data = data;
    }
}
