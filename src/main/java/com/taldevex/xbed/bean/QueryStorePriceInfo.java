/*
 * Holds a store price quote for one order as plain int fields, each read and written through its
 * own getter and setter, with every money value in fen. No field is computed or checked here, so
 * each value reads back exactly as the parser or caller set it.
 */
package com.taldevex.xbed.bean;

public class QueryStorePriceInfo {
    /**
     * An int flag rather than a boolean, so any value other than 0 or 1 is stored as given.
     */
    private int isMorning;//是否晨住 0代表否，1代表是
    private int orderTotalCharge;//总消费 未扣除优惠券 单位：分
    private int payAmount;//订单总额 扣除优惠券的钱 单位：分
    private int remainRoomCount;//该订单剩余可租房间数
    private int roomCharge;//房费 单位：分

    public int getIsMorning() {
        return isMorning;
    }

    public int getOrderTotalCharge() {
        return orderTotalCharge;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getRemainRoomCount() {
        return remainRoomCount;
    }

    public int getRoomCharge() {
        return roomCharge;
    }

    public void setIsMorning(int isMorning) {
        this.isMorning = isMorning;
    }

    public void setOrderTotalCharge(int orderTotalCharge) {
        this.orderTotalCharge = orderTotalCharge;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setRemainRoomCount(int remainRoomCount) {
        this.remainRoomCount = remainRoomCount;
    }

    public void setRoomCharge(int roomCharge) {
        this.roomCharge = roomCharge;
    }
}
