/*
 * Requests a room-status calendar and reports failures to a CalendarView. The constructor builds a
 * callback handler around this presenter and the view's context. loadCalendarDays hands that
 * handler to ApiRequests, which answers through onRoomStatusError or onCalendarItems.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CalendarView;

import java.util.List;

public class CalendarPresenter implements com.taldevex.xbed.callback.CalendarPresenter.View2 {

    private CalendarView view;

    private com.taldevex.xbed.callback.CalendarPresenter request;

    public CalendarPresenter(CalendarView view) {
        this.view = view;

        this.request = new com.taldevex.xbed.callback.CalendarPresenter(this, this.view.getContext());
    }

    @Override
    public void onRoomStatusError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void loadCalendarDays(int day) {
        ApiRequests.getThreeMonthRoomsStatus(33, day, request);
    }

    @Override
    public void onCalendarItems(List<CalendarItemInfo> values) {
    }
}
