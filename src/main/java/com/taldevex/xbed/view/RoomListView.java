package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.StoreRoomListInfo;

import java.util.List;

/**
 * Room list + map screen (RoomListActivity). presenter.RoomListPresenter reports through
 * FloorMapView; the defaults below hand each of its callbacks to the matching method here.
 * Request types: 88 room list, 257 city buildings, 258 building rooms, 259 nearby buildings.
 */
public interface RoomListView extends FloorMapView {

    void onFloorMapLoaded(FloorMapInfo floorMapInfo);

    void onRoomListLoaded(RoomListInfo roomListInfo);

    void onRoomListFailed(String msg);

    void onFloorRoomsLoaded(List<RoomItem> list);

    void onCityError(String s);

    void onLoadError(String s);

    void onLocationError(String s);

    void onMapItemsLoaded(List<FloorMapInfoItem> list);

    // 257 success
    @Override
    default void showFloorMap(FloorMapInfo result) {
        onFloorMapLoaded(result);
    }

    // 280 (store list) is not requested by this screen
    @Override
    default void showStoreRoomList(StoreRoomListInfo result) {
    }

    // 88 success
    @Override
    default void showRoomList(RoomListInfo result) {
        onRoomListLoaded(result);
    }

    // 258 success
    @Override
    default void showRooms(List<RoomItem> roomItems) {
        onFloorRoomsLoaded(roomItems);
    }

    // 259 success
    @Override
    default void showFloorItems(List<FloorMapInfoItem> result) {
        onMapItemsLoaded(result);
    }

    // 257 failure
    @Override
    default void showError(String text) {
        onCityError(text);
    }

    // 258 failure
    @Override
    default void showMoreError(String text) {
        onLoadError(text);
    }

    // 280 failure
    @Override
    default void showFilterError(String text) {
        onLoadError(text);
    }

    // 88 failure
    @Override
    default void showCheckError(String text) {
        onRoomListFailed(text);
    }

    // 259 failure
    @Override
    default void showDateError(String text) {
        onLocationError(text);
    }
}
