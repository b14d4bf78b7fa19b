/*
 * Drives room booking for a PriceView: it loads a room's status calendar, gets price quotes,
 * creates orders and extends stays. Each public method sends one ApiRequests call through the
 * single OrderPresenter2 handler built in the constructor. Replies from all these requests arrive
 * back at this one object, and each View2 method maps one outcome to one view method.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.GenOrderInfo;
import com.taldevex.xbed.bean.QueryPriceInfo;
import com.taldevex.xbed.callback.OrderPresenter2;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.view.PriceView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class OrderPresenter implements OrderPresenter2.View2 {

    private PriceView view;

    private OrderPresenter2 request;

    public OrderPresenter(PriceView view) {
        this.view = view;

        this.request = new OrderPresenter2(this, this.view.getContext());
    }

    @Override
    public void onRetCodeError() {
        // A return-code error only hides the loading view; no message is shown.
        view.hideLoadingView();
    }

    public void loadRoomStatus(int roomId) {
        ApiRequests.getThreeMonthRoomsStatus(33, roomId, request);
    }

    public void submitOrder(int orderId,
                            String reason,
                            int code,
                            String phone,
                            int hours,
                            int index) {
        // Extends an existing order. The hours and index are passed through unchanged, together
        // with the reason, code and phone.
        ApiRequests.extendOverStayOrder(69, orderId,
                reason,
                code,
                phone,
                hours,
                index,
                request);
    }

    public void submitBooking(int roomId,
                              String start,
                              String end,
                              String phone, int durTime, boolean lastHour, int pPao,
                              int sPao,
                              int sPao60) {

        // the request expects 2 for a last-hour booking and 1 otherwise
        ApiRequests.calculatePrice(52, roomId,
                start,
                end,
                phone,
                durTime,
                lastHour ? 2 : 1,
                pPao,
                sPao,
                sPao60,
                request);
    }

    @Override
    public void showGenOrder(GenOrderInfo orderInfo) {
        // Only the order number and the check-in id from the created order reach the view.
        view.showPriceByDay(orderInfo.getOrderNo(), orderInfo.getCheckinId());
    }

    @Override
    public void showQueryPrice(QueryPriceInfo info) {
        view.showPrice(info);
    }

    @Override
    public void onExtendOrderError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showCalendar(List<CalendarItemInfo> values) {
        // Dates become map keys. If two items share a date, the later one replaces the earlier one
        // in the map, while the list keeps both.
        HashMap<String, CalendarItemInfo> keys = new HashMap<>();
        for (CalendarItemInfo info : values) {
            keys.put(info.getCalendarDate(), info);
        }

        // The first item's date goes to the view with the map. For example, a list of three items
        // with distinct dates yields a three-entry map plus the first item's date.
        if (!values.isEmpty()) {
            view.showDayPrices(values.get(0).getCalendarDate(), keys);
            return;
        }

        // An empty list still reaches the view, with an empty map and today's date formatted by
        // DateUtils2.formatIsoDate.
        view.showDayPrices(DateUtils2.formatIsoDate(Calendar.getInstance().getTime()), keys);
    }

    @Override
    public void onRoomStatusError(String errorMsg) {
        view.showCalendarError(errorMsg);
    }

    /**
     * Each failure kind has its own view method: room status goes to showCalendarError, the price
     * quote to showRangeError, an unavailable room to showStockError, other errors to
     * showInfoError and order creation to showSaveError.
     */
    @Override
    public void onQueryPriceError(String errorMsg) {
        view.showRangeError(errorMsg);
    }

    @Override
    public void onRoomNotAvailableError(String errorMsg) {
        view.showStockError(errorMsg);
    }

    @Override
    public void onUnusedError(String errorMsg) {
        view.showInfoError(errorMsg);
    }

    public void submitFullBooking(int roomId,
                                  String start,
                                  String end,
                                  String name,
                                  String phone,
                                  String idType,
                                  String idNo,
                                  int personOne21up,
                                  int pPao,
                                  int sPao,
                                  String sPao60,
                                  String remarks) {
        // Unlike submitBooking, this request carries the guest's name and identity fields and
        // sends sPao60 as a String. All twelve values go to createOrder in the given order.
        ApiRequests.createOrder(57, roomId,
                start,
                end, name, phone,
                idType,
                idNo,
                personOne21up,
                pPao,
                sPao,
                sPao60,
                remarks, request);
    }

    @Override
    public void onGenOrderError(String errorMsg) {
        view.showSaveError(errorMsg);
    }
}
