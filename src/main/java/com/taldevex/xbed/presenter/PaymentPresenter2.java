/*
 * Sends a verification request made of a JSON array, a phone number and a password, and reports
 * the outcome to a ResultView. The LoginPresenter handler built in the constructor answers either
 * with showBaseStatus, which carries a flag and a message, or with onSuccessCallback.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.LoginPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.ResultView;

import org.json.JSONArray;

public class PaymentPresenter2 implements LoginPresenter.View2 {

    private ResultView view;

    private LoginPresenter request;

    public PaymentPresenter2(ResultView view) {
        this.view = view;

        this.request = new LoginPresenter(this, this.view.getContext());
    }

    public void submitPayment(JSONArray code,
                              String phone,
                              String pass) {

        ApiRequests.inVivoVerification(117, code, phone,
                pass, request);
    }

    @Override
    public void showBaseStatus(Boolean state, String errorMsg) {
        view.showResult(state, errorMsg);
    }

    @Override
    public void onSuccessCallback() {
        view.showInfo();
    }
}
