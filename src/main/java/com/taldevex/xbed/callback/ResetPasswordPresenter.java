/*
 * Sends password-reset and code-check results from ResponseHandler to a ResetPasswordView. The
 * reset response is split by its own success flag, while code outcomes pass through as booleans
 * and messages.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.ResetPasswordResponse;

public class ResetPasswordPresenter extends ResponseHandler {
    private ResetPasswordView view;

    public ResetPasswordPresenter(ResetPasswordView view, Context context) {
        super(context);

        this.view = view;
    }

    /**
     * A reset that reaches this hook can still be refused, and data.isSuccess() picks the path. On
     * success, getOpenPwd() and the message go to onResetPasswordSucceeded; otherwise only the
     * message goes to onResetPasswordRejected.
     */
    @Override
    protected void onResetPasswordSucceeded(ResetPasswordResponse response) {
        if (response.getData().isSuccess()) {
            view.onResetPasswordSucceeded(response.getData().getOpenPwd(), response.getData().getMessage());
        } else {
            view.onResetPasswordRejected(response.getData().getMessage());
        }
    }

    @Override
    protected void onResetPasswordFailed(String message) {
        view.onResetPasswordFailed(message);
    }

    @Override
    protected void onResetCodeVerified(boolean verified) {
        view.onResetCodeVerified(verified);
    }

    /**
     * The boolean arrives unchanged in the view's parameter named expired.
     */
    @Override
    protected void onResetCodeFailed(boolean verified, String message) {
        view.onResetCodeFailed(verified, message);
    }

    public interface ResetPasswordView {
        void onResetPasswordSucceeded(String code, String message);

        void onResetPasswordRejected(String message);

        void onResetPasswordFailed(String message);

        void onResetCodeFailed(boolean expired, String message);

        void onResetCodeVerified(boolean match);
    }
}
