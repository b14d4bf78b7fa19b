/*
 * Mutable, serializable record for a room in a list: cover picture, grade, icon, prices, rent
 * type, id, name and a collected flag. Getters return their fields unchanged and apply no
 * defaults.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * All fields are primitives, boxed numbers or Strings, so Java serialization covers the whole
 * object.
 */
public class NearRoomItem implements Serializable {

    private boolean collected;
    private String coverPic;
    /**
     * The grade and both prices are boxed types, so absent values stay null. Unboxing one into a
     * primitive without a null check throws NullPointerException.
     */
    private Double grade;
    private String icon;
    private Integer monthPrice;
    private Integer price;
    /**
     * rentType and roomId are primitives and read as 0 when never set.
     */
    private int rentType;
    private int roomId;
    private String roomName;

    public String getCoverPic() {
        return coverPic;
    }

    public Double getGrade() {
        return grade;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getMonthPrice() {
        return monthPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public int getRentType() {
        return rentType;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setGrade(Double grade) {
        this.grade = grade;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMonthPrice(Integer monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
