/*
 * Holds the payload of a room list query: the rooms, paging totals, the cities list, a position, a
 * time value and three tag lists for bed count, house type and room features. All accessors store
 * and return references directly, so callers share the lists with this object.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RoomListInfo {
    private List<Tag> bedCountTag;
    private List<String> cities;
    /**
     * A primitive long, so an absent value reads as 0.
     */
    private long currTime;
    private List<Tag> houseTypeTag;
    private Location position;
    private List<Tag> roomFeatureTag;
    /**
     * RoomItem compares by roomId alone, so contains, indexOf or removeAll on this list match
     * entries by id, whatever their other fields.
     */
    private List<RoomItem> roomList;
    /**
     * totalElements and totalPages are independent ints; nothing here keeps them consistent with
     * each other or with roomList.
     */
    private int totalElements;
    private int totalPages;

    public List<Tag> getBedCountTag() {
        return bedCountTag;
    }

    public List<String> getCities() {
        return cities;
    }

    public long getCurrTime() {
        return currTime;
    }

    public List<Tag> getHouseTypeTag() {
        return houseTypeTag;
    }

    public Location getPosition() {
        return position;
    }

    public List<Tag> getRoomFeatureTag() {
        return roomFeatureTag;
    }

    public List<RoomItem> getRoomList() {
        return roomList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setBedCountTag(List<Tag> bedCountTag) {
        this.bedCountTag = bedCountTag;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setHouseTypeTag(List<Tag> houseTypeTag) {
        this.houseTypeTag = houseTypeTag;
    }

    public void setPosition(Location position) {
        this.position = position;
    }

    public void setRoomFeatureTag(List<Tag> roomFeatureTag) {
        this.roomFeatureTag = roomFeatureTag;
    }

    public void setRoomList(List<RoomItem> roomList) {
        this.roomList = roomList;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
