/*
 * Adapts invoice results to a screen by overriding ResponseHandler methods and forwarding each
 * argument, unchanged, to one method of the supplied Listener. The Context goes only to
 * ResponseHandler's constructor.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.InvoiceInfo;

public class InvoiceCallback extends ResponseHandler {

    public interface Listener {
        void showInvoice(InvoiceInfo invoiceInfo);

        void showToast(String message);

        void hideLoading();

        void showWarning(String message);

        void dismissDialog();
    }

    private Listener listener;

    /**
     * The listener is stored without a check, and every override calls it directly, so it must not
     * be null.
     */
    public InvoiceCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onRetCode43011049() {
        listener.dismissDialog();
    }

    @Override
    protected void showInvoice(InvoiceInfo invoiceInfo) {
        listener.showInvoice(invoiceInfo);
    }

    @Override
    protected void onInvoiceFailed(String message) {
        listener.showToast(message);
    }

    @Override
    protected void onFailure85(String errorText) {
        listener.showWarning(errorText);
    }

    @Override
    protected void onSuccess85() {
        listener.hideLoading();
    }
}

//end of class
