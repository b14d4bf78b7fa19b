package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.model.CalendarModel;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CalendarView;

import java.util.List;

/**
 * Presenter for a room-status calendar. Only errors are passed on to the CalendarView.
 */
public class CalendarPresenter implements CalendarModel.View2 {

    private CalendarView view;

    private CalendarModel request;

    public CalendarPresenter(CalendarView view) {
        this.view = view;

        this.request = new CalendarModel(this, this.view.getContext());
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void loadCalendarDays(int day) {
        // The months argument is fixed at 3, and day is passed as given.
        ApiRequests.getRoomsStatusByMonths(33, 3, day, request);
    }

    @Override
    public void onCalendarLoaded(List<CalendarItemInfo> values) {
    }
}
