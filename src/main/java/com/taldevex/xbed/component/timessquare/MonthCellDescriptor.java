/*
 * An immutable snapshot of one day, built fresh for each cell on every bindMonth pass. It is
 * handed to MonthView.bindCell and captured by that cell's click listener, so a click reports the
 * date from the latest binding.
 */
package com.taldevex.xbed.component.timessquare;

import java.util.Date;

/**
 * 日历中一天的信息: 日期, 是否本月, 是否可选, 是否选中及其在选中区间中的位置
 */
public class MonthCellDescriptor {

    /**
     * 在选中区间中的位置: 入住日为 FIRST, 离店日为 LAST, 中间为 MIDDLE
     */
    public enum RangeState {
        NONE, FIRST, MIDDLE, LAST
    }

    /**
     * The date is a midnight value, made by startOfDay in bindMonth.
     */
    private final Date date;
    private final boolean currentMonth;
    /**
     * This is already false for days outside the shown month, whatever the date bounds say.
     */
    private final boolean selectable;
    private final boolean today;
    private final boolean selected;
    /**
     * NONE for days outside a range, and also for the chosen day in single mode.
     */
    private final RangeState rangeState;

    /**
     * Package-private: only the picker in this package builds cells.
     */
    MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean today,
                        boolean selected, RangeState rangeState) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.today = today;
        this.selected = selected;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isSelected() {
        return selected;
    }

    public RangeState getRangeState() {
        return rangeState;
    }
}
