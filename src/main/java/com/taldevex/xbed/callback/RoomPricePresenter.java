/*
 * Routes store-room pricing, availability, calendar and order responses to a View2 callback. Most
 * overrides forward their argument unchanged; showRoomCount is the only one with logic, choosing
 * between an empty-state call and a count display. Calendar data arrives here through the
 * store-calendar hook but reaches the view as showCalendar. The room-unavailable, room-busy and
 * order-succeeded hooks each have their own view method.
 */
package com.taldevex.xbed.callback;

import android.content.Context;
import android.util.Log;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.QueryStorePriceInfo;
import com.taldevex.xbed.bean.RoomCountInfo;

import java.util.List;

public class RoomPricePresenter extends ResponseHandler {
    private View2 view;

    public RoomPricePresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onStoreRoomUnavailable(String s) {
        view.onRoomUnavailable(s);
    }

    @Override
    protected void onStoreRoomBusy(String s) {
        view.onRoomBusy(s);
    }

    /**
     * The success string is passed through as is; the presenter does not parse it.
     */
    @Override
    protected void onStoreOrderSucceeded(String info) {
        view.onOrderSucceeded(info);
    }

    @Override
    protected void onStoreRoomStatusFailed(String s) {
        view.onStatusError(s);
    }

    @Override
    protected void showQueryStorePrice(QueryStorePriceInfo info){
        view.showStorePrice(info);
    }

    @Override
    protected void showRoomCount(final RoomCountInfo info){
        // Logs the count at verbose level before branching. A count of 0 calls showNoRooms, and
        // any other value calls showRoomCount: for example, 2 leads to showRoomCount(2).
        Log.v("房间数量1", info.getRoomCount() + "");
        if (info.getRoomCount() != 0) {
            view.showRoomCount(info.getRoomCount());
        } else {
            view.showNoRooms();
        }
    }

    @Override
    protected void onQueryStorePriceFailed(String s) {
        view.onQueryStorePriceError(s);
    }

    @Override
    protected void onRoomCountFailed(String s) {
        view.onRoomCountError(s);
    }

    @Override
    protected void showStoreCalendar(List<CalendarItemInfo> items) {
        view.showCalendar(items);
    }

    @Override
    protected void onGenOrderFailed(String s) {
        view.onGenOrderError(s);
    }

    public interface View2{
        void showNoRooms();
        void showStorePrice(QueryStorePriceInfo info);
        void onStatusError(String s);
        void onQueryStorePriceError(String s);
        void showCalendar(List<CalendarItemInfo> items);
        void showRoomCount(int roomCount);
        void onRoomCountError(String s);
        void onGenOrderError(String s);
        void onRoomUnavailable(String s);
        void onRoomBusy(String s);
        void onOrderSucceeded(String info);
    }
}
