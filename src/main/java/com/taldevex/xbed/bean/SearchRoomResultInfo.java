/*
 * One page of room search results: a SearchRoomListInfo list plus totalElements and totalPages
 * counts. Both counts are stored as given and are never checked against the size of the list.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class SearchRoomResultInfo {

    private List<SearchRoomListInfo> roomList;

    private int totalElements;

    private int totalPages;

    public List<SearchRoomListInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<SearchRoomListInfo> roomList) {
        this.roomList = roomList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
