/*
 * Relays ResponseHandler's onSuccess262 and onSubmitCommentFailed hooks to a CheckView under the
 * same names, adding no logic of its own.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class CheckPresenter extends ResponseHandler {
    private CheckView view;

    public CheckPresenter(CheckView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onSuccess262() {
        view.onSuccess262();
    }

    @Override
    protected void onSubmitCommentFailed(String message) {
        view.onSubmitCommentFailed(message);
    }

    /**
     * The screen must handle both outcomes, and the failure text arrives exactly as the handler
     * passed it.
     */
    public interface CheckView {
        void onSuccess262();

        void onSubmitCommentFailed(String str);
    }
}
