/*
 * Lays out one month as a title, a weekday header and a 6 by 7 grid of CalendarCellView. The cells
 * are created once in the constructor and then rebound in place for whatever month the adapter
 * shows. The header starts on Sunday to match the Sunday-first grid that bindMonth fills.
 */
package com.taldevex.xbed.component.timessquare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevex.xbed.R;

/**
 * 一个月的视图: 月份标题, 星期行和六行日期格子
 */
class MonthView extends LinearLayout {

    /**
     * Six rows is what bindMonth walks; getCellView is only valid for rows 0 to 5 and columns 0 to
     * 6.
     */
    static final int ROWS = 6;
    /**
     * Column order Sunday to Saturday must match bindMonth's start on the Sunday before the 1st.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    interface Listener {
        void onCellClicked(MonthCellDescriptor cell, CalendarCellView cellView);
    }

    private final TextView titleView;
    private final CalendarCellView[][] cellViews = new CalendarCellView[ROWS][7];

    MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 8 dp converted to pixels; at density 2.0 this gives 16 px, and the weekday row uses half
        // of it, 8 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(getResources().getColor(R.color.calendar_cell_text));
        titleView.setPadding(0, padding, 0, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(12);
            dayView.setTextColor(getResources().getColor(R.color.calendar_cell_text_disabled));
            dayView.setText(weekDay);
            dayView.setPadding(0, padding / 2, 0, padding / 2);
            // Width 0 with weight 1 splits the row into seven equal columns. The grid rows below
            // use the same split, so headers line up with cells.
            weekRow.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                CalendarCellView cellView = new CalendarCellView(context);
                cellViews[row][column] = cellView;
                // Each cell gets one seventh of the row width and, via CalendarCellView.onMeasure,
                // the same height.
                rowLayout.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    CalendarCellView getCellView(int row, int column) {
        return cellViews[row][column];
    }

    /**
     * 把格子数据填入视图, 点击可选的格子时通知 listener
     */
    void bindCell(int row, int column, final MonthCellDescriptor cell, final Listener listener) {
        final CalendarCellView cellView = cellViews[row][column];
        // INVISIBLE, unlike GONE, keeps the space, so days of the shown month stay in their
        // weekday columns.
        cellView.setVisibility(cell.isCurrentMonth() ? VISIBLE : INVISIBLE);
        // Date.getDate returns the day of the month, from 1 to 31.
        cellView.setText(String.valueOf(cell.getDate().getDate()));
        cellView.setSelectable(cell.isSelectable());
        cellView.setCurrentMonth(cell.isCurrentMonth());
        cellView.setToday(cell.isToday());
        cellView.setSelected(cell.isSelected());
        cellView.setRangeState(cell.getRangeState());
        // This reset stops a recycled cell from carrying the previous month's booked flag. Only
        // decorators run after binding may set it again.
        cellView.setBooked(false);
        // Enabled requires both flags. This View state later drives the click check and the gray
        // text in SelectionCellDecorator.
        cellView.setEnabled(cell.isSelectable() && cell.isCurrentMonth());
        // The listener is replaced on each bind, so it always holds the latest descriptor.
        cellView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at click time, so a decorator that disables the cell after
                // binding also blocks its clicks.
                if (cellView.isEnabled()) {
                    listener.onCellClicked(cell, cellView);
                }
            }
        });
    }
}
