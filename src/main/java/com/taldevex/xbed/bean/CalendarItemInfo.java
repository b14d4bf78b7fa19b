/*
 * Serializable entry for one calendar date, holding the date as a string, an int price and an int
 * state code, with plain accessors.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

/**
 * 日历Model
 */

public class CalendarItemInfo implements Serializable {
    /** 日历日期 */
    private String calendarDate;
    /** 日期价格 */
    private int    price;
    /**
     * 日期状态
     */
    private int state;

    public String getCalendarDate() {
        return calendarDate;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The state values are not interpreted anywhere in this class.
     */
    public int getState() {
        return state;
    }

    public void setCalendarDate(String calendarDate) {
        this.calendarDate = calendarDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setState(int state) {
        this.state = state;
    }
}
