/*
 * Adds a data field to BaseResponse wrapping an InvoiceInfo, null until set.
 */
package com.taldevex.xbed.bean;

public class InvoiceResponse extends BaseResponse {

    private InvoiceInfo data;

    public InvoiceInfo getData() {
        return data;
    }

    public void setData(InvoiceInfo data) {
        this.data = data;
    }
}
