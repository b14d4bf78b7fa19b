/*
 * Response wrapper whose data field carries a RoomListInfo, on top of BaseResponse's own fields.
 */
package com.taldevex.xbed.bean;

public class RoomListResponse extends BaseResponse{
    private RoomListInfo data;

    public RoomListInfo getData() {
        return data;
    }

    public void setData(RoomListInfo data) {
        this.data = data;
    }
}
