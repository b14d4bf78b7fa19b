/*
 * Forwards invoice record results or failure text from ResponseHandler overrides to a two-method
 * Listener, passing each value through unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.InvoiceRecordInfo;

public class InvoiceRecordCallback extends ResponseHandler {

    public interface Listener {
        void showRecords(InvoiceRecordInfo records);

        void showToast(String message);
    }

    private Listener listener;

    /**
     * The listener must be non-null; both overrides call it without checking.
     */
    public InvoiceRecordCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onInvoiceRecordFailed(String message) {
        listener.showToast(message);
    }

    @Override
    protected void showInvoiceRecord(InvoiceRecordInfo records) {
        listener.showRecords(records);
    }

}

//end of class
