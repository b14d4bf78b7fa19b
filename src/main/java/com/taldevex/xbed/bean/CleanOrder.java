/*
 * Holds a cleaning order: its order number, a total fee as an int, and the id of the check-in it
 * belongs to.
 */
package com.taldevex.xbed.bean;

/**
 * @description 保洁订单
 */

public class CleanOrder {
    private String orderNo;
    /**
     * The fee is a plain int and nothing here converts its unit, so formatting it for display is
     * up to the caller.
     */
    private int totalFee;
    private int xbedCheckinId;

    public String getOrderNo() {
        return orderNo;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getXbedCheckinId() {
        return xbedCheckinId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setXbedCheckinId(int xbedCheckinId) {
        this.xbedCheckinId = xbedCheckinId;
    }
}
