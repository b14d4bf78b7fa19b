/*
 * Relays the onSuccess21 and onBaseFailed21 hooks of ResponseHandler to a NoticeView under the
 * same names, with no added logic.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class NoticePresenter extends ResponseHandler {

    private NoticeView view;

    public NoticePresenter(NoticeView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onBaseFailed21(String message) {
        view.onBaseFailed21(message);
    }

    @Override
    protected void onSuccess21() {
        view.onSuccess21();
    }

    /**
     * A screen must implement both methods, and the failure message is passed on unchanged.
     */
    public interface NoticeView {
        void onSuccess21();

        void onBaseFailed21(String message);
    }
}
