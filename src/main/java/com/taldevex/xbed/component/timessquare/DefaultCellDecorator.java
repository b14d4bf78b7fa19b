/*
 * Decorates one calendar cell from per-day info looked up by its "yyyy-MM-dd" date: it decides
 * whether the cell is booked and enabled, then sets its text to a label line over a smaller price
 * line. A day whose state is not 1 is marked booked. It stays enabled only when the day before has
 * state 1, the day lies after today, and the cell is selectable, in the current month and not a
 * weekend. A day with state 1 is enabled under those last three conditions, unless it falls after
 * maxDate. A day with no info only gets a check-in or check-out label when selected.
 */
package com.taldevex.xbed.component.timessquare;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 默认颜色
 */

public class DefaultCellDecorator implements CalendarDecorator {

    /**
     * cellDate.getDate() gives the day of the month, so dayString is 1 to 31 with no padding, e.g.
     * "7" or "15".
     */
    @Override
    public void decorate(CalendarCellView cellView, MonthCellDescriptor cellDescriptor, Date cellDate, Calendar today, boolean isSelected, boolean isWeekend, HashMap<String, CalendarItemInfo> calendarItemInfoMap, Date maxDate) {
        //为cell设置文字
        String dayString = Integer.toString(cellDate.getDate());
        //为cell设置文字颜色

        CalendarItemInfo calendarItemInfo = (calendarItemInfoMap == null) ? null : calendarItemInfoMap.get(DateUtils2.formatDateWith(cellDate, "yyyy-MM-dd"));
        if (calendarItemInfo != null) {
            if (calendarItemInfo.getState() != 1) {//状态不为1（不可订）
                //若之前一天可订，且日期在今天之后
                CalendarItemInfo yesterday = calendarItemInfoMap.get(DateUtils2.formatYesterday(cellDate));
                // before() compares against the full current instant in today, so the cell's date
                // must be strictly later than now.
                if (yesterday != null && yesterday.getState() == 1 && today != null && today.getTime().before(cellDate) && cellView.isSelectable() && cellView.isCurrentMonth() && !isWeekend) {
                    cellView.setBooked(true);
                    cellView.setEnabled(true);
                } else {
                    cellView.setBooked(true);
                    cellView.setEnabled(false);
                }
            } else {//状态为1（可订）
                cellView.setBooked(false);
                // A null maxDate means no upper limit, and the cell falls through to the
                // selectable, current-month and weekday test.
                if (maxDate != null && cellDate.after(maxDate)) {
                    cellView.setEnabled(false);
                } else {
                    cellView.setEnabled((cellView.isSelectable() && cellView.isCurrentMonth() && !isWeekend));
                }
            }
            //显示价格
            String priceString;
            // Every day whose state is not 1 is booked on both paths above, so it shows "已订" in
            // place of a price, whether or not it stays enabled.
            if (cellView.isBooked()) priceString = "已订";
            else {
                priceString = ClickUtils.formatPrice(calendarItemInfo.getPrice());
            }
            SpannableString spannableString;
            if (cellDescriptor.isSelected()) {
                if (cellDescriptor.getRangeState() == MonthCellDescriptor.RangeState.LAST) {
                    spannableString = new SpannableString(String.format("%s\n%s", "退房", priceString));
                    // The two-character label plus the newline take indexes 0 to 2, so the price
                    // starts at 3. For "¥199" the span covers 3 to 7 and shrinks only the price to
                    // 0.714 of the size.
                    spannableString.setSpan(new RelativeSizeSpan(0.714f), 3, 3 + priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (cellDescriptor.getRangeState() != MonthCellDescriptor.RangeState.MIDDLE) {
                    spannableString = new SpannableString(String.format("%s\n%s", "入住", priceString));
                    spannableString.setSpan(new RelativeSizeSpan(0.714f), 3, 3 + priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString = new SpannableString(String.format("%s\n%s", dayString, priceString));
                    // The offset follows the day's length. For day "15" and price "¥199", the
                    // price runs from 3 to 7; for day "7" it runs from 2 to 6.
                    spannableString.setSpan(new RelativeSizeSpan(0.714f), dayString.length() + 1, dayString.length() + 1 + priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableString = new SpannableString(String.format("%s\n%s", dayString, priceString));
                spannableString.setSpan(new RelativeSizeSpan(0.714f), dayString.length() + 1, dayString.length() + 1 + priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            cellView.setText(spannableString);
        } else {
            //已选择
            if (cellDescriptor.isSelected()) {
                // A selected MIDDLE cell matches neither branch and keeps whatever text it already
                // had.
                if (cellDescriptor.getRangeState() == MonthCellDescriptor.RangeState.LAST) {
                    cellView.setText(R.string.checkout_date);
                } else if (cellDescriptor.getRangeState() != MonthCellDescriptor.RangeState.MIDDLE) {
                    cellView.setText(R.string.checkin_date);
                }
            }
        }
    }
}
