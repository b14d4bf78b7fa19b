/*
 * Response whose data is a list of plain strings, kept by reference in setData.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class HotCityResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
