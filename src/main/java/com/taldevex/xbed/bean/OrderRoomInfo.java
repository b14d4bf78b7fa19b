/*
 * Holds a room's address, name, number, floor and picture as strings. The picture getter adds a
 * fixed query suffix each time it is read, while every other getter returns its field unchanged.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class OrderRoomInfo implements Serializable{
    private String custRoomAddr;
    private String custRoomName;
    private String custRoomNo;
    private String picture;
    private String roomFloor;

    public String getCustRoomAddr() {
        return custRoomAddr;
    }

    public String getCustRoomName() {
        return custRoomName;
    }

    public String getCustRoomNo() {
        return custRoomNo;
    }

    public String getPicture() {
        // A null picture gives an empty string; otherwise the stored value comes back with
        // "?imageView2/2/w/270" appended. For example, "a.jpg" becomes "a.jpg?imageView2/2/w/270".
        // setPicture stores the raw value and the suffix is added on every read, so passing a
        // getPicture result back into setPicture gives the suffix twice.
        return picture == null ? "" : picture + "?imageView2/2/w/270";
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setCustRoomAddr(String custRoomAddr) {
        this.custRoomAddr = custRoomAddr;
    }

    public void setCustRoomName(String custRoomName) {
        this.custRoomName = custRoomName;
    }

    public void setCustRoomNo(String custRoomNo) {
        this.custRoomNo = custRoomNo;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }
}
