/*
 * Loads hot search words and tag search results for a SearchView. fetchHotWords and
 * fetchSearchResults share one SearchPresenter handler, whose replies arrive at showTags,
 * showResults or one of two error methods.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.SearchResultInfo;
import com.taldevex.xbed.callback.SearchPresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.SearchView;

import java.util.List;

public class SearchPresenter2 implements SearchPresenter.View2 {

    private SearchView view;

    private SearchPresenter request;

    public SearchPresenter2(SearchView view) {
        this.view = view;

        this.request = new SearchPresenter(this, this.view.getContext());
    }

    public void fetchHotWords() {
        ApiRequests.getHotCities(39, request);
    }

    @Override
    public void onHotCityError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void fetchSearchResults(String allTags, String username) {
        ApiRequests.searchMoreSubAllTag(89, allTags, username, request);
    }

    @Override
    public void showTags(List<String> keywords) {
        // The keywords are saved with AppPrefs.setHotCity before being shown, so the stored list
        // matches what the view receives.
        AppPrefs.setHotCity(keywords);
        view.showKeywords(keywords);
    }

    @Override
    public void onSearchResultError(String errorMsg) {
        // Search-result failures go to showMoreError, while hot-word failures go to showError.
        view.showMoreError(errorMsg);
    }

    @Override
    public void showResults(List<SearchResultInfo> results) {
        view.showSearchResults(results);
    }
}
