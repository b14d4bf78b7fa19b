/*
 * Serializable lodger profile holding contact and id data, image strings, two counters and two
 * recognition flags. Accessors store and return values unchanged, except getHeadImg, which adds a
 * suffix on read.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class LodgerInfo implements Serializable {

    /**
     * The int counters couponActivityCount and xdollarValue default to 0 when absent.
     */
    private int couponActivityCount;

    private String headImg;

    private String holdImage;

    private String idImage;

    private String idNo;

    private String name;

    private String phone;

    /**
     * Unlike IDStateInfo, state here is a primitive int, so a missing value reads 0 rather than 1.
     */
    private int state;

    private int xdollarValue;

    private boolean faceRecognition;

    private boolean idRecognition;

    public int getCouponActivityCount() {
        return couponActivityCount;
    }

    public String getHeadImg() {
        // Appends the fixed suffix on every read and keeps null as null, so a stored a.jpg reads
        // back as a.jpg?imageView2/2/w/200; passing that result back into setHeadImg stores the
        // suffix, and the next read adds it again.
        return headImg == null ? null : headImg + "?imageView2/2/w/200";
    }

    public String getHoldImage() {
        return holdImage;
    }

    public String getIdImage() {
        return idImage;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public int getXdollarValue() {
        return xdollarValue;
    }

    public boolean isFaceRecognition() {
        return faceRecognition;
    }

    public boolean isIdRecognition() {
        return idRecognition;
    }

    public void setCouponActivityCount(int couponActivityCount) {
        this.couponActivityCount = couponActivityCount;
    }

    public void setFaceRecognition(boolean faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHoldImage(String holdImage) {
        this.holdImage = holdImage;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdRecognition(boolean idRecognition) {
        this.idRecognition = idRecognition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setXdollarValue(int xdollarValue) {
        this.xdollarValue = xdollarValue;
    }
}
