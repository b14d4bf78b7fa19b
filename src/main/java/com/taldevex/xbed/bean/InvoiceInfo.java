/*
 * Groups invoice settings: two int amounts, an on/off feature flag, two descriptive strings and
 * the list of saved receivers as InvoiceDetailInfo records.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class InvoiceInfo {

    /**
     * Amounts are plain ints with no unit recorded here, and both default to 0 when unset.
     */
    private int availMoney;

    private int freePostageMoney;

    /**
     * Because the field is named isOpenFeature, its accessors are isOpenFeature and
     * setOpenFeature; it is false until set.
     */
    private boolean isOpenFeature;

    private String invoiceWareName;

    private String issueInvoiceType;

    /**
     * Holds the same list reference passed in, and because InvoiceDetailInfo equality goes by
     * addressId, contains and indexOf on this list match entries by id rather than by content.
     */
    private List<InvoiceDetailInfo> receivers;

    public int getAvailMoney() {
        return availMoney;
    }

    public int getFreePostageMoney() {
        return freePostageMoney;
    }

    public String getInvoiceWareName() {
        return invoiceWareName;
    }

    public String getIssueInvoiceType() {
        return issueInvoiceType;
    }

    public List<InvoiceDetailInfo> getReceivers() {
        return receivers;
    }

    public boolean isOpenFeature() {
        return isOpenFeature;
    }

    public void setAvailMoney(int availMoney) {
        this.availMoney = availMoney;
    }

    public void setFreePostageMoney(int freePostageMoney) {
        this.freePostageMoney = freePostageMoney;
    }

    public void setInvoiceWareName(String invoiceWareName) {
        this.invoiceWareName = invoiceWareName;
    }

    public void setIssueInvoiceType(String issueInvoiceType) {
        this.issueInvoiceType = issueInvoiceType;
    }

    public void setOpenFeature(boolean openFeature) {
        isOpenFeature = openFeature;
    }

    public void setReceivers(List<InvoiceDetailInfo> receivers) {
        this.receivers = receivers;
    }
}
