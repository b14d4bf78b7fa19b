/*
 * Extends BaseResponse with a RecommendInfo data payload, which is null until setData is called.
 */
package com.taldevex.xbed.bean;

public class RecommendResponse extends BaseResponse {
    private RecommendInfo data;

    public RecommendInfo getData() {
        return this.data;
    }

    public void setData(RecommendInfo data) {
        this.data = data;
    }
}
