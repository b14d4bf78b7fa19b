/*
 * Holds check-in handling results: an openPwd string, a payNo string and three boolean flags,
 * verify, payShortGuarentee and useShortGuarentee. The booleans read false until set. The is
 * getters give JavaBean property names that match the field names.
 */
package com.taldevex.xbed.bean;

public class HandleCheckinInfo {

    private String openPwd;
    private boolean verify;
    private boolean payShortGuarentee;
    private String payNo;
    private boolean useShortGuarentee;

    public String getOpenPwd() {
        return openPwd;
    }

    public String getPayNo() {
        return payNo;
    }

    public boolean isPayShortGuarentee() {
        return payShortGuarentee;
    }

    public boolean isUseShortGuarentee() {
        return useShortGuarentee;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setOpenPwd(String openPwd) {
        this.openPwd = openPwd;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayShortGuarentee(boolean payShortGuarentee) {
        this.payShortGuarentee = payShortGuarentee;
    }

    public void setUseShortGuarentee(boolean useShortGuarentee) {
        this.useShortGuarentee = useShortGuarentee;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
