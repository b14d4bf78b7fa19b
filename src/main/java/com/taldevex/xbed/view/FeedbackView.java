/*
 * Extends BaseView with a success-message callback and a text error callback.
 */
package com.taldevex.xbed.view;

public interface FeedbackView extends BaseView {

    void showSuccess(String message);

    void showError(String text);
}
