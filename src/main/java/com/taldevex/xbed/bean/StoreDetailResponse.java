/*
 * Extends BaseResponse with one StoreDetailInfo data payload, which is null until set.
 */
package com.taldevex.xbed.bean;

public class StoreDetailResponse extends BaseResponse {

    private StoreDetailInfo data;

    public StoreDetailInfo getData() {
        return data;
    }

    public void setData(StoreDetailInfo data) {
        this.data = data;
    }
}
