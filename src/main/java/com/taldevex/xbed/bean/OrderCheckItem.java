/*
 * Mutable, serializable record for one order or check-in entry: chain name, ids, check-in and
 * check-out times, command fields, price, picture and room details. Every getter returns its field
 * unchanged. The class has no logic beyond holding values set by setters or a deserializer.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * All fields are primitives or Strings, so Java serialization covers the whole object.
 */
public class OrderCheckItem implements Serializable{

    private String chainName;
    private int checkinId;
    /**
     * Both times are raw longs with no unit or time zone applied in this class, and unset values
     * read as 0.
     */
    private long checkinTime;
    private long checkoutTime;
    /**
     * The four command fields are independent, so setting one does not change the others, and
     * commandState is an int that starts at 0.
     */
    private String command;
    private String commandName;
    private String commandPhone;
    private int commandState;
    /**
     * isPackage is an int, not a boolean, so callers compare it to a number. Its getter is
     * getIsPackage, which gives a bean property named isPackage.
     */
    private int isPackage;
    private String orderNo;
    /**
     * orderPrice is an int, and this class applies no scaling to it.
     */
    private int orderPrice;
    private String picture;
    private int roomCount;
    private int roomDays;
    /**
     * roomFloor is an int here, while OrderDetailRoomInfo keeps its roomFloor as a String, so a
     * value cannot be copied between them without conversion.
     */
    private int roomFloor;
    private int roomId;
    private String roomName;
    /**
     * roomNo is a String kept apart from the int roomId, so it can hold non-numeric text.
     */
    private String roomNo;
    private int roomTypeId;
    private String roomTypeName;
    /**
     * type is a raw int, and this class defines no named values for it.
     */
    private int type;

    public String getChainName() {
        return chainName;
    }

    public int getCheckinId() {
        return checkinId;
    }

    public long getCheckinTime() {
        return checkinTime;
    }

    public long getCheckoutTime() {
        return checkoutTime;
    }

    public String getCommand() {
        return command;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getCommandPhone() {
        return commandPhone;
    }

    public int getCommandState() {
        return commandState;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public String getPicture() {
        return picture;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public int getRoomDays() {
        return roomDays;
    }

    public int getRoomFloor() {
        return roomFloor;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public int getType() {
        return type;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setCheckinTime(long checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setCheckoutTime(long checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public void setCommandPhone(String commandPhone) {
        this.commandPhone = commandPhone;
    }

    public void setCommandState(int commandState) {
        this.commandState = commandState;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomDays(int roomDays) {
        this.roomDays = roomDays;
    }

    public void setRoomFloor(int roomFloor) {
        this.roomFloor = roomFloor;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
