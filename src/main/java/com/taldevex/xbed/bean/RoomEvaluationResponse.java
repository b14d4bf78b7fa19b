/*
 * Response wrapper whose data field carries a RoomEvaluationInfo, on top of BaseResponse's own
 * fields.
 */
package com.taldevex.xbed.bean;

public class RoomEvaluationResponse extends BaseResponse {
    private RoomEvaluationInfo data;

    public RoomEvaluationInfo getData() {
        return data;
    }

    public void setData(RoomEvaluationInfo data) {
        this.data = data;
    }
}
