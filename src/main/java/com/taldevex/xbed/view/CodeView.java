/*
 * Extends BaseView with a text error callback and a dismissDialog hook.
 */
package com.taldevex.xbed.view;

/**
 * @desciption: code 验证码view
 */
public interface CodeView extends BaseView {


    void showError(String text);

    void dismissDialog();
}
