/*
 * Holds collected rooms as a list of CollectRoomItem together with two paging counts: the total
 * number of elements and the total number of pages. A caller can compare what it has loaded
 * against these counts to decide whether to ask for another page.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class CollectionListInfo {
    private int totalElements;
    private int totalPages;
    private List<CollectRoomItem> roomList;

    public List<CollectRoomItem> getRoomList() {
        return roomList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setRoomList(List<CollectRoomItem> roomList) {
        this.roomList = roomList;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
