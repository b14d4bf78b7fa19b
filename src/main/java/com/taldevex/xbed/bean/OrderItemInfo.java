/*
 * Describes one check-in entry of an order: stay dates, price, room-day count, fields prefixed
 * with command, and the room it refers to. It is Serializable, and roomInfo is held as an
 * OrderRoomInfo, which is also Serializable, so the whole entry can be serialized. No field is
 * derived from another: roomDay is stored as given and is not computed from checkinDate and
 * checkoutDate.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class OrderItemInfo implements Serializable{
    /**
     * checkinDate and checkoutDate are longs stored exactly as set; nothing checks that checkout
     * comes after check-in.
     */
    private long checkinDate;
    private long checkoutDate;
    private int checkinId;
    private int price;
    private int roomDay;
    /**
     * command, commandName and commandPhone are free strings and commandState is an int code; none
     * of them is checked here, and any of them may be null.
     */
    private String command;
    private String commandName;
    private String commandPhone;
    private int commandState;
    /**
     * roomInfo is returned by reference, so changes made through getRoomInfo show up in this
     * entry.
     */
    private OrderRoomInfo roomInfo;
    private String orderNo;

    public long getCheckinDate() {
        return checkinDate;
    }

    public int getCheckinId() {
        return checkinId;
    }

    public long getCheckoutDate() {
        return checkoutDate;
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

    public String getOrderNo() {
        return orderNo;
    }

    public int getPrice() {
        return price;
    }

    public int getRoomDay() {
        return roomDay;
    }

    public OrderRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setCheckinDate(long checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setCheckoutDate(long checkoutDate) {
        this.checkoutDate = checkoutDate;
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

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomDay(int roomDay) {
        this.roomDay = roomDay;
    }

    public void setRoomInfo(OrderRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public String toString() {
        // roomInfo is printed through OrderRoomInfo.toString, which OrderRoomInfo does not
        // override, so it appears as the class name and a hash code. A null string field is
        // printed as null inside the quotes, for example command='null'.
        return "OrderItemInfo{" +
                "checkinDate=" + checkinDate +
                ", checkoutDate=" + checkoutDate +
                ", checkinId=" + checkinId +
                ", price=" + price +
                ", roomDay=" + roomDay +
                ", command='" + command + '\'' +
                ", commandName='" + commandName + '\'' +
                ", commandPhone='" + commandPhone + '\'' +
                ", commandState=" + commandState +
                ", roomInfo=" + roomInfo +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
