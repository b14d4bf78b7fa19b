/*
 * Holds one order's summary as plain fields with getters and setters. No method computes, checks
 * or converts anything, so each getter returns whatever the last setter stored. Until set, the int
 * and boolean fields read as 0 or false and lodgerName and orderNo read as null. Since nothing is
 * derived here, a caller that needs the fields to agree with each other, such as orderId with
 * orderNo, has to set them together.
 */
package com.taldevex.xbed.bean;

public class OrderInfo {
    /**
     * canPay is an int rather than a boolean, and no code here gives meaning to its values; the
     * same holds for orderStat, orderType and source.
     */
    private int canPay;
    private int checkinCount;
    /**
     * createTime is the only long field; it is kept as given, with no unit or time-zone handling.
     */
    private long createTime;
    private int invoiceRecId;
    private int lodgerId;
    private String lodgerName;
    private int orderId;
    private String orderNo;
    private int orderStat;
    private int orderType;
    private int source;
    /**
     * totalPrice is an int and is not computed from any other field, so it changes only through
     * setTotalPrice.
     */
    private int totalPrice;
    /**
     * The boolean accessor is isSignOut rather than getSignOut, so tools that follow bean naming
     * see a property named signOut.
     */
    private boolean signOut;

    public int getCanPay() {
        return canPay;
    }

    public int getCheckinCount() {
        return checkinCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getInvoiceRecId() {
        return invoiceRecId;
    }

    public int getLodgerId() {
        return lodgerId;
    }

    public String getLodgerName() {
        return lodgerName;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStat() {
        return orderStat;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getSource() {
        return source;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public boolean isSignOut() {
        return signOut;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setInvoiceRecId(int invoiceRecId) {
        this.invoiceRecId = invoiceRecId;
    }

    public void setLodgerId(int lodgerId) {
        this.lodgerId = lodgerId;
    }

    public void setLodgerName(String lodgerName) {
        this.lodgerName = lodgerName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStat(int orderStat) {
        this.orderStat = orderStat;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSignOut(boolean signOut) {
        this.signOut = signOut;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
