/*
 * Serializable holder for a phone number together with an image verify code, a verify code and an
 * isText flag, all set and read through plain accessors.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class ImageVerifyCodeInfo implements Serializable {

    private String imageVerifyCode;

    private String phone;

    private String verifyCode;

    /**
     * Because the field is named isText, its accessors are isText and setText rather than
     * isIsText; the flag defaults to false.
     */
    private boolean isText;

    public String getImageVerifyCode() {
        return imageVerifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isText() {
        return isText;
    }

    public void setImageVerifyCode(String imageVerifyCode) {
        this.imageVerifyCode = imageVerifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setText(boolean text) {
        isText = text;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
