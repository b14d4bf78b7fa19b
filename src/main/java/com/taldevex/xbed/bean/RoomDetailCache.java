/*
 * Pairs a RoomDetailInfo with an update time stored as a long. No expiry check is made here, so
 * any freshness rule has to compare updateTime outside this class.
 */
package com.taldevex.xbed.bean;

public class RoomDetailCache {
    private RoomDetailInfo roomDetail;
    private long updateTime;

    public RoomDetailInfo getRoomDetail() {
        return roomDetail;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setRoomDetail(RoomDetailInfo roomDetail) {
        this.roomDetail = roomDetail;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
