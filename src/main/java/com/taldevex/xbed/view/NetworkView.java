/*
 * Extends BaseView with a hideProgress hook and a text error callback.
 */
package com.taldevex.xbed.view;

/**
 * @desciption: 网络相关View
 */
public interface NetworkView extends BaseView {


    void hideProgress();

    void showError(String text);
}
