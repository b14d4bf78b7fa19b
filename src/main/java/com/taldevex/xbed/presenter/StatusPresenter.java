/*
 * Requests a verify status check and tells an EmptyView to show its empty state when the
 * LogoutPresenter callback reports success. No error callback is implemented here, so only success
 * reaches the view.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.LogoutPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.EmptyView;

//只需要状态的
public class StatusPresenter implements LogoutPresenter.View2 {
    private EmptyView view;
    private LogoutPresenter request;

    public StatusPresenter(EmptyView view) {
        this.view = view;
        request = new LogoutPresenter(this,view.getContext());
    }

    public void loadStatus() {
        ApiRequests.canVerify(118,request);
    }

    @Override
    public void onLogoutSuccess() {
        view.showEmpty();
    }
}
