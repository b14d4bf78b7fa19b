/*
 * Pairs one page of StoreRoomItem entries with the total page count. result is null until it is
 * set, and the getter returns the stored list itself.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreRoomListContent {
    private int pageCount;
    private List<StoreRoomItem> result;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<StoreRoomItem> getResult() {
        return result;
    }

    public void setResult(List<StoreRoomItem> result) {
        this.result = result;
    }
}
