/*
 * Converts a room-count response into one of two View2 calls, depending on whether the count is
 * zero, and forwards count-loading failures.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.RoomCountInfo;

public class RoomCountPresenter extends ResponseHandler {
    private View2 view;
    public RoomCountPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showRoomCount(final RoomCountInfo info){
        // A count of 0 selects showNoRooms. Any other value goes to showRoomCount, including
        // negative values: for example, 3 leads to showRoomCount(3). The info object must be
        // non-null because getRoomCount is called on it.
        if (info.getRoomCount() != 0) {
            view.showRoomCount(info.getRoomCount());
        } else {
            view.showNoRooms();
        }
    }

    @Override
    protected void onRoomCountFailed(String s) {
        view.onRoomCountError(s);
    }

    public interface View2{
        void showNoRooms();
        void showRoomCount(int roomCount);
        void onRoomCountError(String s);
    }
}
