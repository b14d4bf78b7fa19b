/*
 * Wraps a CouponData payload under data, on top of the fields BaseResponse carries.
 */
package com.taldevex.xbed.bean;

public class ExchangeCouponResponse extends BaseResponse{
    private CouponData data;

    public CouponData getData() {
        return data;
    }

    public void setData(CouponData data) {
        this.data = data;
    }
}
