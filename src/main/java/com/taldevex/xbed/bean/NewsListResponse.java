/*
 * Response whose data is a NewsInfo page, null until set through setData.
 */
package com.taldevex.xbed.bean;

public class NewsListResponse extends BaseResponse {
    private NewsInfo data;

    public NewsInfo getData() {
        return data;
    }

    public void setData(NewsInfo data) {
        this.data = data;
    }
}
