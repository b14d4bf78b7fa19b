/*
 * Sends an open-door request with a code and order id through a NoticePresenter loader. The loader
 * is built with this object as its callback target. Success closes the view's dialog, and failure
 * shows the error message.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.NoticePresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.SmsView;

public class VerifyPresenter implements NoticePresenter.NoticeView {
    private SmsView view;
    private NoticePresenter loader;

    public VerifyPresenter(SmsView view) {
        this.view = view;
        loader = new NoticePresenter(this, view.getContext());
    }

    public void openDoor(String code, int orderId, int messageFlag) {
        // Every value is forwarded unchanged after the fixed code 21. The message flag is not
        // checked here.
        ApiRequests.openDoor(21, code, orderId, messageFlag, loader);
    }

    @Override
    public void onSuccess21() {
        view.dismissDialog();
    }

    @Override
    public void onBaseFailed21(String error) {
        view.showError(error);
    }
}
