/*
 * Loads an account value summary and shows it on a ContentListView. loadXdollar always asks for
 * page 1 with a page size of 20. showXdollar splits the reply into value, rules, content and total
 * pages for the view.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.XdollarInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.ContentListView;

public class XdollarPresenter implements com.taldevex.xbed.callback.XdollarPresenter.View2 {

    private ContentListView view;

    private com.taldevex.xbed.callback.XdollarPresenter request;

    public XdollarPresenter(ContentListView view) {
        this.view = view;

        this.request = new com.taldevex.xbed.callback.XdollarPresenter(this, this.view.getContext());
    }

    public void loadXdollar() {
        // ContentPresenter calls this same method with another first argument and a page chosen by
        // its caller.
        ApiRequests.getAcctValueDetail(87, 1, 20, request);
    }

    @Override
    public void showXdollar(XdollarInfo info) {
        view.showContentPage(info.getXdollarValue(), info.getRules(), info.getContent(), info
                .getTotalPages());
    }

    @Override
    public void onXdollarInfoError(String errorMsg) {
        view.showError(errorMsg);
    }
}
