/*
 * Carries the result of a price query: a flag, several prices, several discounts, three xdollar
 * amounts, a coupon, and a list of activities with their total discount. Every value is stored as
 * given; shouldPay and orderPrice are not computed from price minus the discounts, so they agree
 * with the other fields only if whoever fills them in makes them agree. It is Serializable, so the
 * CouponInfo and ActivityItem values it holds must be serializable when it is serialized.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;
import java.util.List;

public class QueryPriceInfo implements Serializable{

    /**
     * flag defaults to false, and no code here gives meaning to it.
     */
    private boolean flag;
    private int price;
    private int roomPrice;
    private int discount;
    private int shouldPay;
    /**
     * ableXdollar, xdollar and usedXdollar are three separate ints; nothing checks that
     * usedXdollar is no more than ableXdollar or xdollar.
     */
    private int ableXdollar;
    private int xdollar;

    private int usedXdollar;
    /**
     * couponCard is null when no coupon is set, so callers must check for null before reading from
     * it.
     */
    private CouponInfo couponCard;
    /**
     * activityList is null until set and is returned by reference.
     */
    private List<ActivityItem> activityList;
    /**
     * activityDiscount is stored on its own; it is not summed from activityList.
     */
    private int activityDiscount;
    private int bargainMoney;

    /**
     * longRentDiscount and couponCardDiscount are separate discount amounts; nothing here combines
     * them with discount or bargainMoney.
     */
    private int longRentDiscount;
    private int orderPrice;
    private int couponCardDiscount;

    public int getAbleXdollar() {
        return ableXdollar;
    }

    public int getActivityDiscount() {
        return activityDiscount;
    }

    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public int getBargainMoney() {
        return bargainMoney;
    }

    public CouponInfo getCouponCard() {
        return couponCard;
    }

    public int getCouponCardDiscount() {
        return couponCardDiscount;
    }

    public int getDiscount() {
        return discount;
    }

    public int getLongRentDiscount() {
        return longRentDiscount;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getRoomPrice() {
        return roomPrice;
    }

    /**
     * Returns the stored value as is; it is not recalculated from the price and discount fields.
     */
    public int getShouldPay() {
        return shouldPay;
    }

    public int getUsedXdollar() {
        return usedXdollar;
    }

    public int getXdollar() {
        return xdollar;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAbleXdollar(int ableXdollar) {
        this.ableXdollar = ableXdollar;
    }

    public void setActivityDiscount(int activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public void setActivityList(List<ActivityItem> activityList) {
        this.activityList = activityList;
    }

    public void setBargainMoney(int bargainMoney) {
        this.bargainMoney = bargainMoney;
    }

    public void setCouponCard(CouponInfo couponCard) {
        this.couponCard = couponCard;
    }

    public void setCouponCardDiscount(int couponCardDiscount) {
        this.couponCardDiscount = couponCardDiscount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLongRentDiscount(int longRentDiscount) {
        this.longRentDiscount = longRentDiscount;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomPrice(int roomPrice) {
        this.roomPrice = roomPrice;
    }

    public void setShouldPay(int shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setUsedXdollar(int usedXdollar) {
        this.usedXdollar = usedXdollar;
    }

    public void setXdollar(int xdollar) {
        this.xdollar = xdollar;
    }
}
