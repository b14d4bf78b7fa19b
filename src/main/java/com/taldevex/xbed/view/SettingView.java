/*
 * Extends BaseView with an int count callback and a text error callback.
 */
package com.taldevex.xbed.view;

public interface SettingView extends BaseView {

    void showCount(int count);

    void showError(String text);
}
