/*
 * Extends BaseResponse with a data payload: a list of titled SearchResultInfo groups, which is
 * null until set.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchResultResponse extends BaseResponse{
    private List<SearchResultInfo> data;

    public List<SearchResultInfo> getData() {
        return data;
    }

    public void setData(List<SearchResultInfo> data) {
        this.data = data;
    }

}
