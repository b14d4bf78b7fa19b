/*
 * Bundles the lists a recommendation view draws from: room items for the browsing record and for
 * choice, city names, comments and hot cities, plus an unread-record flag. Each list getter
 * returns the stored reference itself, so it gives null when nothing was set, and changing the
 * returned list changes this object.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class RecommendInfo {
    private List<RoomItem> browsingRecord;
    private List<RoomItem> choice;
    private List<String> cities;
    private List<RoomCommentInfo> comment;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean hasUnreadRecord;
    private List<HotCity> hotCity;

    public List<RoomItem> getBrowsingRecord() {
        return this.browsingRecord;
    }

    public List<RoomItem> getChoice() {
        return this.choice;
    }

    public List<String> getCities() {
        return this.cities;
    }

    public List<RoomCommentInfo> getComment() {
        return this.comment;
    }

    public List<HotCity> getHotCity() {
        return this.hotCity;
    }

    public boolean isHasUnreadRecord() {
        return this.hasUnreadRecord;
    }

    public void setBrowsingRecord(List<RoomItem> browsingRecord) {
        this.browsingRecord = browsingRecord;
    }

    public void setChoice(List<RoomItem> choice) {
        this.choice = choice;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setComment(List<RoomCommentInfo> comment) {
        this.comment = comment;
    }

    public void setHasUnreadRecord(boolean hasUnreadRecord) {
        this.hasUnreadRecord = hasUnreadRecord;
    }

    public void setHotCity(List<HotCity> hotCity) {
        this.hotCity = hotCity;
    }
}
