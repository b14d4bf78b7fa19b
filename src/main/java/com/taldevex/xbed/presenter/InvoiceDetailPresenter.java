/*
 * Sends invoice and receiver requests for an InvoiceDetailView and routes each callback to one
 * view method. The delete, save, edit and submit methods each pass their own leading number to
 * ApiRequests, and they all share the same request object. Several listener methods map to view
 * methods with different names: showLoading reports a submit success and dismissDialog clears the
 * form. This mapping is what decides what the user sees.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.callback.InvoiceDetailCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.InvoiceDetailView;

public class InvoiceDetailPresenter implements InvoiceDetailCallback.Listener {

    private InvoiceDetailView view;
    private InvoiceDetailCallback request;

    public InvoiceDetailPresenter(InvoiceDetailView view) {
        this.view = view;
        request = new InvoiceDetailCallback(this, view.getContext());
    }

    public void deleteReceiver(int addressId) {
        ApiRequests.delReceiver(70, addressId, request);
    }
    public void deleteInvoice(int id) {
        ApiRequests.delElecInvoiceInfo(149, id, request);
    }
    /**
     * When addressType is 1 the remark is dropped and null is sent. Any other value sends the
     * remark as given, e.g. addressType 2 with remark "x" sends "x".
     */
    public void submitInvoiceInfo (String title, String taxId, int addressType, String remark) {
        if (addressType == 1) ApiRequests.saveElecInvoiceInfo(148, title, taxId, addressType, null, request);
        else ApiRequests.saveElecInvoiceInfo(148, title, taxId, addressType, remark, request);
    }

    /**
     * Follows the same rule as submitInvoiceInfo: addressType 1 sends a null remark, and other
     * values send it unchanged.
     */
    public void submitInvoiceTitle (String taxId, int type, String title, int addressType, String remark) {
        if (addressType == 1) ApiRequests.editElecInvoiceInfo(147, taxId, type, title, addressType, null, request);
        else ApiRequests.editElecInvoiceInfo(147, taxId, type, title, addressType, remark, request);
    }

    /**
     * The express remark is replaced by null when checked is 1 and sent as given otherwise. Unlike
     * submitInvoiceApply, this method also sends sendType.
     */
    public void submitInvoice(String inId, int sendType, int invoiceType, int initialType, String invoiceTitle,
                              int addressType, String expressPerson, String expressMobile, int checked,String expressRemark) {
        if (checked == 1) ApiRequests.updateReceiver(53, inId, sendType, invoiceType, initialType, invoiceTitle,
                                    addressType, expressPerson, expressMobile, checked,null, request);
        else ApiRequests.updateReceiver(53, inId, sendType, invoiceType, initialType, invoiceTitle, addressType,
                                    expressPerson, expressMobile, checked,expressRemark, request);
    }

    /**
     * Adds a receiver, with the same rule as submitInvoice: checked == 1 sends a null remark.
     */
    public void submitInvoiceApply(String inId, int initialType, int invoiceType, String invoiceTitle,
                                   int addressType, String expressPerson, String expressMobile, int checked,String expressRemark) {
        if (checked == 1) ApiRequests.addReceiver(51, inId, initialType, invoiceType, invoiceTitle, addressType,
                                    expressPerson, expressMobile, checked,null, request);
        else ApiRequests.addReceiver(51, inId, initialType, invoiceType, invoiceTitle, addressType,
                                    expressPerson, expressMobile, checked,expressRemark, request);
    }

    @Override
    public void showDetail(InvoiceDetailInfo info) {
        view.showInvoiceDetail(info);
    }

    @Override
    public void showToast(String msg) {
        view.showError(msg);
    }

    /**
     * The showLoading callback is shown to the user as a submit success.
     */
    @Override
    public void showLoading() {
        view.showSubmitSuccess();
    }

    @Override
    public void hideLoading() {
        // hideLoading puts the view back into its editable state.
        view.showEditable();
    }

    @Override
    public void dismissDialog() {
        view.clearForm();
    }

    @Override
    public void showEditableDetail(InvoiceDetailInfo info) {
        view.showInvoiceEdit(info);
    }

    @Override
    public void showNotice(String msg) {
        // Notices, warnings, hints and failures each go to their own view error method: delete,
        // save, submit and title errors respectively.
        view.showDeleteError(msg);
    }

    @Override
    public void showWarning(String msg) {
        view.showSaveError(msg);
    }

    @Override
    public void showHint(String msg) {
        view.showSubmitError(msg);
    }

    @Override
    public void showFailure(String msg) {
        view.showTitleError(msg);
    }
}
