/*
 * Serializable record of one activity's settings: identifiers, begin and end times, cost
 * thresholds, a reduction amount, a reward type and display texts. Every field is set and read
 * through plain accessors, with no validation or link between fields; for example, nothing checks
 * that beginTime precedes endTime or that leastCost stays below maxCost.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it and stops older serialized copies from being read back.
 */
public class ActivityItem implements Serializable {
    private int    activityId;
    /**
     * Both times are plain longs with no unit or range check; they stay 0 until their setters run.
     */
    private long   beginTime;
    private String description;
    private String discount;
    private long   endTime;
    private int    exchangeNumber;
    /**
     * The accessors for this flag are isFixTimeRange and setFixTimeRange, so bean-style tools see
     * a boolean property named fixTimeRange; renaming the field alone does not change that.
     */
    private boolean isFixTimeRange;
    private int     leastCost;
    private int     maxCost;
    private String  noFixTimeRangeTxt;
    private int     reduceCost;
    private int     rewardType;
    private String  title;

    public int getActivityId() {
        return activityId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public int getLeastCost() {
        return leastCost;
    }

    public int getMaxCost() {
        return maxCost;
    }

    public String getNoFixTimeRangeTxt() {
        return noFixTimeRangeTxt;
    }

    public int getReduceCost() {
        return reduceCost;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFixTimeRange() {
        return isFixTimeRange;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExchangeNumber(int exchangeNumber) {
        this.exchangeNumber = exchangeNumber;
    }

    public void setFixTimeRange(boolean isFixTimeRange) {
        this.isFixTimeRange = isFixTimeRange;
    }

    public void setLeastCost(int leastCost) {
        this.leastCost = leastCost;
    }

    public void setMaxCost(int maxCost) {
        this.maxCost = maxCost;
    }

    public void setNoFixTimeRangeTxt(String noFixTimeRangeTxt) {
        this.noFixTimeRangeTxt = noFixTimeRangeTxt;
    }

    public void setReduceCost(int reduceCost) {
        this.reduceCost = reduceCost;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
