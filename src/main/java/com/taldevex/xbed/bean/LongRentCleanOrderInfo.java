/*
 * Holds an order number string and an int order status, which defaults to 0 when the status is
 * never set.
 */
package com.taldevex.xbed.bean;

public class LongRentCleanOrderInfo {

    private String orderNo;

    private int orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
