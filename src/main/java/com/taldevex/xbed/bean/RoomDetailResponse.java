/*
 * Response wrapper whose data field carries a RoomDetailInfo, on top of whatever BaseResponse
 * holds.
 */
package com.taldevex.xbed.bean;

public class RoomDetailResponse extends BaseResponse {
    private RoomDetailInfo data;

    public RoomDetailInfo getData() {
        return data;
    }

    public void setData(RoomDetailInfo data) {
        this.data = data;
    }
}
