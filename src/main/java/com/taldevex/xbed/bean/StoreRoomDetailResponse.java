/*
 * Extends BaseResponse with a StoreRoomDetailInfo payload, which is null until set.
 */
package com.taldevex.xbed.bean;

public class StoreRoomDetailResponse extends BaseResponse {

    private StoreRoomDetailInfo data;

    public StoreRoomDetailInfo getData() {
        return data;
    }

    public void setData(StoreRoomDetailInfo data) {
        this.data = data;
    }
}
