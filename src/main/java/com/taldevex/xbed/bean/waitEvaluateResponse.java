/*
 * Extends BaseResponse with a waitEvaluate payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class waitEvaluateResponse extends BaseResponse {

    private waitEvaluate data;

    public waitEvaluate getData() {
        return data;
    }

    public void setData(waitEvaluate data) {
        this.data = data;
    }

}
