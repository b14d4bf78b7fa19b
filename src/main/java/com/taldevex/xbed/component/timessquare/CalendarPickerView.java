/*
 * A month-by-month date picker built on a ListView. MonthAdapter rebuilds each month's 42 cells
 * from the picker's shared selection fields whenever refresh notifies it. init must run first: it
 * resets state, builds the month list and returns a FluentInitializer whose calls set the mode,
 * preselected dates and per-day data. Cell clicks come back from MonthView through
 * cellClickListener into selectDate, which updates startDate and endDate, redraws and calls
 * OnDateSelectedListener. Each cell is styled first by the default CalendarDecorator and then by
 * the CalendarCellDecorator list, in order.
 */
package com.taldevex.xbed.component.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.taldevex.xbed.bean.CalendarItemInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 日历选择控件: 按月列出 [minDate, maxDate) 内的日期, 每天可显示价格和房态,
 * 点选入住和离店日期后通过 OnDateSelectedListener 报告所选区间.
 */
public class CalendarPickerView extends ListView {

    /**
     * 选择方式: 单选一天, 或选入住到离店的区间
     */
    public enum SelectionMode {
        SINGLE, RANGE
    }

    /**
     * 日期选择回调
     */
    public interface OnDateSelectedListener {
        /** 点选了某一天 */
        void onDateSelected(Date date);

        /** 选好了入住日期, 等待选择离店日期 */
        void onCheckInSelected(Date date);

        /** 选好了入住到离店的区间 */
        void onRangeSelected(Date startDate, Date endDate);

        /** 之前的选择被清除 */
        default void onDateUnselected() {
        }
    }

    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * Holds one entry per month, from minDate's month through the month holding maxDate's last
     * millisecond. Adapter positions index into it.
     */
    private final List<MonthDescriptor> months = new ArrayList<>();
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    /**
     * Formats a night into the yyyy-MM-dd key that is looked up in calendarItemInfoMap.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * This is captured in init, so the today highlight stays on the same day until init runs
     * again.
     */
    private Calendar today;
    private Date minDate;
    /**
     * maxDate is kept unnormalized and is an exclusive bound. If it is 10:00 on some day, that
     * day's midnight is before it, so that day is still selectable.
     */
    private Date maxDate;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    /**
     * Both dates are midnight values, so they can be compared with equals against cell dates. In
     * SINGLE mode endDate stays null.
     */
    private Date startDate;
    private Date endDate;
    /** 续住时入住日期已定, 只能选离店日期 */
    private boolean startFixed;
    private HashMap<String, CalendarItemInfo> calendarItemInfoMap;
    private int rentType;

    private final CalendarDecorator defaultDecorator = new DefaultCellDecorator();
    private List<CalendarCellDecorator> decorators = Collections.emptyList();
    private OnDateSelectedListener listener;

