/*
 * Holds the money figures for a payment as separate int fields, together with a list of DatePrice
 * entries and a room-change flag. Nothing here adds the figures up: realPrice and waitPay are
 * stored as given, not computed from price, discount, serviceFee or bargainMoney, so they agree
 * only if whoever fills them in makes them agree.
 */
package com.taldevex.xbed.bean;

import java.util.List;

public class PayInfo {

    /**
     * curPriceList is null until set and is returned by reference, so changes made through the
     * getter also change this object.
     */
    private List<DatePrice> curPriceList;
    private int bargainMoney;
    private int discount;
    private int price;
    private int realPrice;
    private int serviceFee;
    private int shortGuarentee;
    /**
     * waitPay defaults to 0 and is never checked against the other amounts.
     */
    private int waitPay;

    /**
     * changeRoom defaults to false; its accessors are isChangeRoom and setChangeRoom.
     */
    private boolean changeRoom;

    public int getBargainMoney() {
        return bargainMoney;
    }

    public List<DatePrice> getCurPriceList() {
        return curPriceList;
    }

    public int getDiscount() {
        return discount;
    }

    public int getPrice() {
        return price;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public int getShortGuarentee() {
        return shortGuarentee;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public boolean isChangeRoom() {
        return changeRoom;
    }

    public void setBargainMoney(int bargainMoney) {
        this.bargainMoney = bargainMoney;
    }

    public void setChangeRoom(boolean changeRoom) {
        this.changeRoom = changeRoom;
    }

    public void setCurPriceList(List<DatePrice> curPriceList) {
        this.curPriceList = curPriceList;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setShortGuarentee(int shortGuarentee) {
        this.shortGuarentee = shortGuarentee;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }

}
