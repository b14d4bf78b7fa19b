/*
 * Serializable holder for one room type and its building: bed, live and room counts, name, house
 * type, address, cover image URL, latitude and longitude, a minimum price, ids, and string lists
 * for parking, features and notices. Nothing is validated or derived, and numbers start at 0 and
 * strings and lists at null until set.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class StoreRoomDetailItem implements Serializable {

    private int bedCount;

    private String bedDescribe;

    private List<String> carParkingInfo;

    /**
     * Shares its name and int type with channelHotelId in StoreDetailItem and
     * StoreCollectionListItem, but nothing here ties these values together.
     */
    private int channelHotelId;

    private String coverImgUrl;

    private String houseType;

    /**
     * A double with no range check. Latitude and longitude are set separately, so a position
     * should be read with both taken from the same object.
     */
    private double latitude;

    private int liveCount;

    private double longitude;

    /**
     * Stored as given and not computed from any price list in this class.
     */
    private int minPrice;

    private String name;

    private String roomAddress;

    private int roomCount;

    private List<String> roomFeature;

    private List<String> roomNotice;

    /**
     * Plays no part in equality because this class overrides neither equals nor hashCode. Two
     * instances with the same roomTypeId therefore still compare unequal.
     */
    private int roomTypeId;

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public String getBedDescribe() {
        return bedDescribe;
    }

    public void setBedDescribe(String bedDescribe) {
        this.bedDescribe = bedDescribe;
    }

    public List<String> getCarParkingInfo() {
        return carParkingInfo;
    }

    public void setCarParkingInfo(List<String> carParkingInfo) {
        this.carParkingInfo = carParkingInfo;
    }

    public int getChannelHotelId() {
        return channelHotelId;
    }

    public void setChannelHotelId(int channelHotelId) {
        this.channelHotelId = channelHotelId;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public List<String> getRoomFeature() {
        return roomFeature;
    }

    public void setRoomFeature(List<String> roomFeature) {
        this.roomFeature = roomFeature;
    }

    public List<String> getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(List<String> roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }
}
