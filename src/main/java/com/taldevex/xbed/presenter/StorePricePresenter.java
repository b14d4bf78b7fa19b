/*
 * Handles a store's price calendar, room counts, total price quotes and channel orders for a
 * StorePriceView. Each public method sends one ApiRequests call through the RoomPricePresenter
 * handler built in the constructor. The handler answers through the View2 methods here, and each
 * forwards one result or error kind to its own view method.
 */
package com.taldevex.xbed.presenter;

import android.text.TextUtils;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.QueryStorePriceInfo;
import com.taldevex.xbed.callback.RoomPricePresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.view.StorePriceView;
import com.taldevex.xbed.utils.AppApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StorePricePresenter implements RoomPricePresenter.View2 {

    private StorePriceView view;

    private RoomPricePresenter request;

    public StorePricePresenter(StorePriceView view) {
        this.view = view;

        request = new RoomPricePresenter(this, this.view.getContext());
    }


    public void loadPriceByMonth(int month) {
        // RoomTypePresenter.loadRoomCalendar sends this same request.
        ApiRequests.getRoomPriceCalendar(279, month, request);
    }

    @Override
    public void showStorePrice(QueryStorePriceInfo roomPrice) {
        view.showStorePrice(roomPrice);
    }

    @Override
    public void onQueryStorePriceError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showNoRooms() {
        // An empty result is shown as the view's empty-order state.
        view.showEmptyOrders();
    }

    @Override
    public void showCalendar(List<CalendarItemInfo> values) {
        // Dates become keys, and the later item wins when a date repeats. The first item's date is
        // passed with the map, or today's date from DateUtils2.formatIsoDate when the list is
        // empty.
        HashMap<String, CalendarItemInfo> keys = new HashMap<>();
        for (CalendarItemInfo info : values) {
            keys.put(info.getCalendarDate(), info);
        }

        if (!values.isEmpty()) {
            view.showPriceCalendar(values.get(0).getCalendarDate(), keys);
            return;
        }

        view.showPriceCalendar(DateUtils2.formatIsoDate(Calendar.getInstance().getTime()), keys);
    }

    @Override
    public void showRoomCount(int month) {
        // The number received selects a month on the view.
        view.selectMonth(month);
    }

    @Override
    public void onStatusError(String errorMsg) {
        // Status failures go to showCalendarError.
        view.showCalendarError(errorMsg);
    }

    public void loadCalendarPrices(String start,
                         String end,
                         int pageIndex) {
        ApiRequests.getRoomCount(278, start,
                end,
                pageIndex,
                request);
    }

    @Override
    public void onOrderSucceeded(String errorMsg) {
        // This callback shows its message through showPriceError.
        view.showPriceError(errorMsg);
    }

    /**
     * Order-related failures each have their own view method: order creation goes to
     * showBookError, an unavailable room to showStockError, a busy room to showRoomError and
     * room-count failures to showBlockError.
     */
    @Override
    public void onGenOrderError(String errorMsg) {
        view.showBookError(errorMsg);
    }

    @Override
    public void onRoomUnavailable(String errorMsg) {
        view.showStockError(errorMsg);
    }

    public void loadStorePrices(String start,
                                String end,
                                int pageIndex,
                                int channel) {
        // The range, page index and channel are sent unchanged.
        ApiRequests.getTotalPrice(288, start,
                end,
                pageIndex,
                channel,
                request);

    }

    @Override
    public void onRoomBusy(String errorMsg) {
        view.showRoomError(errorMsg);
    }

    public void loadPriceDetail(String start,
                                String end,
                                int pageIndex,
                                int channel,
                                String name,
                                String remark) {

        // A null or empty name is replaced by the application's getRealName value before the
        // request is sent. Any other name is sent as given.
        ApiRequests.createChannelOrder(291, start,
                end,
                pageIndex,
                channel, TextUtils.isEmpty(name) ? AppApplication.getInstance()
                        .getRealName() : name,
                remark,
                request);

    }

    @Override
    public void onRoomCountError(String errorMsg) {
        view.showBlockError(errorMsg);
    }

}
