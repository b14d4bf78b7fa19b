/*
 * Looks up rooms near a location for a NearRoomView and passes either the room list or an error
 * message to the view.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.NearRoomData;
import com.taldevex.xbed.callback.NearRoomCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.NearRoomView;

import java.util.List;

public class NearRoomPresenter implements NearRoomCallback.Listener {
    private NearRoomView view;
    private NearRoomCallback request;

    public NearRoomPresenter(NearRoomView view) {
        this.view = view;
        request = new NearRoomCallback(this, view.getContext());
    }

    public void loadNearRooms(double longitude, double latitude) {
        // Arguments arrive longitude first, but ApiRequests receives latitude first. For example,
        // loadNearRooms(113.9, 22.5) sends 22.5 and then 113.9, so callers must keep this
        // parameter order.
        ApiRequests.requestNearRoomsByLocation(81, latitude, longitude, request);
    }

    @Override
    public void showToast(String msg) {
        view.showError(msg);
    }

    @Override
    public void showNearRooms(List<NearRoomData> datas) {
        view.showNearRooms(datas);
    }
}
