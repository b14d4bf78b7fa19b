/*
 * Wraps an AliPayInfo payload in data on top of the BaseResponse fields.
 */
package com.taldevex.xbed.bean;

public class AliPayResponse extends BaseResponse {
    private AliPayInfo data;

    public AliPayInfo getData() {
        return data;
    }

    public void setData(AliPayInfo data) {
        this.data = data;
    }
}
