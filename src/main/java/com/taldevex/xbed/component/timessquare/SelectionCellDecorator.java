/*
 * Colors a bound cell from its View state: selected, enabled, today and range position. It touches
 * only background and text color, so it can run after the default decorator without undoing its
 * text.
 */
package com.taldevex.xbed.component.timessquare;

import android.content.res.Resources;
import android.graphics.Color;

import com.taldevex.xbed.R;

import java.util.Date;

/**
 * 按格子状态上色: 入住/离店日实色背景, 区间中间浅色背景, 不可选的日子灰字, 今天用主色字
 */
public class SelectionCellDecorator implements CalendarCellDecorator {

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        Resources res = cellView.getResources();
        MonthCellDescriptor.RangeState rangeState = cellView.getRangeState();
        // FIRST, LAST and the NONE used by single mode all get the solid style. Only MIDDLE days
        // take the lighter range style.
        if (cellView.isSelected() && rangeState != MonthCellDescriptor.RangeState.MIDDLE) {
            cellView.setBackgroundColor(res.getColor(R.color.calendar_cell_selected_bg));
            cellView.setTextColor(res.getColor(R.color.calendar_cell_text_selected));
        } else if (cellView.isSelected()) {
            cellView.setBackgroundColor(res.getColor(R.color.calendar_cell_range_bg));
            cellView.setTextColor(res.getColor(R.color.calendar_cell_text));
        } else {
            cellView.setBackgroundColor(Color.TRANSPARENT);
            // For unselected cells a disabled state wins over today, so a today outside the bounds
            // still shows gray.
            if (!cellView.isEnabled()) {
                cellView.setTextColor(res.getColor(R.color.calendar_cell_text_disabled));
            } else if (cellView.isToday()) {
                cellView.setTextColor(res.getColor(R.color.calendar_cell_today_text));
            } else {
                cellView.setTextColor(res.getColor(R.color.calendar_cell_text));
            }
        }
    }
}
