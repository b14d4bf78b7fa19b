/*
 * Drives a store-room detail screen through a View2 callback. Room detail, calendar items and room
 * count are displayed, while detail, count and status failures each go to their own error method.
 * Unlike the other hooks, showRoomCount branches on the count before calling the view.
 */
package com.taldevex.xbed.callback;

import android.content.Context;
import android.util.Log;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.StoreRoomDetailInfo;

import java.util.List;

public class StoreRoomDetailPresenter extends ResponseHandler {
    private View2 view;
    public StoreRoomDetailPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onStoreRoomStatusFailed(String s) {
        view.onStatusError(s);
    }

    @Override
    protected void showRoomCount(final RoomCountInfo info){
        // Logs the count at verbose level, then sends a count of 0 to showNoRooms and any other
        // count to showRoomCount: for example, 5 leads to showRoomCount(5).
        Log.v("房间数量2", info.getRoomCount() + "");
        if (info.getRoomCount() != 0) {
            view.showRoomCount(info.getRoomCount());
        } else {
            view.showNoRooms();
        }
    }
    @Override
    protected void showStoreRoomDetail(StoreRoomDetailInfo info) {
        view.showDetail(info);
    }

    @Override
    protected void onStoreRoomDetailFailed(String s) {
        view.onDetailError(s);
    }

    @Override
    protected void onRoomCountFailed(String s) {
        view.onRoomCountError(s);
    }

    /**
     * Calendar data comes through the general showCalendar hook here, not through a store-calendar
     * hook.
     */
    @Override
    protected void showCalendar(List<CalendarItemInfo> items) {
        view.showCalendar(items);
    }

    public interface View2{
        void showNoRooms();
        void showDetail(StoreRoomDetailInfo info);
        void onDetailError(String s);
        void showCalendar(List<CalendarItemInfo> items);
        void showRoomCount(int roomCount);
        void onRoomCountError(String s);
        void onStatusError(String s);
    }
}
