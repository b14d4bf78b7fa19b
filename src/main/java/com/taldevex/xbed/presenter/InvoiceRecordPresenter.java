/*
 * Loads pages of invoice records for an InvoiceListView. Each page's content is passed to the view
 * together with the total page count. Errors go to showError.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.InvoiceRecordInfo;
import com.taldevex.xbed.callback.InvoiceRecordCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.InvoiceListView;

public class InvoiceRecordPresenter implements InvoiceRecordCallback.Listener {

    private InvoiceListView view;
    private InvoiceRecordCallback request;

    public InvoiceRecordPresenter(InvoiceListView view) {
        this.view = view;
        request = new InvoiceRecordCallback(this, view.getContext());
    }

    public void loadInvoiceRecords(int page) {
        // The page size is fixed at 20, and the page number is passed through unchecked.
        ApiRequests.findInvoiceList(86, page, 20, request);
    }

    @Override
    public void showRecords(InvoiceRecordInfo info) {
        view.showInvoiceRecords(info.getContent(), info.getTotalPages());
    }

    @Override
    public void showToast(String msg) {
        view.showError(msg);
    }

}
