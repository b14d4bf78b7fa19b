/*
 * Holder that pairs a title with a list of SearchItemInfo entries, so List.contains or indexOf on
 * that list match items by code.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchResultInfo {

    private String title;

    private List<SearchItemInfo> datalist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchItemInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SearchItemInfo> datalist) {
        this.datalist = datalist;
    }
}
