/*
 * Adds a QueryPriceInfo payload named data to the fields inherited from BaseResponse.
 */
package com.taldevex.xbed.bean;

public class QueryPriceResponse extends BaseResponse{
    private QueryPriceInfo data;

    public QueryPriceInfo getData() {
        return data;
    }

    public void setData(QueryPriceInfo data) {
        this.data = data;
    }

}
