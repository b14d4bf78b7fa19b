package com.taldevex.xbed.utils;

import com.taldevex.xbed.bean.InvoiceDetailInfo;
import com.taldevex.xbed.bean.Tag;

import java.util.List;

/**
 * Lists shared between screens while they are open.
 */
public final class InvoiceTagCache {

    /**
     * 发票收件人
     * Filled by InvoiceMainActivity from the invoice info and edited by InvoiceInfoActivity;
     * InvoiceMainActivity clears it (null) when it closes.
     */
    public static List<InvoiceDetailInfo> invoiceDetails;

    /**
     * 已选筛选标签
     * Written by FilterActivity and RoomStoreListActivity, read back by both to show the choice.
     */
    public static List<Tag> selectedTags;

    private InvoiceTagCache() {
    }
}
