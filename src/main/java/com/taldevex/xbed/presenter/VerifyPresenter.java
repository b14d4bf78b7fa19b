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

    public void requestVerify(String code, int orderId, int messageFlag) {
        ApiRequests.openDoor(21, code, orderId, messageFlag, loader);
    }

    @Override
    public void dismissDialog() {
        view.dismissDialog();
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }
}
