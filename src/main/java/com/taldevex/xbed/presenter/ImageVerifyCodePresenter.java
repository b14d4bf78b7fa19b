/*
 * Requests an image verification code for a phone number and shows either the image or an error on
 * an ImageCodeView.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.callback.VerifyCodePresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.ImageCodeView;

public class ImageVerifyCodePresenter implements VerifyCodePresenter.View2 {

    private ImageCodeView view;

    private VerifyCodePresenter request;

    public ImageVerifyCodePresenter(ImageCodeView view) {
        this.view = view;

        this.request = new VerifyCodePresenter(this,
                this.view.getContext());
    }

    public void requestVerifyCode(boolean premium, String userPhone) {

        // The premium flag picks the first argument, 82 when true and 121 when false. The flag is
        // also sent with the request itself.
        int api = premium ? 82 : 121;

        ApiRequests.getVerificationCodeSimple(api, premium, userPhone, this.request);
    }

    @Override
    public void showValidCode(boolean premium, ImageVerifyCodeInfo codeInfo) {
        // The premium flag returns with the result, so the view receives which kind of code this
        // image belongs to.
        view.showImageCode(premium, codeInfo);
    }

    @Override
    public void onValidCodeError(boolean premium, String error) {
        view.showCodeError(premium, error);
    }
}
