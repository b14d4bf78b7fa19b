/*
 * Forwards search outcomes to a View2 callback. Search results go to showResults and hot city
 * names go to showTags. Each of the two requests has its own failure method, so the view can tell
 * which request failed.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.SearchResultInfo;

import java.util.List;

public class SearchPresenter extends ResponseHandler {
    private View2 view;
    public SearchPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onSearchResultFailed(String retMsg) {
        view.onSearchResultError(retMsg);
    }

    @Override
    protected void onHotCityFailed(String retMsg) {
        view.onHotCityError(retMsg);
    }

    /**
     * The city names are shown as tags, and the list is passed on without filtering.
     */
    @Override
    protected void showHotCityNames(List<String> list) {
        view.showTags(list);
    }

    @Override
    protected void showSearchResults(List<SearchResultInfo> list) {
        view.showResults(list);
    }

    public interface View2{
        void showResults(List<SearchResultInfo> list);
        void onSearchResultError(String s);
        void showTags(List<String> list);
        void onHotCityError(String s);
    }
}
