/*
 * Forwards nearby room results, a list of NearRoomData, or failure text from ResponseHandler
 * overrides to a two-method Listener without changing them.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.NearRoomData;

import java.util.List;

public class NearRoomCallback extends ResponseHandler {

    public interface Listener {
        void showToast(String message);

        void showNearRooms(List<NearRoomData> rooms);
    }

    private Listener listener;

    /**
     * The listener must not be null; each override uses it directly.
     */
    public NearRoomCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onNearRoomFailed(String message) {
        listener.showToast(message);
    }

    @Override
    protected void showNearRooms(List<NearRoomData> rooms) {
        listener.showNearRooms(rooms);
    }

}

//end of class
