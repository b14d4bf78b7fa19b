/*
 * Summary of room comments: average scores for clean, facility and security, an overall average, a
 * comment count, and a StoreRoomCommentListInfo that holds one page of comments.
 */
package com.taldevex.xbed.bean;

public class StoreRoomCommentList {

    private double cleanRateAverage;

    /**
     * Held apart from commentList and not derived from the size of that page's result list.
     */
    private int commentCount;

    private StoreRoomCommentListInfo commentList;

    private double facilityRateAverage;

    private double securityRateAverage;

    /**
     * Stored as given. Nothing here computes it from the three per-aspect averages, so it can
     * differ from their mean.
     */
    private double totalAverage;

    public double getCleanRateAverage() {
        return cleanRateAverage;
    }

    public void setCleanRateAverage(double cleanRateAverage) {
        this.cleanRateAverage = cleanRateAverage;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public StoreRoomCommentListInfo getCommentList() {
        return commentList;
    }

    public void setCommentList(StoreRoomCommentListInfo commentList) {
        this.commentList = commentList;
    }

    public double getFacilityRateAverage() {
        return facilityRateAverage;
    }

    public void setFacilityRateAverage(double facilityRateAverage) {
        this.facilityRateAverage = facilityRateAverage;
    }

    public double getSecurityRateAverage() {
        return securityRateAverage;
    }

    public void setSecurityRateAverage(double securityRateAverage) {
        this.securityRateAverage = securityRateAverage;
    }

    public double getTotalAverage() {
        return totalAverage;
    }

    public void setTotalAverage(double totalAverage) {
        this.totalAverage = totalAverage;
    }
}
