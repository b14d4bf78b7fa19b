/*
 * Forwards the loaded home-page info, or the failure message when loading fails, from two
 * overridden ResponseHandler hooks to the matching View2 methods without changing either value.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.HomePageInfo;

public class HomePresenter extends ResponseHandler {
    private View2 view;

    public HomePresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showHomePage(HomePageInfo info) {
        view.showHomePage(info);
    }

    @Override
    protected void onHomePageFailed(String msg) {
        view.onHomePageError(msg);
    }

    public interface View2{
        void showHomePage(HomePageInfo info);
        void onHomePageError(String msg);
    }
}
