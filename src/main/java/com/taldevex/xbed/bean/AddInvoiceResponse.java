/*
 * Carries an InvoiceDetailInfo payload in data next to the inherited code, message and status.
 */
package com.taldevex.xbed.bean;

/**
 * 添加发票 响应
 */

public class AddInvoiceResponse extends BaseResponse {
    private InvoiceDetailInfo data;

    public InvoiceDetailInfo getData() {
        return data;
    }

    public void setData(InvoiceDetailInfo data) {
        this.data = data;
    }
}
