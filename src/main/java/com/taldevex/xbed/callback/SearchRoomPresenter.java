/*
 * Passes a room-search result object, or the failure message when the search fails, from
 * overridden ResponseHandler hooks to the View2 callback without inspecting either.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.SearchRoomResultInfo;

public class SearchRoomPresenter extends ResponseHandler {
    private View2 view;
    public SearchRoomPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showSearchRoomResult(SearchRoomResultInfo info) {
        view.showSearchRoomResult(info);
    }

    @Override
    protected void onSearchRoomFailed(String retMsg) {
        view.onSearchRoomError(retMsg);
    }

    public interface View2{
        void showSearchRoomResult(SearchRoomResultInfo info);
        void onSearchRoomError(String s);
    }
}
