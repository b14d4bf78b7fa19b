/*
 * One page of InvoiceRecordItem entries plus the total page count. totalPages reads 0 when unset,
 * and content is the very list given to setContent, not a copy.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class InvoiceRecordInfo {
    private List<InvoiceRecordItem> content;
    private int totalPages;

    public List<InvoiceRecordItem> getContent() {
        return content;
    }

    public void setContent(List<InvoiceRecordItem> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
