/*
 * Wraps a HaveUnEvaluate flag holder under data, on top of BaseResponse's fields.
 */
package com.taldevex.xbed.bean;

public class HaveUnEvaluateResponse extends BaseResponse{

    private HaveUnEvaluate data;

    public HaveUnEvaluate getData() {
        return data;
    }

    public void setData(HaveUnEvaluate data) {
        this.data = data;
    }
}
