/*
 * Tip contract outside BaseView, with progress show and hide hooks plus message and tip text
 * callbacks.
 */
package com.taldevex.xbed.view;

public interface TipView {

    void showProgress();

    void showMessage(String message);

    void hideProgress();

    void showTip(String message);
}
