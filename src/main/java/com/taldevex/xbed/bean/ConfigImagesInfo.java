/*
 * Holds configuration values delivered as one object: page or image values for app start and
 * login, reminder and notice texts, agreement texts, payment-rule and password texts, an order
 * retain time and a service telephone. Every field is a String except popUpComment, which is an
 * int. Getters return each value exactly as stored, with no defaults. toString reports only part
 * of the data.
 */
package com.taldevex.xbed.bean;

/**
 * @description 服务器配置图片
 */

public class ConfigImagesInfo {
    /**
     * This is a primitive int, so when never set it reads as 0, not null like the string fields.
     */
    private int popUpComment;

    /**
     * Like every other String field here, it stays null until its setter is called.
     */
    private String appStartPage;
    private String checkinConfirmRemind;
    private String loginPage;
    /**
     * The retain time is kept as a String, not a number, so any arithmetic on it needs parsing by
     * the caller first.
     */
    private String orderRetainTime;
    /**
     * 长租合同协议
     */
    private String longRentAgreement;
    /**
     * 短租合同协议
     */
    private String shortRentAgreement;
    /**
     * 过期未支付
     */
    private String overstayPayQuickly;
    /**
     * 过期未离店
     */
    private String overstayQuickly;
    /**
     * 密码文本
     */
    private String passwordText;
    /**
     * 支付方案一规则说明
     */
    private String plan1RuleText;
    /**
     * 授权协议
     */
    private String licensingAgreement;

    /**
     * 客服电话
     */
    private String serviceTelephone;

    public String getAppStartPage() {
        return appStartPage;
    }

    public String getCheckinConfirmRemind() {
        return checkinConfirmRemind;
    }

    public String getLicensingAgreement() {
        return licensingAgreement;
    }

    public String getLoginPage() {
        return loginPage;
    }

    public String getLongRentAgreement() {
        return longRentAgreement;
    }

    public String getOrderRetainTime() {
        return orderRetainTime;
    }

    public String getOverstayPayQuickly() {
        return overstayPayQuickly;
    }

    public String getOverstayQuickly() {
        return overstayQuickly;
    }

    public String getPasswordText() {
        return passwordText;
    }

    public String getPlan1RuleText() {
        return plan1RuleText;
    }

    public int getPopUpComment() {
        return popUpComment;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public String getShortRentAgreement() {
        return shortRentAgreement;
    }

    public void setAppStartPage(String appStartPage) {
        this.appStartPage = appStartPage;
    }

    public void setCheckinConfirmRemind(String checkinConfirmRemind) {
        this.checkinConfirmRemind = checkinConfirmRemind;
    }

    public void setLicensingAgreement(String licensingAgreement) {
        this.licensingAgreement = licensingAgreement;
    }

    public void setLoginPage(String loginPage) {
        this.loginPage = loginPage;
    }

    public void setLongRentAgreement(String longRentAgreement) {
        this.longRentAgreement = longRentAgreement;
    }

    public void setOrderRetainTime(String orderRetainTime) {
        this.orderRetainTime = orderRetainTime;
    }

    public void setOverstayPayQuickly(String overstayPayQuickly) {
        this.overstayPayQuickly = overstayPayQuickly;
    }

    public void setOverstayQuickly(String overstayQuickly) {
        this.overstayQuickly = overstayQuickly;
    }

    public void setPasswordText(String passwordText) {
        this.passwordText = passwordText;
    }

    public void setPlan1RuleText(String plan1RuleText) {
        this.plan1RuleText = plan1RuleText;
    }

    public void setPopUpComment(int popUpComment) {
        this.popUpComment = popUpComment;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public void setShortRentAgreement(String shortRentAgreement) {
        this.shortRentAgreement = shortRentAgreement;
    }

    /**
     * Prints only appStartPage, checkinConfirmRemind, loginPage, orderRetainTime and
     * serviceTelephone. The agreement, overstay, password and rule texts and popUpComment are left
     * out, so a log line built from it does not show them.
     */
    @Override
    public String toString() {
        return "ConfigImagesInfo{" +
                "appStartPage='" + appStartPage + '\'' +
                ", checkinConfirmRemind='" + checkinConfirmRemind + '\'' +
                ", loginPage='" + loginPage + '\'' +
                ", orderRetainTime='" + orderRetainTime + '\'' +
                ", serviceTelephone='" + serviceTelephone + '\'' +
                '}';
    }
}
