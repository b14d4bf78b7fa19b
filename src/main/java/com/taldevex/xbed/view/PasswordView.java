/*
 * Extends BaseView with a showError whose parameter is named method, a result callback pairing
 * method and text, and a check result carrying a success flag. It also has a hint callback and a
 * button-enable toggle.
 */
package com.taldevex.xbed.view;

public interface PasswordView extends BaseView {


    void showError(String method);

    void showResult(String method, String text);

    void showCheckResult(boolean success, String text);

    void showHint(String hint);

    void setButtonEnabled(boolean flag);
}
