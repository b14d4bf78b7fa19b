/*
 * Holds a payment number, a parameter string and a transaction time, all kept as plain strings
 * with plain accessors.
 */
package com.taldevex.xbed.bean;

public class AliPayInfo {
    private String payNo;
    private String payParams;//阿里要的参数
    private String txnTime;//交易时间

    public String getPayNo() {
        return payNo;
    }

    public String getPayParams() {
        return payParams;
    }

    /**
     * Returned exactly as stored, without any parsing into a date or time type.
     */
    public String getTxnTime() {
        return txnTime;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }
}
