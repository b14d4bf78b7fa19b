/*
 * Requests reset codes and check-in password resets for a PasswordView through a
 * ResetPasswordPresenter loader. The loader is built with this object as its callback target. The
 * overrides send rejection hints, reset results, a button-enabled flag and code-check results to
 * separate view methods.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.ResetPasswordPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.PasswordView;

public class SearchPresenter implements ResetPasswordPresenter.ResetPasswordView {
    private PasswordView view;
    private ResetPasswordPresenter loader;

    public SearchPresenter(PasswordView view) {
        this.view = view;
        loader = new ResetPasswordPresenter(this, view.getContext());
    }

    public void requestResetPwdCode(String phone, int orderId, boolean weChat) {
        // The weChat flag picks the leading code, 272 when true and 273 when false, and it is also
        // sent on as an argument.
        ApiRequests.getResetPwdVerifyCode(weChat ? 272 : 273, phone, orderId, weChat, loader);
    }

    @Override
    public void onResetPasswordRejected(String resetHint) {
        view.showHint(resetHint);
    }

    @Override
    public void onResetPasswordSucceeded(String message, String device) {
        // The message and device strings go to the view together, in that order.
        view.showResult(message, device);
    }

    public void resetCheckinPassword(int orderId, String code, int roomId) {
        ApiRequests.resetCheckinPassword(274, orderId, code, roomId, loader);
    }

    @Override
    public void onResetPasswordFailed(String error) {
        view.showError(error);
    }

    @Override
    public void onResetCodeVerified(boolean enabled) {
        // The verification outcome directly sets whether the view's button is enabled.
        view.setButtonEnabled(enabled);
    }

    @Override
    public void onResetCodeFailed(boolean result, String message) {
        view.showCheckResult(result, message);
    }
}
