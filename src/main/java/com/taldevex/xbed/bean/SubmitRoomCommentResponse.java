/*
 * Extends BaseResponse with a SubmitRoomCommentInfo payload under data, which in turn wraps an
 * EvaluatedInfo.
 */
package com.taldevex.xbed.bean;

public class SubmitRoomCommentResponse extends BaseResponse {
    private SubmitRoomCommentInfo data;

    public SubmitRoomCommentInfo getData() {
        return data;
    }

    public void setData(SubmitRoomCommentInfo data) {
        this.data = data;
    }
}
