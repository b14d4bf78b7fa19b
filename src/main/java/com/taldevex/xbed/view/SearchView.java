/*
 * Extends BaseView with callbacks for a keyword string list and a SearchResultInfo list, plus
 * showError and a separate showMoreError.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.SearchResultInfo;

import java.util.List;

/**
 * @desciption: 搜索View
 */
public interface SearchView extends BaseView {

    void showKeywords(List<String> keywords);

    void showError(String error);

    void showSearchResults(List<SearchResultInfo> results);

    void showMoreError(String text);

}
