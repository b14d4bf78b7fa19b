/*
 * Extends BaseView with callbacks for whole results (floor map, store room list and room list) and
 * for bare lists of rooms or floor items. It also declares five distinct error callbacks, each a
 * separate method that every implementer must provide.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.StoreRoomListInfo;

import java.util.List;

public interface FloorMapView extends BaseView {

    void showFloorMap(FloorMapInfo result);

    void showStoreRoomList(StoreRoomListInfo result);

    void showRoomList(RoomListInfo result);

    void showRooms(List<RoomItem> roomItems);

    void showFloorItems(List<FloorMapInfoItem> result);

    void showError(String text);

    void showMoreError(String text);

    void showFilterError(String text);

    void showCheckError(String text);

    void showDateError(String text);
}
