/*
 * Adds a data field to BaseResponse whose payload is an InvoiceRecordInfo, null until setData
 * runs.
 */
package com.taldevex.xbed.bean;

public class InvoiceRecordResponse extends BaseResponse {

    private InvoiceRecordInfo data;

    public InvoiceRecordInfo getData() {
        return data;
    }

    public void setData(InvoiceRecordInfo data) {
        this.data = data;
    }
}
