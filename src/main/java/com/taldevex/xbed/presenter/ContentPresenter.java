/*
 * Loads one page of content entries for a ContentView and shows either the entries or an error.
 * loadContents sends the page index with a page size of 20 through the handler created in the
 * constructor.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.Content;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.ContentView;

import java.util.List;

public class ContentPresenter implements com.taldevex.xbed.callback.ContentPresenter.View2 {

    private ContentView view;

    private com.taldevex.xbed.callback.ContentPresenter request;

    public ContentPresenter(ContentView view) {
        this.view = view;

        this.request = new com.taldevex.xbed.callback.ContentPresenter(this, this.view.getContext());
    }

    public void loadContents(int index) {
        // XdollarPresenter calls this same ApiRequests method with a different first argument and
        // a fixed page.
        ApiRequests.getAcctValueDetail(73, index, 20, request);
    }

    @Override
    public void onXdollarError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showContents(List<Content> contents) {
        view.showContents(contents);
    }
}
