/*
 * Carries the payload of a hotel list reply. It holds the filter tag lists for bed counts, bedroom
 * counts, house types and room features, plus the city list, a long timestamp, a Location and the
 * paged hotel list. It only stores values: every getter returns the stored reference unchanged, so
 * callers share the lists. Any field left unset reads as null, 0 or 0L.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class StoreRoomListInfo {
    /**
     * Bed and bedroom counts are held as Integer lists. houseTypeTag and otaRoomFeatureTag instead
     * hold Tag objects, whose equality rests on cname alone.
     */
    private List<Integer> bedCountTag;
    private List<Integer> bedroomCountTag;
    /**
     * Nests both the page of items and its page count, so reaching the items takes
     * getChannelHotelList().getResult().
     */
    private StoreRoomListContent channelHotelList;
    private List<String> cities;
    private long currTime;
    private List<Tag> houseTypeTag;

    private int isEmptyCity;
    private Location otaPosition;
    private List<Tag> otaRoomFeatureTag;

    public List<Integer> getBedCountTag() {
        return bedCountTag;
    }

    public void setBedCountTag(List<Integer> bedCountTag) {
        this.bedCountTag = bedCountTag;
    }

    public List<Integer> getBedroomCountTag() {
        return bedroomCountTag;
    }

    public void setBedroomCountTag(List<Integer> bedroomCountTag) {
        this.bedroomCountTag = bedroomCountTag;
    }

    public StoreRoomListContent getChannelHotelList() {
        return channelHotelList;
    }

    public void setChannelHotelList(StoreRoomListContent channelHotelList) {
        this.channelHotelList = channelHotelList;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public List<Tag> getHouseTypeTag() {
        return houseTypeTag;
    }

    public void setHouseTypeTag(List<Tag> houseTypeTag) {
        this.houseTypeTag = houseTypeTag;
    }

    public int getIsEmptyCity() {
        return isEmptyCity;
    }

    public void setIsEmptyCity(int isEmptyCity) {
        this.isEmptyCity = isEmptyCity;
    }

    public Location getOtaPosition() {
        return otaPosition;
    }

    public void setOtaPosition(Location otaPosition) {
        this.otaPosition = otaPosition;
    }

    public List<Tag> getOtaRoomFeatureTag() {
        return otaRoomFeatureTag;
    }

    public void setOtaRoomFeatureTag(List<Tag> otaRoomFeatureTag) {
        this.otaRoomFeatureTag = otaRoomFeatureTag;
    }
}
