/*
 * Serves a StoreRoomView with a room type's details, a price calendar and room counts.
 * loadRoomDetail, loadRoomCalendar and loadRoomPriceList share one StoreRoomDetailPresenter
 * handler. Its replies arrive at the View2 methods here, and each maps one result or error to one
 * view method.
 */
package com.taldevex.xbed.presenter;

import android.util.Log;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.StoreRoomDetailInfo;
import com.taldevex.xbed.callback.StoreRoomDetailPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.view.StoreRoomView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RoomTypePresenter implements StoreRoomDetailPresenter.View2 {

    private StoreRoomView view;

    private StoreRoomDetailPresenter request;

    public RoomTypePresenter(StoreRoomView view) {
        this.view = view;

        this.request = new StoreRoomDetailPresenter(this, this.view.getContext());
    }

    public void loadRoomDetail(int roomId,
                               String start,
                               String end) {
        // The room type id is written to the verbose log before the request is sent.
        Log.v("roomTypeId", roomId + "");
        ApiRequests.getRoomTypeInfo(277, roomId, start, end, request);
    }

    @Override
    public void showDetail(StoreRoomDetailInfo roomDetail) {
        view.showRoomDetail(roomDetail);
    }

    @Override
    public void onDetailError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onRoomCountError(String errorMsg) {
        // Room-count failures go to showBookError and status failures to showSaveError, apart from
        // detail failures, which use showError.
        view.showBookError(errorMsg);
    }

    @Override
    public void onStatusError(String errorMsg) {
        view.showSaveError(errorMsg);
    }

    @Override
    public void showNoRooms() {
        view.showEmpty();
    }

    public void loadRoomCalendar(int month) {
        ApiRequests.getRoomPriceCalendar(279, month, request);
    }

    @Override
    public void showCalendar(List<CalendarItemInfo> values) {
        // Builds a map keyed by date, where the later item wins when a date repeats. The first
        // item's date is passed with the map; when the list is empty, today's date from
        // DateUtils2.formatIsoDate is passed instead.
        HashMap<String, CalendarItemInfo> keys = new HashMap<>();
        for (CalendarItemInfo info : values) {
            keys.put(info.getCalendarDate(), info);
        }

        if (!values.isEmpty()) {
            view.showCalendar(values.get(0).getCalendarDate(), keys);
            return;
        }

        view.showCalendar(DateUtils2.formatIsoDate(Calendar.getInstance().getTime()), keys);
    }

    @Override
    public void showRoomCount(int pageIndex) {
        view.showPageIndex(pageIndex);
    }

    public void loadRoomPriceList(String start,
                                  String end,
                                  int pageIndex) {
        // HotelPresenter and StorePricePresenter send this same getRoomCount request.
        ApiRequests.getRoomCount(278, start, end, pageIndex, request);
    }
}
