/*
 * Pairs an int check-in id with a string order number; it is the payload of GenOrderResponse and
 * part of ExtendOrderInfo.
 */
package com.taldevex.xbed.bean;

public class GenOrderInfo {
    private int checkinId;
    private String orderNo;

    public int getCheckinId() {
        return checkinId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCheckinId(int checkinId) {
        this.checkinId = checkinId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
