/*
 * Mutable, serializable record for a nearby room listing, with grades, prices, distance, rent type
 * and names. Most getters return their fields unchanged. getCoverPic appends a fixed query suffix,
 * and getPriceText derives a display string from the monthly or nightly price and stores it back
 * into priceText.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * Every field is a primitive, a Float or a String, so the whole object can go through Java
 * serialization.
 */
public class NearRoomInfo implements Serializable {

    /**
     * The grades are boxed Float, so a missing grade stays null, and unboxing it into a float
     * throws NullPointerException.
     */
    private Float cleanGrade;
    private boolean collected;
    private String coverPic;
    private float distance;
    private Float grade;
    private String houseType;
    private String icon;
    private int liveCount;
    private int monthPrice;
    private int price;
    private String priceText;
    private int rentType;
    private Float roomGrade;
    private int roomId;
    private String roomName;
    private String roomTypeName;
    private Float securityGrade;

    public Float getCleanGrade() {
        return cleanGrade;
    }

    public String getCoverPic() {
        // Only null maps to "". An empty stored string still gets the suffix and yields
        // "?imageView2/2/w/500".
        return coverPic == null? "" : coverPic + "?imageView2/2/w/500";
    }

    public float getDistance() {
        return distance;
    }

    public Float getGrade() {
        return grade;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getIcon() {
        return icon;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText() {
        // The monthly price wins over the nightly price, and both are divided by 100 with integer
        // division: monthPrice 12345 gives "123起/月", while monthPrice 0 with price 29900 gives
        // "299起/晚".
        if (getMonthPrice() != 0){
            priceText = String.format("" + getMonthPrice() / 100 + "起/月");
        } else if(getPrice() != 0){
            priceText = String.format("" + getPrice() / 100 + "起/晚");
        }
        return priceText;
    }

    public int getRentType() {
        return rentType;
    }

    public Float getRoomGrade() {
        return roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public Float getSecurityGrade() {
        return securityGrade;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCleanGrade(Float cleanGrade) {
        this.cleanGrade = cleanGrade;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setMonthPrice(int monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomGrade(Float roomGrade) {
        this.roomGrade = roomGrade;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSecurityGrade(Float securityGrade) {
        this.securityGrade = securityGrade;
    }
}
