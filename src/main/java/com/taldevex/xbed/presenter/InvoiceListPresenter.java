/*
 * Loads invoice options and submits invoice choices for an InvoiceView through one shared
 * InvoiceCallback. submitInvoiceList and submitInvoiceListWithTitle both send the rent id, invoice
 * list and refund value. The second one adds a random code and uses a different request number.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.InvoiceInfo;
import com.taldevex.xbed.callback.InvoiceCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.InvoiceView;

import java.util.List;

public class InvoiceListPresenter implements InvoiceCallback.Listener {

    private InvoiceView view;
    private InvoiceCallback request;

    public InvoiceListPresenter(InvoiceView view) {
        this.view = view;
        request = new InvoiceCallback(this, view.getContext());
    }

    public void loadInvoiceList() {
        ApiRequests.getInvoiceInfo(84, request);
    }

    public void submitInvoiceList(int rentId, List<String> invoices, int refund) {
        ApiRequests.saveInvoice(85, rentId, invoices, refund, request);
    }

    public void submitInvoiceListWithTitle(int rentId, List<String> invoices,String randomCode, int refund) {
        ApiRequests.saveElecInvoice(150, rentId, invoices, randomCode, refund, request);
    }

    @Override
    public void showInvoice(InvoiceInfo info) {
        view.showInvoice(info);
    }

    @Override
    public void showToast(String msg) {
        view.showError(msg);
    }

    @Override
    public void hideLoading() {
        // The hideLoading callback is presented as success, while dismissDialog below is what
        // hides the view's loading indicator.
        view.showSuccess();
    }

    @Override
    public void showWarning(String msg) {
        view.showSaveError(msg);
    }

    @Override
    public void dismissDialog() {
        view.hideLoading();
    }
}
