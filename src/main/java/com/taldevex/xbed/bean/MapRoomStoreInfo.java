/*
 * Groups a building's name and address, a chain name and a channel hotel id with two lists, rooms
 * as RoomItem and room types as StoreRoomTypeInfo.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class MapRoomStoreInfo {

    private String buildingAddress;

    private String buildingName;

    private String chainName;

    /**
     * Primitive int, so an absent id reads 0.
     */
    private int channelHotelId;

    /**
     * The two lists are set separately, and nothing here links a room to its type; both are
     * returned as the same references given to the setters and stay null until set.
     */
    private List<RoomItem> roomList;

    private List<StoreRoomTypeInfo> roomTypeList;

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getChainName() {
        return chainName;
    }

    public int getChannelHotelId() {
        return channelHotelId;
    }

    public List<RoomItem> getRoomList() {
        return roomList;
    }

    public List<StoreRoomTypeInfo> getRoomTypeList() {
        return roomTypeList;
    }

    public void setBuildingAddress(String buildingAddress) {
        this.buildingAddress = buildingAddress;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setChannelHotelId(int channelHotelId) {
        this.channelHotelId = channelHotelId;
    }

    public void setRoomList(List<RoomItem> roomList) {
        this.roomList = roomList;
    }

    public void setRoomTypeList(List<StoreRoomTypeInfo> roomTypeList) {
        this.roomTypeList = roomTypeList;
    }
}
