/*
 * Drives an image verification code flow for a VerifyCodeView. A single ImageCodePresenter
 * callback, built with this presenter as its listener, serves both requests. loadImageVerifyCode
 * fetches the image, which showImageCode or onRefreshError then reports. verifyImageCode submits
 * the typed code, and onImageCodeSuccess or onImageCodeError reports the outcome.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.callback.ImageCodePresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.VerifyCodeView;

//验证图形验证码的
public class ImageVerifyPresenter implements ImageCodePresenter.View2 {
    private VerifyCodeView view;
    private ImageCodePresenter request;

    public ImageVerifyPresenter(VerifyCodeView view) {
        this.view = view;
        request = new ImageCodePresenter(this,view.getContext());
    }

    public void loadImageVerifyCode() {
        ApiRequests.getImageVerifyCode(119,request);
    }

    @Override
    public void showImageCode(ImageVerifyCodeInfo data) {
        view.showVerifyCode(data);

    }

    @Override
    public void onRefreshError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onImageCodeSuccess() {
        // When the check succeeds, the view is asked to refresh its code rather than show a
        // message.
        view.refreshCode();
    }

    @Override
    public void onImageCodeError(String message) {
        view.showCodeError(message);
    }
    /**
     * The caller's success flag is forwarded unchanged, together with the code, its key and the
     * mobile number.
     */
    public void verifyImageCode(boolean success, String verificationCode,String verificationKey,String mobile) {
        ApiRequests.getVerificationCode(120, success, verificationCode,verificationKey,mobile, request);
    }
}
