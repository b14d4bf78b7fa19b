/*
 * Extends login handling from ResponseHandler. After the inherited code runs, the base-status
 * failure (with its login flag and message) and the success hook are each passed on to a View2
 * callback.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class LoginPresenter extends ResponseHandler {
    private View2 view;
    public LoginPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onBaseStatusFailed(Boolean isLogin, String s) {
        super.onBaseStatusFailed(isLogin, s);
        view.showBaseStatus(isLogin, s);
    }

    @Override
    protected void onSuccess117() {
        super.onSuccess117();
        view.onSuccessCallback();
    }

    public interface View2{
        void showBaseStatus(Boolean isLogin, String s);
        void onSuccessCallback();
    }
}
