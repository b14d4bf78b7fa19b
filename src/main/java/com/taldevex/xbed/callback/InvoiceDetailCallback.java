/*
 * Routes the outcomes of invoice detail requests to a ten-method Listener. Each override passes
 * its argument straight through. Separate failure hooks map to separate message styles (failure,
 * toast, warning, notice, hint), so the screen decides how each case looks. The Context is handed
 * only to ResponseHandler.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.InvoiceDetailInfo;

public class InvoiceDetailCallback extends ResponseHandler {

    public interface Listener {
        void showDetail(InvoiceDetailInfo detailInfo);

        void showFailure(String errorText);

        void showToast(String message);

        void showWarning(String message);

        void showNotice(String message);

        void showHint(String message);

        void showEditableDetail(InvoiceDetailInfo detailInfo);

        void showLoading();

        void hideLoading();

        void dismissDialog();
    }

    private Listener listener;

    /**
     * The listener is kept without a null check, and every override dereferences it.
     */
    public InvoiceDetailCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void showInvoiceDetail(InvoiceDetailInfo detailInfo) {
        listener.showDetail(detailInfo);
    }

    @Override
    protected void onFailure147(String errorText) {
        listener.showFailure(errorText);
    }

    @Override
    protected void onInvoiceAddFailed(String message) {
        listener.showToast(message);
    }

    @Override
    protected void onInvoiceBindFailed(String message) {
        listener.showWarning(message);
    }

    @Override
    protected void onFailure70(String errorText) {
        listener.showNotice(errorText);
    }

    @Override
    protected void onFailure53(String errorText) {
        listener.showHint(errorText);
    }

    /**
     * Bound detail goes to showEditableDetail, kept apart from showDetail, so the listener can
     * show the two cases differently.
     */
    @Override
    protected void showBoundInvoiceDetail(InvoiceDetailInfo detailInfo) {
        listener.showEditableDetail(detailInfo);
    }

    @Override
    protected void onSuccess53() {
        listener.showLoading();
    }

    @Override
    protected void onSuccess147() {
        listener.hideLoading();
    }

    @Override
    protected void onSuccess70() {
        listener.dismissDialog();
    }

}

//end of class
