/*
 * Holds an order id, a payTN string and a long txnTime, all stored as given.
 */
package com.taldevex.xbed.bean;

public class UnionPayInfo {
    private String orderId;
    private String payTN;
    private long txnTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns "" in place of null, so callers can call isEmpty without a null check. setPayTN
     * still stores a null as given.
     */
    public String getPayTN() {
        return payTN == null ? "" : payTN;
    }

    public void setPayTN(String payTN) {
        this.payTN = payTN;
    }

    public long getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(long txnTime) {
        this.txnTime = txnTime;
    }
}
