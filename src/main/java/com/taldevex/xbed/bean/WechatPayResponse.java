/*
 * Extends BaseResponse with a WechatPayInfo payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class WechatPayResponse extends BaseResponse{
    private WechatPayInfo data;

    public WechatPayInfo getData() {
        return data;
    }

    public void setData(WechatPayInfo data) {
        this.data = data;
    }
}
