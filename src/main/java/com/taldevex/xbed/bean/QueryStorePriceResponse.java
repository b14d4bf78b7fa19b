/*
 * Extends BaseResponse and carries a QueryStorePriceInfo as its data payload, which stays null
 * until setData is called.
 */
package com.taldevex.xbed.bean;

public class QueryStorePriceResponse extends BaseResponse {
    private QueryStorePriceInfo data;

    public QueryStorePriceInfo getData() {
        return data;
    }

    public void setData(QueryStorePriceInfo data) {
        this.data = data;
    }
}
