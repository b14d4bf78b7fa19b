/*
 * Adds an EmailInvoiceInfo payload, null until set, to the code, message and status inherited from
 * BaseResponse.
 */
package com.taldevex.xbed.bean;

public class AddEmailInvoiceResponse extends BaseResponse {
    private EmailInvoiceInfo data;

    public EmailInvoiceInfo getData() {
        return data;
    }

    public void setData(EmailInvoiceInfo data) {
        this.data = data;
    }
}
