/*
 * Extends BaseView with a callback for invoice record items plus an int count, and a text error
 * callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.InvoiceRecordItem;

import java.util.List;

/**
 * @desciption: 发票记录列表View
 */
public interface InvoiceListView extends BaseView {


    void showError(String error);

    void showInvoiceRecords(List<InvoiceRecordItem> invoiceRecords, int count);
}
