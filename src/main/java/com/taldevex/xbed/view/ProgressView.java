/*
 * Progress contract that does not extend BaseView, with a showProgress hook and a message
 * callback.
 */
package com.taldevex.xbed.view;

public interface ProgressView {
    void showProgress();

    void showMessage(String message);

}
