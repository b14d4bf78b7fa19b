/*
 * Loads booking data for one room through a RoomRepository created in initModel: a per-day
 * calendar, the room's detail for a date range, and a room count for check-in and check-out dates.
 * The calendar reply is reindexed into a map keyed by date and shown starting from the first
 * returned date, or from today when the list is empty. Each request adds its subscription to the
 * inherited disposables. Each failure goes through handleError and a toast before one more view
 * call, which differs per method.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.callback.RoomRepository;
import com.taldevex.xbed.contract.RoomCalendarContract;
import com.taldevex.xbed.contract.RoomCalendarContract.RoomCalendarView;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.http.HttpObserver;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RoomCalendarPresenter extends RoomCalendarContract.RoomCalendarPresenter {
    /**
     * Assigned only in initModel, which must run before any fetch method.
     */
    private RoomRepository calendarApi;

    @Override
    public void onCreate(Bundle savedInstanceState) { }

    @Override
    public void initModel() {
        calendarApi = new RoomRepository();
    }

    @Override
    public void fetchTimestamp() {

    }

    @Override
    public void fetchCalendarItems(int channelHotelRoomRelationId) {
        calendarApi.loadCalendarItems(channelHotelRoomRelationId)
                .subscribe(new HttpObserver<List<CalendarItemInfo>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        // The failure message is passed to both showToast and view.showWarning.
                        view.showWarning(msg);
                    }

                    @Override
                    public void onResult(List<CalendarItemInfo> items) {
                        // The map is keyed by getCalendarDate(), so each date maps to one item,
                        // and if two items share a date the later one in the list replaces the
                        // earlier. For example, three items covering two distinct dates leave a
                        // map of size two. The HashMap keeps no order, so the start date comes
                        // from items.get(0), that is, from list order rather than from the
                        // smallest key.
                        HashMap<String, CalendarItemInfo> roomFlagList = new HashMap<>();
                        for (CalendarItemInfo item : items) {
                            roomFlagList.put(item.getCalendarDate(), item);
                        }

                        // Start the calendar at the first returned date, or today when nothing came back
                        if (!items.isEmpty()) {
                            ((RoomCalendarView) view)
                                    .showCalendar(items.get(0).getCalendarDate(), roomFlagList);
                        } else {
                            ((RoomCalendarView) view).showCalendar
                                    (DateUtils2.formatIsoDate(Calendar.getInstance().getTime())
                                            , roomFlagList);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchRoomDetail(int channelHotelRoomId, String startDate, String endDate) {
        // The dates are passed as strings without parsing, so their format is whatever the
        // repository expects.
        calendarApi.loadRoomDetail(channelHotelRoomId, startDate, endDate)
                .subscribe(new HttpObserver<RoomDetailInfos>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void onResult(RoomDetailInfos roomDetailInfos) {
                        // The detail object goes to the view unchanged, with no null check.
                        view.showRoomDetail(roomDetailInfos);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchRoomCount(int channelHotelRoomId, String checkindate, String checkoutdate) {
        calendarApi.loadRoomCount(channelHotelRoomId, checkindate, checkoutdate)
                .subscribe(new HttpObserver<RoomCountInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onResult(RoomCountInfo roomCountInfo) {
                        // Only a count of exactly zero takes the empty branch; any other value,
                        // including a negative one, goes to showMinNights as given.
                        if (roomCountInfo.getRoomCount() != 0) {
                            view.showMinNights(roomCountInfo.getRoomCount());
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
