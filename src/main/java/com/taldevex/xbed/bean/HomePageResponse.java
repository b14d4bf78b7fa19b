/*
 * Adds a data field to BaseResponse whose payload is a HomePageInfo, null until setData runs.
 */
package com.taldevex.xbed.bean;

public class HomePageResponse extends BaseResponse {

    private HomePageInfo data;

    public HomePageInfo getData() {
        return data;
    }

    public void setData(HomePageInfo data) {
        this.data = data;
    }
}
