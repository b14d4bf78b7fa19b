/*
 * Map entry for one building: its id and name, its coordinates, a minimum price and a room count.
 * Every value is kept as given; nothing here computes the minimum or the count.
 */
package com.taldevex.xbed.bean;

public class FloorMapInfoItem {
    private int buildingId;
    private String buildingName;
    /**
     * Latitude and longitude are strings and must be parsed before they can be used as numbers.
     */
    private String latitude;
    private String longitude;
    /**
     * The int fields default to 0, so an unset price or room count reads as 0.
     */
    private int minPrice;
    private int roomCount;

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }
}
