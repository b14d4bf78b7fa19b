/*
 * Calendar data for a date range: begin, end and current dates as unparsed strings, a default
 * price, and two nested lists of CalendarItemInfo for locked and special-price dates. Unlike
 * CalendarItemInfo, this class is not Serializable.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * 日历资源(Response)
 */

public class CalendarInfo {
    /**
     * 开始日期
     */
    private String dateBegin;
    /**
     * 结束日期
     */
    private String dateEnd;
    /**
     * 默认房价
     */
    private int defaultPrice;
    /**
     * 锁定日历
     */
    private List<List<CalendarItemInfo>> lockedCal;
    /**
     * 特价日期
     */
    private List<List<CalendarItemInfo>> specialPriceCal;
    /**
     * 当前日期
     */
    private String thisDate;

    public String getDateBegin() {
        return dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    /**
     * Plain int, so an unset default price reads 0.
     */
    public int getDefaultPrice() {
        return defaultPrice;
    }

    /**
     * Returns the outer list of lists as stored; it is null until setLockedCal runs, and the inner
     * lists are grouped however the setter received them.
     */
    public List<List<CalendarItemInfo>> getLockedCal() {
        return lockedCal;
    }

    public List<List<CalendarItemInfo>> getSpecialPriceCal() {
        return specialPriceCal;
    }

    public String getThisDate() {
        return thisDate;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDefaultPrice(int defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setLockedCal(List<List<CalendarItemInfo>> lockedCal) {
        this.lockedCal = lockedCal;
    }

    public void setSpecialPriceCal(List<List<CalendarItemInfo>> specialPriceCal) {
        this.specialPriceCal = specialPriceCal;
    }

    public void setThisDate(String thisDate) {
        this.thisDate = thisDate;
    }
}
