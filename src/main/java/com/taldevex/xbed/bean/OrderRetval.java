/*
 * Wraps a single GenOrderInfo, which is null until setOrderInfo is called.
 */
package com.taldevex.xbed.bean;

public class OrderRetval {
    private GenOrderInfo orderInfo;

    public GenOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(GenOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
