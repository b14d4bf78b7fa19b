/*
 * Serializable pair of one date, held as a long, and an int price; the accessors do no conversion
 * or checks.
 */
package com.taldevex.xbed.bean;

import java.io.Serializable;

public class DatePrice implements Serializable {
    private long curDate;
    private int price;

    public long getCurDate() {
        return curDate;
    }

    public int getPrice() {
        return price;
    }

    public void setCurDate(long curDate) {
        this.curDate = curDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
