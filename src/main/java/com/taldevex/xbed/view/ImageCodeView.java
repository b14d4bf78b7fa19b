/*
 * Extends BaseView with two callbacks that both carry a success flag, one with an
 * ImageVerifyCodeInfo and one with error text.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.ImageVerifyCodeInfo;

public interface ImageCodeView extends BaseView {


    void showImageCode(boolean isSuccess, ImageVerifyCodeInfo image);

    void showCodeError(boolean isSuccess, String text);
}
