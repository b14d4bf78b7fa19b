/*
 * Carries three boolean outcomes of a reset-password code step, all false until set.
 */
package com.taldevex.xbed.bean;

public class ResetPasswordIndentifyingCodeInfo {
    private boolean sendCodeSuccess;
    private boolean isText;
    private boolean verifySuccess;

    public boolean isSendCodeSuccess() {
        return sendCodeSuccess;
    }

    /**
     * The field and getter keep the name isText while the setter is setText, the bean pattern for
     * a boolean property named text.
     */
    public boolean isText() {
        return isText;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }

    public void setSendCodeSuccess(boolean sendCodeSuccess) {
        this.sendCodeSuccess = sendCodeSuccess;
    }

    public void setText(boolean text) {
        isText = text;
    }

    public void setVerifySuccess(boolean verifySuccess) {
        this.verifySuccess = verifySuccess;
    }
}
