/*
 * Holds a single room count, an int that reads 0 when never set.
 */
package com.taldevex.xbed.bean;

public class RoomCountInfo {
    private int roomCount;

    public int getRoomCount() {
        return this.roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }
}
