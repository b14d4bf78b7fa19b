/*
 * Holds one page of RoomItem results together with the total page count reported alongside it.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomListContent {
    private List<RoomItem> roomList;
    /**
     * Nothing ties this count to the size of roomList; it is only whatever was set.
     */
    private int totalPages;

    public List<RoomItem> getRoomList() {
        return roomList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setRoomList(List<RoomItem> roomList) {
        this.roomList = roomList;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
