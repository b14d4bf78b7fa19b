/*
 * Adds a CleanOrder payload in data to whatever BaseResponse already holds.
 */
package com.taldevex.xbed.bean;

/**
 * @description 数据返回
 */

public class CleanOrderResponse extends BaseResponse {
    private CleanOrder data;

    public CleanOrder getData() {
        return data;
    }

    public void setData(CleanOrder data) {
        this.data = data;
    }
}
