/*
 * Result of a password reset: a success flag, a message, a check-in id, the new open password and
 * an SMS string, all set and read through plain accessors.
 */
package com.taldevex.xbed.bean;

public class ResetPasswordInfo {
    private int checkinId;
    private boolean isSuccess;
    private String message;
    private String openPwd;
    private String sentSms;

    public int getCheckinId() {
        return this.checkinId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getOpenPwd() {
        return this.openPwd;
    }

    public String getSentSms() {
        return this.sentSms;
    }

    /**
     * The field isSuccess is exposed as the boolean property success through isSuccess and
     * setSuccess, and it reads false until set.
     */
    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOpenPwd(String openPwd) {
        this.openPwd = openPwd;
    }

    public void setSentSms(String sentSms) {
        this.sentSms = sentSms;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
