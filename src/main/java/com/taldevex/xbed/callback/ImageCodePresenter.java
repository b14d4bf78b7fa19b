/*
 * Relays image verification-code events to a View2 callback. Each of the four overrides first runs
 * the inherited ResponseHandler handling and only then notifies the view, so the base behaviour
 * stays in effect and happens before the view reacts.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;

public class ImageCodePresenter extends ResponseHandler {

    private View2 view;
    public ImageCodePresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showImageVerifyCode(ImageVerifyCodeInfo info) {
        super.showImageVerifyCode(info);
        view.showImageCode(info);
    }

    @Override
    protected void onSuccess120() {
        super.onSuccess120();
        view.onImageCodeSuccess();
    }

    @Override
    protected void onFailure120(String msg) {
        super.onFailure120(msg);
        view.onImageCodeError(msg);
    }

    /**
     * This failure hook feeds onRefreshError, which is kept apart from the onImageCodeError path
     * used by onFailure120.
     */
    @Override
    protected void onFailure119(String msg) {
        super.onFailure119(msg);
        view.onRefreshError(msg);
    }

    public interface View2{
        void showImageCode(ImageVerifyCodeInfo info);

        void onRefreshError(String msg);

        void onImageCodeSuccess();

        void onImageCodeError(String msg);
    }
}
