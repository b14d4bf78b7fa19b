/*
 * Extends BaseResponse with a RoomCommentListInfo data payload, which stays null until setData
 * runs.
 */
package com.taldevex.xbed.bean;

public class RoomCommentListResponse extends BaseResponse {
    private RoomCommentListInfo data;

    public RoomCommentListInfo getData() {
        return this.data;
    }

    public void setData(RoomCommentListInfo data) {
        this.data = data;
    }
}
