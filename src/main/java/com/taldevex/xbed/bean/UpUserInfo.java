/*
 * Holds a user profile: int and String ids, phone and email, real name, int codes for sex, type,
 * state, source and level, password fields, a level name, money, integral, salt, and create and
 * update times. Almost every accessor stores and returns its field unchanged. getHeadImage is the
 * one exception, because it derives its result by prefixing AppConstants.FILE_URL_PREFIX to the
 * stored path.
 */
package com.taldevex.xbed.bean;

import android.text.TextUtils;

import com.taldevex.xbed.utils.AppConstants;

public class UpUserInfo {

    private int userId;
    private String phone;
    private String email;
    private String realname;
    private int sex;
    private int userType;
    private int userStat;
    private String openId;
    private String password;
    private String payPassword;
    private int recommendUserId;
    /**
     * Unlike userId and recommendUserId, this id is a String. Comparing it with one of the int ids
     * therefore needs a conversion first.
     */
    private String parentUserId;
    private int source;
    private String headImage;
    private String remark;
    private int userLevel;
    /**
     * Held as an int, stored and returned with no processing in this class.
     */
    private int salt;
    private String userLevelName;
    /**
     * Money and integral are whole ints. No unit conversion or rounding happens here.
     */
    private int money;
    private int integral;
    /**
     * createdAt and updatedAt are long values kept as given. This class does no date parsing or
     * time zone handling.
     */
    private long createdAt;
    private long updatedAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Prefixes the stored path with AppConstants.FILE_URL_PREFIX. For example, headImage "a.jpg" yields
     * FILE_URL_PREFIX followed by "a.jpg". A null or empty headImage yields "" rather than the bare
     * prefix, so callers can test isEmpty to spot a missing image.
     */
    public String getHeadImage() {
        return TextUtils.isEmpty(headImage) ? "" : AppConstants.FILE_URL_PREFIX + headImage;
    }

    /**
     * Stores the raw path without the prefix. If a caller passes back a value already returned by
     * getHeadImage, the next read gives FILE_URL_PREFIX twice, for example prefix plus prefix plus
     * "a.jpg".
     */
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(int recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalt() {
        return salt;
    }

    public void setSalt(int salt) {
        this.salt = salt;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public int getUserStat() {
        return userStat;
    }

    public void setUserStat(int userStat) {
        this.userStat = userStat;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
