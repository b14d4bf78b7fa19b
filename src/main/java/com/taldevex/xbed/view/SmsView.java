/*
 * Extends BaseView with a text error callback and a dismissDialog hook, the same two methods
 * CodeView declares.
 */
package com.taldevex.xbed.view;

public interface SmsView extends BaseView {

    void showError(String text);

    void dismissDialog();
}
