/*
 * Builds room search and map queries from filter values and sends them through ApiRequests with a
 * FloorMapPresenter loader, which is built with this object as its callback target. Before
 * sending, the request methods reshape their inputs. They join tags into one string, or pack them
 * into JSON parameters through JsonParams. They turn booleans into 1 or 0, a null sort tag into a
 * null code, and times into times multiplied by 100. The overrides pass each list, map or error
 * result to the matching FloorMapView method.
 */
package com.taldevex.xbed.presenter;

import android.util.Log;

import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.StoreRoomListInfo;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.callback.FloorMapPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.JsonParams;
import com.taldevex.xbed.view.FloorMapView;

import java.util.List;

public class RoomListPresenter implements FloorMapPresenter.FloorMapView {
    private FloorMapView view;
    private FloorMapPresenter loader;

    public RoomListPresenter(FloorMapView view) {
        this.view = view;
        loader = new FloorMapPresenter(this, view.getContext());
    }

    public void requestFilteredRooms(String location, int page, int size, Tag sortType, int bedroomCount, int livingroomCount, List<String> tags, int startTime, int endTime, String facility, String site, boolean position, boolean clear) {
        // tags are sent as one comma-separated string
        StringBuilder builder = new StringBuilder();
        // Tags must be non-null. Separators go between items only, so ["a","b","c"] gives "a,b,c",
        // one tag gives just that tag, and an empty list gives "".
        for (int i = 0; i < tags.size(); i++) {
            if (i != tags.size() - 1)
                builder.append(tags.get(i)).append(",");
            else
                builder.append(tags.get(i));

        }
        // A null sortType sends a null code instead of failing. The position and clear flags go as
        // 1 or 0, and the last count sent is fixed at 20.
        ApiRequests.getChannelHotelList(280, location, page, size, sortType != null ? sortType.getCode() : null, bedroomCount, livingroomCount, builder.toString(), startTime, endTime, facility, site, position ? 1 : 0, clear ? 1 : 0, 20, loader);
    }

    public void requestFilteredRoomsPaged(String location, int page, int size, Tag sortType, int bedroomCount, int livingroomCount, List<String> tags, int startTime, int endTime, String facility, String site, boolean position, boolean clear, String name, int length) {
        // Filters are packed into JSON by JsonParams instead of being joined by hand. The name is
        // sent only when page is 0, and later pages send null.
        ApiRequests.searchTagRoomList(88, location, position, clear, page, JsonParams.buildSearchParams(sortType == null ? null : sortType.getCode(), bedroomCount, livingroomCount, tags, startTime, endTime, facility, site), 20, size, page == 0 ? name : null, length, loader);
    }

    public void requestNearbyRooms(int type, int bedroomCount, int livingroomCount, List<String> facilities, int startTime, int endTime, String location, String coordinate) {
        // Both times are multiplied by 100 before sending. For example, a startTime of 20 is sent
        // as 2000.
        ApiRequests.getRoomsByBuilding(258, type, JsonParams.buildBedroomTags(bedroomCount, livingroomCount, facilities), startTime * 100, endTime * 100, location, coordinate, loader);
    }

    public void requestRoomsByArea(String aid, int bedroomCount, int livingroomCount, List<String> facilities, int startTime, int endTime, String location, String coordinate) {
        // Sends the same bedroom and facility tags and the same times multiplied by 100 as
        // requestNearbyRooms, together with the area id and a fixed map-provider string.
        ApiRequests.getMapBuilding(257, aid, JsonParams.buildBedroomTags(bedroomCount, livingroomCount, facilities), "AMAP", startTime * 100, endTime * 100, location, coordinate, loader);
    }

    public void requestAmapRooms(int areaId, int page, String location, String coordinate, int bedroomCount, int livingroomCount, List<String> facilities, int startTime, int endTime, String city, String adCode) {
        // Uses the same tag building and time scaling as the two methods above, and adds the
        // paging, city and ad code values.
        ApiRequests.requestNearBuilding(259, areaId, page, location, coordinate, "AMAP", JsonParams.buildBedroomTags(bedroomCount, livingroomCount, facilities), startTime * 100, endTime * 100, city, adCode, loader);
    }

    @Override
    public void showRoomList(RoomListInfo roomListInfo) {
        view.showRoomList(roomListInfo);
    }

    @Override
    public void showStoreRoomList(StoreRoomListInfo storeRoomListInfo) {
        view.showStoreRoomList(storeRoomListInfo);
    }

    @Override
    public void showFloorMap(FloorMapInfo floorMapInfo) {
        view.showFloorMap(floorMapInfo);
    }

    @Override
    public void onStoreRoomListFailed(String filterError) {
        view.showFilterError(filterError);
    }

    @Override
    public void onRoomListFailed(String checkError) {
        view.showCheckError(checkError);
    }

    @Override
    public void onNearBuildingFailed(String dateError) {
        view.showDateError(dateError);
    }

    @Override
    public void onFloorMapFailed(String floorMapError) {
        view.showError(floorMapError);
    }

    @Override
    public void showRoomItems(List<RoomItem> roomItemList) {
        view.showRooms(roomItemList);
    }

    @Override
    public void onMapRoomListFailed(String moreError) {
        view.showMoreError(moreError);
    }

    @Override
    public void showFloorMapItems(List<FloorMapInfoItem> floorMapInfoItems) {
        // Writes a verbose log entry before the items are forwarded.
        Log.v("定位成功", "C");
        view.showFloorItems(floorMapInfoItems);
    }
}
