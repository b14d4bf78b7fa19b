/*
 * Holds the physical description of one room: area, bed count and description, floor, occupancy
 * limit, house type and style. It is Serializable so it can be passed through Java serialization,
 * for example between screens.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields makes older serialized copies fail to read.
 */
public class RoomDetailItem implements Serializable {
    /**
     * A double, unlike the int area kept by RoomInfo, so fractional areas survive here.
     */
    private double area;//面积
    private int bedCount;//床的数量
    private String bedDescribe;
    private String custRoomNo;
    private String houseType;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int liveCount;//人数限制
    private int roomFloor;
    private String roomStyle;//房间风格

    public double getArea() {
        return area;
    }

    public int getBedCount() {
        return bedCount;
    }

    public String getBedDescribe() {
        return bedDescribe;
    }

    public String getCustRoomNo() {
        return custRoomNo;
    }

    public String getHouseType() {
        return houseType;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getRoomFloor() {
        return roomFloor;
    }

    public String getRoomStyle() {
        return roomStyle;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public void setBedDescribe(String bedDescribe) {
        this.bedDescribe = bedDescribe;
    }

    public void setCustRoomNo(String custRoomNo) {
        this.custRoomNo = custRoomNo;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setRoomFloor(int roomFloor) {
        this.roomFloor = roomFloor;
    }

    public void setRoomStyle(String roomStyle) {
        this.roomStyle = roomStyle;
    }
}
