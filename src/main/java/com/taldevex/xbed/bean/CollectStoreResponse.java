/*
 * Response whose data is a primitive boolean, false until a value is set.
 */
package com.taldevex.xbed.bean;

public class CollectStoreResponse extends BaseResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
