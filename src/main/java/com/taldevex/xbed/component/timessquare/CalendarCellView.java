/*
 * A square day cell that holds the per-day flags set by MonthView.bindCell. Decorators read these
 * flags after binding. Selected and enabled are not kept here; they come from the View's own
 * state.
 */
package com.taldevex.xbed.component.timessquare;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 日历中的一个格子, 记录这一天的状态供装饰器使用
 */
public class CalendarCellView extends TextView {

    /**
     * selectable mirrors the bound descriptor. Clicks, however, are gated by the View's enabled
     * state, which bindCell sets separately.
     */
    private boolean selectable;
    private boolean currentMonth;
    private boolean today;
    /**
     * bindCell resets this to false on every bind. Only a decorator that runs later can set it,
     * and the click handler reads the result.
     */
    private boolean booked;
    /**
     * Starts at NONE, so a cell that has never been bound reads as outside any range.
     */
    private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;

    public CalendarCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }

    /**
     * 格子是正方形, 高度取宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec decides the height. Cells get width 0 with weight 1 in their row, so the
        // real width arrives on the weighted pass.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a usable width there is nothing to copy, so normal measuring is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // This forces the height to equal the width; a cell given 120 px wide is measured 120 px
        // tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public MonthCellDescriptor.RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(MonthCellDescriptor.RangeState rangeState) {
        this.rangeState = rangeState;
    }
}
