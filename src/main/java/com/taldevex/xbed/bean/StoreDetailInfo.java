/*
 * Holder for a store's detail: a StoreDetailItem with hotel info, an int collected value, a long
 * currTime and room type data. Each is stored and returned as given.
 */
package com.taldevex.xbed.bean;

public class StoreDetailInfo {

    private StoreDetailItem channelHotelInfo;

    private int collected;

    private long currTime;

    /**
     * Despite its name, this holds a single StoreRoomListItem and not a list of them.
     */
    private StoreRoomListItem roomTypeList;

    public StoreDetailItem getChannelHotelInfo() {
        return channelHotelInfo;
    }

    public void setChannelHotelInfo(StoreDetailItem channelHotelInfo) {
        this.channelHotelInfo = channelHotelInfo;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public StoreRoomListItem getRoomTypeList() {
        return roomTypeList;
    }

    public void setRoomTypeList(StoreRoomListItem roomTypeList) {
        this.roomTypeList = roomTypeList;
    }
}
