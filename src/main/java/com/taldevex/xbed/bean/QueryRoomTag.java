/*
 * Holds three Tag lists: districts, room feature tags and trading areas. Each list is null until
 * its setter is called and is returned by reference, so callers must check for null and should
 * know that changes made to a returned list show up here.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class QueryRoomTag {

    private List<Tag> district;
    private List<Tag> roomFeatureTag;
    private List<Tag> tradingArea;

    public List<Tag> getDistrict() {
        return district;
    }

    public List<Tag> getRoomFeatureTag() {
        return roomFeatureTag;
    }

    public List<Tag> getTradingArea() {
        return tradingArea;
    }

    public void setDistrict(List<Tag> district) {
        this.district = district;
    }

    public void setRoomFeatureTag(List<Tag> roomFeatureTag) {
        this.roomFeatureTag = roomFeatureTag;
    }

    public void setTradingArea(List<Tag> tradingArea) {
        this.tradingArea = tradingArea;
    }
}