    private final MonthView.Listener cellClickListener = new MonthView.Listener() {
        @Override
        public void onCellClicked(MonthCellDescriptor cell, CalendarCellView cellView) {
            // Passes the booked flag as the decorators left it after the last bind.
            selectDate(cell.getDate(), cellView.isBooked());
        }
    };

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Months are stacked with no divider between rows.
        setDivider(null);
        setDividerHeight(0);
        setAdapter(adapter);
    }

    /**
     * 设置可选日期范围 [minDate, maxDate), 清除之前的选择和价格
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // An equal or reversed pair is rejected, so there is always at least one month.
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " - " + maxDate);
        }
        DebugLog.debugFormat("init %s - %s", minDate, maxDate);
        today = Calendar.getInstance();
        this.minDate = startOfDay(minDate);
        this.maxDate = maxDate;
        // All selection state is reset here. A FluentInitializer call must therefore follow each
        // init to restore mode or preselection.
        selectionMode = SelectionMode.SINGLE;
        startDate = null;
        endDate = null;
        startFixed = false;
        calendarItemInfoMap = null;

        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(this.minDate);
        // The cursor starts on day 1, so each add lands on the first of the next month. It never
        // drifts to a clamped day such as the 28th.
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        // Subtracting 1 ms keeps the bound exclusive. A maxDate at midnight on the 1st of month C
        // ends the list at month B.
        last.setTime(new Date(maxDate.getTime() - 1));
        // The loop compares year first and then month. From the 15th of month A to midnight on the
        // 1st of month C, it adds A and B.
        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR) && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            Date date = month.getTime();
            months.add(new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), date, monthFormat.format(date)));
            month.add(Calendar.MONTH, 1);
        }
        // With no start date yet, this scrolls to minDate's month.
        refresh(true);
        return new FluentInitializer();
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        // A null list becomes an empty list, so the decorator loop in bindMonth never needs a null
        // check.
        this.decorators = decorators == null ? Collections.<CalendarCellDecorator>emptyList() : decorators;
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * init 之后的设置, 可链式调用
     */
    public class FluentInitializer {

        /**
         * init resets the mode to SINGLE. Call this before withSelectedDates, or that method drops
         * the end date.
         */
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            refresh(false);
            return this;
        }

        /**
         * 预选日期: 区间模式下第一个为入住, 最后一个为离店
         */
        public FluentInitializer withSelectedDates(List<Date> selectedDates) {
            // A null or empty list leaves the selection untouched. Only the first and last entries
            // are used; the ones in between are ignored.
            if (selectedDates != null && !selectedDates.isEmpty()) {
                startDate = startOfDay(selectedDates.get(0));
                endDate = selectedDates.size() > 1 && selectionMode == SelectionMode.RANGE
                        ? startOfDay(selectedDates.get(selectedDates.size() - 1)) : null;
                refresh(true);
            }
            return this;
        }

        /**
         * 预选入住到离店的区间
         */
        public FluentInitializer withSelectedRange(Date start, Date end) {
            // A null start clears the check-in, and refresh then scrolls to minDate's month.
            startDate = start == null ? null : startOfDay(start);
            endDate = end == null ? null : startOfDay(end);
            refresh(true);
            return this;
        }

        /**
         * 预选入住日期且不可更改(续住), 只选离店日期
         */
        public FluentInitializer withFixedCheckIn(Date start) {
            startDate = start == null ? null : startOfDay(start);
            endDate = null;
            // The date stays locked only when a real check-in was given. Passing null leaves no
            // selection and no lock.
            startFixed = startDate != null;
            refresh(true);
            return this;
        }

        /**
         * 每天的价格和房态, 键为 yyyy-MM-dd
         */
        public FluentInitializer withCalendarItems(HashMap<String, CalendarItemInfo> calendarItemInfoMap) {
            // A null map turns off the per-night check in isBookable, so any later day can close a
            // range.
            CalendarPickerView.this.calendarItemInfoMap = calendarItemInfoMap;
            refresh(false);
            return this;
        }

        public FluentInitializer withRentType(int rentType) {
            CalendarPickerView.this.rentType = rentType;
            return this;
        }
    }

    /**
     * 处理点击: 单选模式直接选中; 区间模式先选入住日, 再选其后的离店日,
     * 区间内每晚都须可订, 否则从点击的日子重新开始.
     */
    private void selectDate(Date date, boolean booked) {
        // In single mode every click replaces the selection, including clicks on booked days.
        if (selectionMode == SelectionMode.SINGLE) {
            startDate = date;
            endDate = null;
            refresh(false);
            if (listener != null) {
                listener.onDateSelected(date);
            }
            return;
        }
        // Picking a checkout needs a check-in and a later day. The range must also be open, unless
        // check-in is fixed, in which case the checkout can be re-picked again and again.
        boolean pickingEnd = startDate != null && date.after(startDate) && (endDate == null || startFixed);
        // With check-in on day 3 and a click on day 6, nights 3, 4 and 5 are checked. If night 4
        // is blocked, control falls through and day 6 may become the new check-in.
        if (pickingEnd && isBookable(startDate, date)) {
            endDate = date;
            refresh(false);
            if (listener != null) {
                listener.onDateSelected(date);
                listener.onRangeSelected(startDate, endDate);
            }
            return;
        }
        // 已订的日子只能作离店日; 续住的入住日不变
        if (booked || startFixed) {
            return;
        }
        // Unselect is reported only when something was chosen before. This covers a full range
        // being dropped by a click on or before its check-in day.
        boolean hadSelection = startDate != null;
        startDate = date;
        endDate = null;
        refresh(false);
        // Callbacks fire in this order: onDateUnselected, onDateSelected, onCheckInSelected.
        if (listener != null) {
            if (hadSelection) {
                listener.onDateUnselected();
            }
            listener.onDateSelected(date);
            listener.onCheckInSelected(date);
        }
    }

    /**
     * [start, end) 的每一晚都可订; 没有房态的日子算可订
     */
    private boolean isBookable(Date start, Date end) {
        // Without per-day data every range counts as open.
        if (calendarItemInfoMap == null) {
            return true;
        }
        Calendar night = Calendar.getInstance();
        night.setTime(start);
        // The checkout day itself is never checked. Check-in on day 3 with checkout on day 5 tests
        // only nights 3 and 4.
        while (night.getTime().before(end)) {
            CalendarItemInfo info = calendarItemInfoMap.get(keyFormat.format(night.getTime()));
            // A day counts as open when it has no entry or its state is 1; any other state blocks
            // the range.
            if (info != null && info.getState() != 1) {
                return false;
            }
            night.add(Calendar.DAY_OF_MONTH, 1);
        }
        return true;
    }

    private void refresh(boolean scrollToSelection) {
        // Every visible month view is rebound. Clicks and the fluent setters rely on this to
        // redraw.
        adapter.notifyDataSetChanged();
        if (scrollToSelection && !months.isEmpty()) {
            // If the target lies outside the month list, no month matches and the scroll position
            // is kept.
            Date target = startDate != null ? startDate : minDate;
            for (int i = 0; i < months.size(); i++) {
                MonthDescriptor month = months.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(target);
                if (calendar.get(Calendar.YEAR) == month.getYear() && calendar.get(Calendar.MONTH) == month.getMonth()) {
                    setSelection(i);
                    break;
                }
            }
        }
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Clearing the time fields in the default time zone gives the midnight value that all
        // equals checks rely on.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year plus day-of-year identifies a day without comparing the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 填充一个月的格子: 从该月第一天所在周的周日开始, 共六周
     */
    private void bindMonth(MonthView monthView, MonthDescriptor month) {
        monthView.setTitle(month.getLabel());
        Calendar cal = Calendar.getInstance();
        cal.setTime(month.getDate());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // This steps back to the Sunday on or before the 1st. A 1st on Wednesday (DAY_OF_WEEK 4)
        // moves back 1 - 4 = -3 days, and a 1st on Sunday does not move.
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        // 6 rows of 7 cover any month: at most 6 leading days plus 31 days, which is 37 of 42.
        for (int row = 0; row < MonthView.ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                Date date = startOfDay(cal.getTime());
                boolean currentMonth = cal.get(Calendar.MONTH) == month.getMonth();
                // Days from a neighbouring month are never selectable, even when they fall inside
                // [minDate, maxDate).
                boolean selectable = currentMonth && !date.before(minDate) && date.before(maxDate);
                MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
                boolean selected = false;
                // Start is tested first, so if start and end are equal that day shows as FIRST. In
                // single mode the chosen day is selected but has no range position.
                if (startDate != null && date.equals(startDate)) {
                    selected = true;
                    rangeState = selectionMode == SelectionMode.RANGE ? MonthCellDescriptor.RangeState.FIRST : MonthCellDescriptor.RangeState.NONE;
                } else if (endDate != null && date.equals(endDate)) {
                    selected = true;
                    rangeState = MonthCellDescriptor.RangeState.LAST;
                } else if (startDate != null && endDate != null && date.after(startDate) && date.before(endDate)) {
                    selected = true;
                    rangeState = MonthCellDescriptor.RangeState.MIDDLE;
                }
                MonthCellDescriptor cell = new MonthCellDescriptor(date, currentMonth, selectable,
                        sameDay(cal, today), selected, rangeState);
                // Binding comes before decoration, so decorators see fresh state and can change
                // what bindCell set.
                monthView.bindCell(row, column, cell, cellClickListener);

                CalendarCellView cellView = monthView.getCellView(row, column);
                // 周末和平日一样可订
                defaultDecorator.decorate(cellView, cell, date, today, selected, false, calendarItemInfoMap, maxDate);
                // Custom decorators run after the default one, in list order, so a later one can
                // overwrite colors or text set earlier.
                for (CalendarCellDecorator decorator : decorators) {
                    decorator.decorate(cellView, date);
                }
                // cal is the cursor for all 42 cells and moves one day per cell.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Month rows never react as list items; clicks reach only the cell listeners.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled MonthView is reused whole, and bindMonth overwrites all 42 of its cells.
            MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(parent.getContext());
            bindMonth(monthView, months.get(position));
            return monthView;
        }
    }
}
