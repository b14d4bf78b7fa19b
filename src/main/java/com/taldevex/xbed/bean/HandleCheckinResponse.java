/*
 * Wraps a HandleCheckinInfo payload under data, on top of the fields BaseResponse carries.
 */
package com.taldevex.xbed.bean;

/**
 * 入住处理
 */
public class HandleCheckinResponse extends BaseResponse{
    private HandleCheckinInfo data;

    public HandleCheckinInfo getData() {
        return data;
    }

    public void setData(HandleCheckinInfo data) {
        this.data = data;
    }
}
