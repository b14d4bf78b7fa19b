/*
 * Serializable holder for one coupon: code, type, discount text, validity start and end, exchange
 * count, description, weekend and holiday flags, cost thresholds, title and disable reason. Every
 * getter returns its field unchanged and every setter overwrites it without checks. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore makes instances serialized before the change unreadable.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class CouponItem implements Serializable{

    /**
     * Start and end of the validity window are raw longs; nothing here converts units or checks
     * that beginTime comes before endTime.
     */
    private long beginTime;
    private String cardCode ;
    private int cardType;
    /**
     * The discount is text, not a number, so this class does no arithmetic with it.
     */
    private String discount;
    private int exchangeNumber;
    private long endTime;
    private String description;

    /**
     * 可否在周末使用
     */
    private boolean canUseInWeekend;

    /**
     * 可否在节假日使用
     */
    private boolean canUseInHoliday;

    /**
     * 满足金额
     */
    private int leastCost;
    /**
     * 减免金额
     */
    private int reduceCost;

    /**
     * 可使用价格上限
     */
    private int maxCost;

    /**
     * 标题
     */
    private String title;

    /**
     * 失效原因
     */
    private String disableReason;

    public long getBeginTime() {
        return beginTime;
    }

    public String getCardCode() {
        return cardCode;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDescription() {
        return description;
    }

    public String getDisableReason() {
        return disableReason;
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

    public int getReduceCost() {
        return reduceCost;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Because these boolean getters use the is prefix, JavaBeans rules give them the property
     * names canUseInHoliday and canUseInWeekend.
     */
    public boolean isCanUseInHoliday() {
        return canUseInHoliday;
    }

    public boolean isCanUseInWeekend() {
        return canUseInWeekend;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanUseInHoliday(boolean canUseInHoliday) {
        this.canUseInHoliday = canUseInHoliday;
    }

    public void setCanUseInWeekend(boolean canUseInWeekend) {
        this.canUseInWeekend = canUseInWeekend;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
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

    /**
     * No relation among leastCost, reduceCost and maxCost is enforced here; any such rule lives in
     * the calling code.
     */
    public void setLeastCost(int leastCost) {
        this.leastCost = leastCost;
    }

    public void setMaxCost(int maxCost) {
        this.maxCost = maxCost;
    }

    public void setReduceCost(int reduceCost) {
        this.reduceCost = reduceCost;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
