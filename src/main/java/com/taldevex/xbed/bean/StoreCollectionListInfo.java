/*
 * Page of StoreCollectionListItem entries with a totalPages count. The count is stored as given
 * and is not derived from the size of chainList.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreCollectionListInfo {

    private List<StoreCollectionListItem> chainList;

    private int totalPages;

    public List<StoreCollectionListItem> getChainList() {
        return chainList;
    }

    public void setChainList(List<StoreCollectionListItem> chainList) {
        this.chainList = chainList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
