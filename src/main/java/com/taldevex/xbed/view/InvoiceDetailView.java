/*
 * Extends BaseView with callbacks that show either invoice detail or an edit form from the same
 * InvoiceDetailInfo type. It also covers clearing the form, entering an editable state and
 * signalling submit success, with five operation-specific error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.InvoiceDetailInfo;

public interface InvoiceDetailView extends BaseView {


    void clearForm();

    void showInvoiceDetail(InvoiceDetailInfo result);

    void showError(String error);

    void showInvoiceEdit(InvoiceDetailInfo result);

    void showSaveError(String text);

    void showDeleteError(String text);

    void showSubmitError(String text);

    void showSubmitSuccess();

    void showTitleError(String text);

    void showEditable();

}
