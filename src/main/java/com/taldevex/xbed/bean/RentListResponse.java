package com.taldevex.xbed.bean;

/**
 * Rent list response; data stays null until setData runs.
 */
public class RentListResponse extends BaseResponse {
    private RentListInfo data;

    public RentListInfo getData() {
        return data;
    }

    public void setData(RentListInfo data) {
        this.data = data;
    }
}
