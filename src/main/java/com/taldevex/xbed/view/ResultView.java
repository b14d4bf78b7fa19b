/*
 * Extends BaseView with a result callback taking a boxed Boolean, which can be null, together with
 * a message, plus an argument-free showInfo.
 */
package com.taldevex.xbed.view;

public interface ResultView extends BaseView {

    void showResult(Boolean isSuccess, String message);

    void showInfo();
}
