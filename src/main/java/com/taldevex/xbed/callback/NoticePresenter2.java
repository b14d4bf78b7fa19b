/*
 * Reports the outcome of a notice request to a View2 callback, replacing the inherited success and
 * failure hooks instead of calling them.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class NoticePresenter2 extends ResponseHandler {

    private View2 view;

    public NoticePresenter2(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onFailure112(String msg) {
        view.onNoticeError(msg);
    }

    @Override
    protected void onSuccess112() {
        view.onNoticeSuccess();
    }

    public interface View2{
        void onNoticeSuccess();
        void onNoticeError(String msg);
    }
}
