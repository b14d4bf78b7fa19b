/*
 * Extends BaseResponse with a StoreRoomCommentList payload, which is null until set.
 */
package com.taldevex.xbed.bean;

public class StoreRoomCommentListResponse extends BaseResponse {

    private StoreRoomCommentList data;

    public StoreRoomCommentList getData() {
        return data;
    }

    public void setData(StoreRoomCommentList data) {
        this.data = data;
    }
}
