/*
 * Groups a GenOrderInfo, holding check-in id and order number, with the list of
 * ExtendCheckinerInfo people on it. Getters return the stored references rather than copies.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * 扩展的orderInfo
 */
public class ExtendOrderInfo {
    private GenOrderInfo orderInfo;
    private List<ExtendCheckinerInfo> checkinerList;

    public List<ExtendCheckinerInfo> getCheckinerList() {
        return checkinerList;
    }

    public GenOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setCheckinerList(List<ExtendCheckinerInfo> checkinerList) {
        this.checkinerList = checkinerList;
    }

    public void setOrderInfo(GenOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
