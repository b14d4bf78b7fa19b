/*
 * Extends BaseView with a text error callback and a showNoData hook; EvaluationView inherits both.
 */
package com.taldevex.xbed.view;

public interface ToastView extends BaseView {


    void showError(String errorText);

    void showNoData();
}
