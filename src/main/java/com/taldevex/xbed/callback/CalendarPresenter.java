/*
 * Relays room-calendar results from the ResponseHandler hooks it overrides to a View2 callback: a
 * loaded item list goes to onCalendarItems and a failure message goes to onRoomStatusError, with
 * no other processing.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CalendarItemInfo;

import java.util.List;

public class CalendarPresenter extends ResponseHandler {
    private View2 view;
    public CalendarPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showCalendar(List<CalendarItemInfo> items) {
        view.onCalendarItems(items);
    }

    @Override
    protected void onRoomStatusFailed(String msg) {
        view.onRoomStatusError(msg);
    }

    public interface View2{
        void onCalendarItems(List<CalendarItemInfo> items);
        void onRoomStatusError(String msg);
    }
}
