/*
 * Extends BaseResponse with a UnionPayInfo payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class UnionPayResponse extends BaseResponse{
    private UnionPayInfo data;

    public UnionPayInfo getData() {
        return data;
    }

    public void setData(UnionPayInfo data) {
        this.data = data;
    }
}
