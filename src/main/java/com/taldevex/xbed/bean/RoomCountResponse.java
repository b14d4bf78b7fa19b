/*
 * Extends BaseResponse with a RoomCountInfo data payload, which is null until setData is called.
 */
package com.taldevex.xbed.bean;

public class RoomCountResponse extends BaseResponse {
    private RoomCountInfo data;

    public RoomCountInfo getData() {
        return this.data;
    }

    public void setData(RoomCountInfo data) {
        this.data = data;
    }
}
