/*
 * Holds the cleaning time slots offered for today and for tomorrow as two separate lists of
 * CleanTimeItem. Either list is null until its setter is called.
 */
package com.taldevex.xbed.bean;

import java.util.List;

/**
 * @description 保洁列表
 */

public class CleanTime {
    private List<CleanTimeItem> today;
    private List<CleanTimeItem> tomorrow;

    public List<CleanTimeItem> getToday() {
        return today;
    }

    public List<CleanTimeItem> getTomorrow() {
        return tomorrow;
    }

    public void setToday(List<CleanTimeItem> today) {
        this.today = today;
    }

    public void setTomorrow(List<CleanTimeItem> tomorrow) {
        this.tomorrow = tomorrow;
    }
}
