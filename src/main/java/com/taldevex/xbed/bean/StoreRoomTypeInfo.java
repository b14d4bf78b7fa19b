/*
 * Describes one room type: its id, name and room type name, a cover image URL, a house type, bed,
 * live and room counts, and a minimum price. Every number is an int that defaults to 0 when unset.
 * Because of that, a zero minPrice or roomCount cannot be told apart from a missing value using
 * this class alone.
 */
package com.taldevex.xbed.bean;

public class StoreRoomTypeInfo {

    private int bedCount;
    private String coverImgUrl;
    private String houseType;
    private int liveCount;
    /**
     * Kept as a whole int. No unit or currency handling happens in this class.
     */
    private int minPrice;
    /**
     * Both name and roomTypeName are kept. Nothing here links one to the other or falls back from
     * one to the other.
     */
    private String name;
    private int roomCount;
    private int roomTypeId;
    private String roomTypeName;

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
