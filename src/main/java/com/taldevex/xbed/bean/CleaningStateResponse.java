/*
 * Extends BaseResponse with a data field holding one CleaningStateInfo, which is null until
 * setData is called.
 */
package com.taldevex.xbed.bean;

/**
 * @description 后台返回数据
 */

public class CleaningStateResponse extends BaseResponse {
    private CleaningStateInfo data;

    public CleaningStateInfo getData() {
        return data;
    }

    public void setData(CleaningStateInfo data) {
        this.data = data;
    }
}
