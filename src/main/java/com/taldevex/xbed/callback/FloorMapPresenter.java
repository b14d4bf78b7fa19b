/*
 * Connects ResponseHandler's map and room-list hooks to a FloorMapView: floor maps, room lists,
 * store room lists, map item lists and their failures. Each override hands its argument straight
 * to the view method of the same name and never calls the superclass. The only state is the view,
 * which is set in the constructor.
 */
package com.taldevex.xbed.callback;

import android.content.Context;
import android.util.Log;

import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.StoreRoomListInfo;

import java.util.List;

public class FloorMapPresenter extends ResponseHandler {
    private FloorMapView view;

    public FloorMapPresenter(FloorMapView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void showFloorMap(FloorMapInfo info) {
        view.showFloorMap(info);
    }

    @Override
    protected void showRoomList(RoomListInfo info) {
        view.showRoomList(info);
    }

    @Override
    protected void showStoreRoomList(StoreRoomListInfo info) {
        view.showStoreRoomList(info);
    }

    @Override
    protected void onRoomListFailed(String message) {
        view.onRoomListFailed(message);
    }

    @Override
    protected void onStoreRoomListFailed(String message) {
        view.onStoreRoomListFailed(message);
    }

    @Override
    protected void onFloorMapFailed(String message) {
        view.onFloorMapFailed(message);
    }

    /**
     * This class has no success hook for the near-building request, so the view hears about that
     * request only when it fails.
     */
    @Override
    protected void onNearBuildingFailed(String message) {
        view.onNearBuildingFailed(message);
    }

    @Override
    protected void onMapRoomListFailed(String message) {
        view.onMapRoomListFailed(message);
    }

    @Override
    protected void showFloorMapItems(List<FloorMapInfoItem> items) {
        view.showFloorMapItems(items);
    }

    @Override
    protected void showRoomItems(List<RoomItem> items) {
        // Writes a verbose log line under a fixed tag before passing the items on; the log does
        // not affect the view call.
        Log.v("定位成功","M");
        view.showRoomItems(items);
    }

    /**
     * The interface has ten methods: five receive loaded data and five receive failure messages,
     * each taking exactly what the handler passed.
     */
    public interface FloorMapView{
        void showFloorMap(FloorMapInfo info);

        void showRoomList(RoomListInfo info);

        void showStoreRoomList(StoreRoomListInfo info);

        void onRoomListFailed(String message);

        void showRoomItems(List<RoomItem> items);

        void onStoreRoomListFailed(String message);

        void showFloorMapItems(List<FloorMapInfoItem> items);

        void onMapRoomListFailed(String message);

        void onFloorMapFailed(String message);

        void onNearBuildingFailed(String message);
    }
}
