/*
 * Holder that pairs a title with a list of SearchListContent entries. The list is null until
 * setDatalist runs and is returned as stored.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchListInfo {

    private String title;

    private List<SearchListContent> datalist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchListContent> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SearchListContent> datalist) {
        this.datalist = datalist;
    }
}
