/*
 * Carries home page data as four advert lists, two lists of city names and an unread flag. Each
 * field is set and returned as the same reference, with no copying and no defaults, so every field
 * stays null until its setter runs.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class HomePageInfo {

    /**
     * The four advert lists share one element type and differ only by their slot number.
     */
    private List<AdvertItem> advert1Array;

    private List<AdvertItem> advert2Array;

    private List<AdvertItem> advert3Array;

    private List<AdvertItem> advert4Array;

    private List<String> cities;

    private List<String> longRentCities;

    /**
     * Boxed, so it is null when never set, and unboxing it into a boolean, as in an if test,
     * throws NullPointerException in that case.
     */
    private Boolean hasUnreadRecord;

    public List<AdvertItem> getAdvert1Array() {
        return advert1Array;
    }

    public List<AdvertItem> getAdvert2Array() {
        return advert2Array;
    }

    public List<AdvertItem> getAdvert3Array() {
        return advert3Array;
    }

    public List<AdvertItem> getAdvert4Array() {
        return advert4Array;
    }

    public List<String> getCities() {
        return cities;
    }

    public Boolean getHasUnreadRecord() {
        return hasUnreadRecord;
    }

    public List<String> getLongRentCities() {
        return longRentCities;
    }

    public void setAdvert1Array(List<AdvertItem> advert1Array) {
        this.advert1Array = advert1Array;
    }

    public void setAdvert2Array(List<AdvertItem> advert2Array) {
        this.advert2Array = advert2Array;
    }

    public void setAdvert3Array(List<AdvertItem> advert3Array) {
        this.advert3Array = advert3Array;
    }

    public void setAdvert4Array(List<AdvertItem> advert4Array) {
        this.advert4Array = advert4Array;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setHasUnreadRecord(Boolean hasUnreadRecord) {
        this.hasUnreadRecord = hasUnreadRecord;
    }

    public void setLongRentCities(List<String> longRentCities) {
        this.longRentCities = longRentCities;
    }
}
