package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.View;

import com.taldevex.xbed.bean.RoomItem;

import java.util.List;

/**
 * Rooms of the building tapped on the map. The rows are RoomRecyclerAdapter's room cards; a tap
 * reports the row's room.
 */
public class FloorRoomAdapter extends RoomRecyclerAdapter {

    public FloorRoomAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the list by reference and does not notify; the caller refreshes.
     */
    public void setRoomList(List<RoomItem> rooms) {
        setRooms(rooms);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            setClickListener(null);
            return;
        }
        setClickListener(new OnRoomClickListener() {
            @Override
            public void onRoomClick(View view, RoomItem room) {
                listener.onItemClick(view, room);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RoomItem roomItem);
    }
}
