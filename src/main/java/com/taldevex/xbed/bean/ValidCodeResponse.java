/*
 * Extends BaseResponse with an ImageVerifyCodeInfo payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class ValidCodeResponse extends BaseResponse {
    private ImageVerifyCodeInfo data;

    public ImageVerifyCodeInfo getData() {
        return data;
    }

    public void setData(ImageVerifyCodeInfo data) {
        this.data = data;
    }
}
