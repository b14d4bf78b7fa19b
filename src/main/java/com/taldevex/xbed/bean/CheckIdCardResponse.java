/*
 * Adds a CheckIdCardInfo payload to the code, message and status inherited from BaseResponse.
 */
package com.taldevex.xbed.bean;

public class CheckIdCardResponse extends BaseResponse{

    private CheckIdCardInfo data;

    public CheckIdCardInfo getData() {
        return data;
    }

    public void setData(CheckIdCardInfo data) {
        this.data = data;
    }
}
