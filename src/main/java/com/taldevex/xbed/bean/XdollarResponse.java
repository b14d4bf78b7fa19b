/*
 * Extends BaseResponse with an XdollarInfo payload under data, which stays null until set.
 */
package com.taldevex.xbed.bean;

public class XdollarResponse extends BaseResponse {
    private XdollarInfo data;

    public XdollarInfo getData() {
        return data;
    }

    public void setData(XdollarInfo data) {
        this.data = data;
    }
}
