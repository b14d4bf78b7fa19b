/*
 * One page of RoomItem entries plus the total page count. totalPages reads 0 when unset, and the
 * list is stored by reference.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RentListInfo {
    private List<RoomItem> content;
    private int totalPages;

    public List<RoomItem> getContent() {
        return content;
    }

    public void setContent(List<RoomItem> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
