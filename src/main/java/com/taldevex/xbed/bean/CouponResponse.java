/*
 * Wraps a CouponInfo payload under data, on top of whatever BaseResponse carries.
 */
package com.taldevex.xbed.bean;

public class CouponResponse extends BaseResponse{
    private CouponInfo data;

    public CouponInfo getData() {
        return data;
    }

    public void setData(CouponInfo data) {
        this.data = data;
    }
}
