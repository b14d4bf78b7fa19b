/*
 * Page of StoreRoomCommentItem results plus a pageCount, with a toString override.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreRoomCommentListInfo {

    private List<StoreRoomCommentItem> result;

    private int pageCount;

    public List<StoreRoomCommentItem> getResult() {
        return result;
    }

    public void setResult(List<StoreRoomCommentItem> result) {
        this.result = result;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        return "RoomCommentListInfo{" +
                "commentList=" + result +
                ", totalPages=" + pageCount +
                '}';
    }
}
