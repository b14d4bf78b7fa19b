/*
 * Extends BaseView with callbacks for an InvoiceInfo result, for success, and for general and save
 * errors, plus a hideLoading hook that has no matching show method in this contract.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.InvoiceInfo;

public interface InvoiceView extends BaseView {


    void showSuccess();

    void showInvoice(InvoiceInfo result);

    void showError(String text);

    void showSaveError(String text);

    void hideLoading();

}
