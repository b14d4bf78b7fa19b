/*
 * Extends BaseResponse with one data payload, a StoreCollectionListInfo page, which is null until
 * set.
 */
package com.taldevex.xbed.bean;

public class StoreCollectionListResponse extends BaseResponse{

    private StoreCollectionListInfo data;

    public StoreCollectionListInfo getData() {
        return data;
    }

    public void setData(StoreCollectionListInfo data) {
        this.data = data;
    }
}
