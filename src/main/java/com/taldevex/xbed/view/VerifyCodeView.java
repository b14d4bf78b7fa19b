/*
 * Extends BaseView with an ImageVerifyCodeInfo callback, a refreshCode hook, and separate general
 * and code error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;

public interface VerifyCodeView extends BaseView {

    void showVerifyCode(ImageVerifyCodeInfo result);

    void showError(String error);

    void showCodeError(String error);

    void refreshCode();
}
