/*
 * Extends BaseResponse with a CollectionListInfo payload in data, which is null until setData is
 * called.
 */
package com.taldevex.xbed.bean;

public class CollectionListResponse extends BaseResponse {
    private CollectionListInfo data;

    public CollectionListInfo getData() {
        return data;
    }

    public void setData(CollectionListInfo data) {
        this.data = data;
    }
}
