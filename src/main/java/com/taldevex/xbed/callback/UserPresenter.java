/*
 * Connects user-related responses to a View2 callback. Loaded user info and CheckIdCardInfo
 * results go to display methods, and the success and failure of the user request go to
 * onUserSuccess and onUserError. Id-card check failures and status failures have their own error
 * methods. None of the overrides calls the inherited implementation.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CheckIdCardInfo;
import com.taldevex.xbed.bean.UserInfo;

public class UserPresenter extends ResponseHandler {
    private View2 view;

    public UserPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    /**
     * This failure hook feeds onStatusError, not onUserError.
     */
    @Override
    protected void onFailure103(String msg) {
        view.onStatusError(msg);
    }

    @Override
    protected void showCheckIdCard(CheckIdCardInfo info) {
        view.showCheckIdCard(info);
    }

    @Override
    protected void showUser(UserInfo info) {
        view.showUser(info);
    }

    @Override
    protected void onFailure49(String msg) {
        view.onUserError(msg);
    }

    @Override
    protected void onCheckIdCardFailed(String msg) {
        view.onCheckIdCardError(msg);
    }

    @Override
    protected void onSuccess49() {
        view.onUserSuccess();
    }

    public interface View2{
        void showCheckIdCard(CheckIdCardInfo info);
        void showUser(UserInfo info);
        void onUserError(String msg);
        void onUserSuccess();
        void onCheckIdCardError(String msg);
        void onStatusError(String msg);
    }
}
