/*
 * Replaces the inherited success and failure hooks for a password request, turning them into
 * onPasswordSuccess and onPasswordError calls on the View2 callback. The failure message is passed
 * on unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class PasswordPresenter extends ResponseHandler {
    private View2 view;

    public PasswordPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onSuccess98() {
        view.onPasswordSuccess();
    }

    @Override
    protected void onFailure98(String msg) {
        view.onPasswordError(msg);
    }

    public interface View2{
        void onPasswordSuccess();
        void onPasswordError(String msg);
    }
}
