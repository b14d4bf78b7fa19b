/*
 * Wraps a GenOrderInfo, with its check-in id and order number, under data on top of BaseResponse.
 */
package com.taldevex.xbed.bean;

public class GenOrderResponse extends BaseResponse{

    private GenOrderInfo data;

    public GenOrderInfo getData() {
        return data;
    }

    public void setData(GenOrderInfo data) {
        this.data = data;
    }
}
