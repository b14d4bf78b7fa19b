/*
 * Forwards verification-code results to a View2 callback after the inherited ResponseHandler
 * handling has run. The isRegister flag is kept with each call, so the view can tell which flow a
 * code or a failure belongs to.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;

public class VerifyCodePresenter extends ResponseHandler {
    private View2 view;
    public VerifyCodePresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onValidCodeLoaded(boolean isRegister, ImageVerifyCodeInfo info) {
        super.onValidCodeLoaded(isRegister, info);
        view.showValidCode(isRegister, info);
    }

    @Override
    protected void onValidCodeFailed(boolean isRegister, String s) {
        super.onValidCodeFailed(isRegister, s);
        view.onValidCodeError(isRegister, s);
    }

    public interface View2{
        void showValidCode(boolean isRegister, ImageVerifyCodeInfo info);
        void onValidCodeError(boolean isRegister, String msg);
    }
}
