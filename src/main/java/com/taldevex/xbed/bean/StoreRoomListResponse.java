/*
 * Extends BaseResponse with a StoreRoomListInfo payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class StoreRoomListResponse extends BaseResponse {
    private StoreRoomListInfo data;

    public StoreRoomListInfo getData() {
        return data;
    }

    public void setData(StoreRoomListInfo data) {
        this.data = data;
    }
}
