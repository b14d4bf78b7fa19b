/*
 * Sends feedback through ApiRequests.addFeedback and reports the result to a NetworkView: success
 * hides the progress view and failure shows the message. submitReviewText is a shortcut that sends
 * text without a code.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.PasswordPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.NetworkView;

public class ReviewPresenter implements PasswordPresenter.View2 {

    private NetworkView view;

    private PasswordPresenter request;

    public ReviewPresenter(NetworkView view) {
        this.view = view;

        this.request = new PasswordPresenter(this, this.view.getContext());
    }

    @Override
    public void onPasswordSuccess() {
        view.hideProgress();
    }

    @Override
    public void onPasswordError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void addFeedback(Integer code,
                             String errorMsg) {
        // The parameter named errorMsg carries the feedback text; submitReviewText passes its text
        // here.
        ApiRequests.addFeedback(98, code, errorMsg, request);
    }

    public void submitReviewText(String text) {
        // Text-only feedback sends a null code, which is why addFeedback takes an Integer rather
        // than an int.
        addFeedback(null, text);
    }
}
