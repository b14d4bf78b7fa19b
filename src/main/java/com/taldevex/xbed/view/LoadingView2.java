/*
 * Extends BaseView with a showLoading hook and a text error callback.
 */
package com.taldevex.xbed.view;

public interface LoadingView2 extends BaseView {

    void showLoading();

    void showError(String s);
}
