/*
 * Extends BaseView with a stopRefresh hook and a text error callback.
 */
package com.taldevex.xbed.view;

/**
 * @desciption: 下拉刷新 View
 */
public interface RefreshView extends BaseView {


    void stopRefresh();

    void showError(String error);
}
