/*
 * Runs the inherited onSuccess118 handling and then tells the View2 callback that logout
 * succeeded.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class LogoutPresenter extends ResponseHandler {
    private View2 view;
    public LogoutPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onSuccess118() {
        super.onSuccess118();
        view.onLogoutSuccess();
    }

    public interface View2{
        void onLogoutSuccess();
    }
}
