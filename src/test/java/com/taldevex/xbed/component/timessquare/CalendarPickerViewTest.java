/*
 * Drives a CalendarPickerView in RANGE mode by clicking its day cells and records what its
 * OnDateSelectedListener reports. day(n) counts days from first, which is two days after the
 * business date. cell(n) finds the adapter item for that day's month, builds its view and takes
 * the day's cell from the visible cells. tap clicks that cell. The status map gives day 4 state 0
 * and the other 39 days state 1. The test checks which cells are enabled, the strings in picks and
 * range states, then re-inits with a fixed check-in.
 */
package com.taldevex.xbed.component.timessquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.utils.DateUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** The calendar's selectable days and the stay a user's taps select, with a booked night in the way. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {

    @After
    public void settle() {
        TestBackend.settle();
    }

    private final CalendarPickerView calendar = new CalendarPickerView(RuntimeEnvironment.getApplication());
    private final List<String> picks = new ArrayList<>();
    /**
     * first is set at the start of the test; day() clones it, so adding days never moves first
     * itself.
     */
    private final Calendar first = Calendar.getInstance();

    /** The day n days after the first selectable one. */
    private Date day(int n) {
        Calendar c = (Calendar) first.clone();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTime();
    }

    /** The day's cell as the list shows it now, or null when its month is not listed. */
    private CalendarCellView cell(int n) {
        Calendar d = Calendar.getInstance();
        d.setTime(day(n));
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            MonthDescriptor month = (MonthDescriptor) calendar.getAdapter().getItem(i);
            if (month.getYear() == d.get(Calendar.YEAR) && month.getMonth() == d.get(Calendar.MONTH)) {
                List<CalendarCellView> cells = new ArrayList<>();
                // A null convertView asks the adapter for a new view, so each call reads the
                // current selection rather than a stale cell.
                collect((ViewGroup) calendar.getAdapter().getView(i, null, calendar), cells);
                // Only visible cells are collected, so the day of month minus one is the index;
                // the 1st, for example, is cells.get(0).
                return cells.get(d.get(Calendar.DAY_OF_MONTH) - 1);
            }
        }
        // Null when the day's month is not among the adapter's items, as can happen for day(-1) or
        // day(40).
        return null;
    }

    private static void collect(ViewGroup group, List<CalendarCellView> cells) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The tree is walked depth-first in child order, so cells come out in the order the
            // month lays them out.
            if (child instanceof CalendarCellView && child.getVisibility() == View.VISIBLE) cells.add((CalendarCellView) child);
            else if (child instanceof ViewGroup) collect((ViewGroup) child, cells);
        }
    }

    private void tap(int n) {
        cell(n).performClick();
    }

    private String last() {
        // Null when nothing has been reported yet.
        return picks.isEmpty() ? null : picks.get(picks.size() - 1);
    }

    @Test
    public void selectableRangeAndStay() {
        // The business date moved on twice and parsed back into a Date.
        first.setTime(DateUtils2.parseDate(DateUtils2.getNextDay(DateUtils2.getNextDay(DateUtils2.getBusinessDate()))));
        HashMap<String, CalendarItemInfo> status = new HashMap<>();
        for (int n = 0; n < 40; n++) {
            CalendarItemInfo info = new CalendarItemInfo();
            info.setCalendarDate(DateUtils2.formatDate(day(n)));
            // Day 4, state 0, is the booked night; all other days are open.
            info.setState(n == 4 ? 0 : 1);
            status.put(info.getCalendarDate(), info);
        }
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            public void onDateSelected(Date date) {
            }

            public void onCheckInSelected(Date date) {
                picks.add("in " + DateUtils2.formatDate(date));
            }

            public void onRangeSelected(Date start, Date end) {
                picks.add(DateUtils2.formatDate(start) + " - " + DateUtils2.formatDate(end));
            }
        });
        calendar.init(day(0), day(40)).inMode(CalendarPickerView.SelectionMode.RANGE).withCalendarItems(status);
        // [first, first + 40 days)
        assertTrue(cell(-1) == null || !cell(-1).isEnabled());
        // Both ends of the listed range must be selectable.
        assertTrue(cell(0).isEnabled() && cell(39).isEnabled());
        assertTrue(cell(40) == null || !cell(40).isEnabled());

        // Day 1 and then day 0 each start a check-in; day 2 then closes the range 0 to 2, so three
        // reports in all.
        tap(1);
        tap(0); // an earlier day starts again
        tap(2);
        assertEquals(Arrays.asList("in " + DateUtils2.formatDate(day(1)), "in " + DateUtils2.formatDate(day(0)),
                DateUtils2.formatDate(day(0)) + " - " + DateUtils2.formatDate(day(2))), picks);
        // Day 1 lies inside the range 0 to 2, so it is a middle cell.
        assertEquals(MonthCellDescriptor.RangeState.MIDDLE, cell(1).getRangeState());

        tap(4); // a booked night is no check-in, and a taken range is left as it is
        // The count is still three, so the tap on day 4 reported nothing.
        assertEquals(3, picks.size());
        tap(3);
        tap(4); // but it can be the check-out
        // Day 3 as the check-in and the booked day 4 as the check-out give the range 3 to 4.
        assertEquals(DateUtils2.formatDate(day(3)) + " - " + DateUtils2.formatDate(day(4)), last());
        tap(2);
        tap(6); // a stay over the booked night starts again on the tapped day
        // The range 2 to 6 would cover day 4, so day 6 is reported as a new check-in.
        assertEquals("in " + DateUtils2.formatDate(day(6)), last());

        // extending a stay: the check-in stays fixed
        calendar.init(day(0), day(40)).inMode(CalendarPickerView.SelectionMode.RANGE).withFixedCheckIn(day(1)).withCalendarItems(status);
        // picks is cleared after the re-init, so only reports made in fixed check-in mode are
        // counted.
        picks.clear();
        tap(0);
        tap(6);
        // Neither day 0, before the fixed day 1, nor day 6, past the booked day 4, reports
        // anything.
        assertTrue(picks.isEmpty());
        assertFalse(cell(0).isSelected());
        tap(3);
        // Day 3 closes the stay from the fixed day 1, and it is the only report.
        assertEquals(Arrays.asList(DateUtils2.formatDate(day(1)) + " - " + DateUtils2.formatDate(day(3))), picks);
    }
}
