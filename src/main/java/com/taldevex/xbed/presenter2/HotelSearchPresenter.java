/*
 * Drives the hotel search screen: each fetch method sends one request through a RoomListRepository
 * created in initModel and routes the reply to the search view. Every observer follows the same
 * pattern. It adds its subscription to the inherited disposables and reports failures by toast,
 * mostly after handleError. On success it either hands a non-empty result to the view or calls a
 * separate view method for the null or empty case. The paged list requests pass the server's total
 * page count along with the items. fetchRoomTags also edits the returned tag lists before they are
 * displayed.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.MapRoomStoreInfo;
import com.taldevex.xbed.bean.QueryRoomTag;
import com.taldevex.xbed.bean.RoomListContent;
import com.taldevex.xbed.bean.SearchListInfo;
import com.taldevex.xbed.bean.StoreListInfo;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.callback.RoomListRepository;
import com.taldevex.xbed.contract.SearchContract;
import com.taldevex.xbed.contract.SearchContract.SearchView;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.http.HttpObserver;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class HotelSearchPresenter extends SearchContract.SearchPresenter {
    /**
     * Assigned only in initModel; every fetch method uses it, so initModel must run first.
     */
    private RoomListRepository hotelApi;

    @Override
    public void onCreate(Bundle savedInstanceState) { }

    @Override
    public void initModel() {
        hotelApi = new RoomListRepository();
    }

    @Override
    public void fetchTimestamp() {
        // Requests the server time; on failure the presenter falls back to
        // DateUtils2.getBusinessDate(), so the view receives a date value on both paths.
        hotelApi.loadTimestamp()
                .subscribe(new HttpObserver<Long>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ClickUtils.toast(context, msg);
                        view.showError(DateUtils2.getBusinessDate());
                    }

                    @Override
                    public void onResult(Long timestamp) {
                        // The millisecond timestamp is formatted with DateUtils2.formatMillis
                        // before it reaches the view.
                        view.showError(DateUtils2.formatMillis(timestamp));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each observer in this class adds its subscription to the inherited
                        // disposables, where it is held alongside the presenter's others.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchRoomList(int cityId, int district, int tradingArea, String checkInTime
            , String checkOutTime, String keyword, List<String> Label, int sort, boolean filter
            , String brand, String starLevel, int minPrice, int maxPrice, int currPage, int pageSize,
                              int adultNum, int childNum, String area, String latlon) {
        // All nineteen arguments are forwarded to loadRoomList in the declared order. Several
        // neighbours share a type (minPrice, maxPrice, currPage and pageSize are all ints), so a
        // swapped position would still compile; the repository parameters must line up one for
        // one.
        hotelApi.loadRoomList(cityId, district, tradingArea, checkInTime, checkOutTime, keyword, Label, sort
                , filter, brand, starLevel, minPrice, maxPrice, currPage, pageSize, adultNum, childNum
                , area, latlon)
                .subscribe(new HttpObserver<RoomListContent>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        view.showProgress();
                    }

                    @Override
                    public void onResult(RoomListContent roomListContent) {
                        // hideLoading runs before the size check, so it is called on both the
                        // empty and non-empty branches.
                        hideLoading();
                        // A null list and an empty list are treated alike and take the else
                        // branch. Only a list with at least one room reaches showRoomList,
                        // together with getTotalPages().
                        if (roomListContent.getRoomList() != null && roomListContent.getRoomList().size() > 0) {
                            ((SearchView) view).showRoomList(roomListContent.getRoomList(), roomListContent.getTotalPages());
                        } else {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }


    @Override
    public void fetchStoreList(int cityId, int districtId, int tradingAreaId, String checkInDate,
                               String checkOutDate, String keyword, List<String> roomFeatureTags, int sortType,
                               boolean freeOnly, String brandCode, String starLevel, int minPrice, int maxPrice,
                               int pageNo, int pageSize, int adultCount, int childCount, String extra1, String extra2) {
        // Uses the same forwarding rule as fetchRoomList: the nineteen arguments go to
        // loadStoreList in declared order, and adjacent int and String parameters would not be
        // caught if swapped.
        hotelApi.loadStoreList(cityId, districtId, tradingAreaId, checkInDate, checkOutDate, keyword, roomFeatureTags,
                sortType, freeOnly, brandCode, starLevel, minPrice, maxPrice, pageNo, pageSize, adultCount, childCount,
                extra1, extra2)
                .subscribe(new HttpObserver<StoreListInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        view.showProgress();
                        showToast(msg);
                    }

                    @Override
                    public void onResult(StoreListInfo storeListInfo) {
                        hideLoading();
                        // A null or empty getChannelHotelList() falls through to showCount, which
                        // receives the response's getIsEmptyCity() value instead of a list.
                        if (storeListInfo.getChannelHotelList() != null && storeListInfo.getChannelHotelList().size() > 0) {
                            ((SearchView) view).showStoreList(storeListInfo.getChannelHotelList()
                                    , storeListInfo.getTotalPages());
                        } else {
                            view.showCount(storeListInfo.getIsEmptyCity());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchMapRoomStores(int cityId, String checkInDate, String checkOutDate, int pageNo,
                                   boolean freeOnly, int pageSize) {
        // The reply is a single store summary rather than a paged list, so there is no empty
        // check. Its five fields are unpacked into separate showStoreInfo arguments.
        hotelApi.loadMapRoomStores(cityId, checkInDate, checkOutDate, pageNo, freeOnly, pageSize)
                .subscribe(new HttpObserver<MapRoomStoreInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResult(MapRoomStoreInfo roomStores) {
                        ((SearchView) view).showStoreInfo(roomStores.getChannelHotelId(), roomStores.getBuildingAddress()
                                , roomStores.getChainName(), roomStores.getRoomTypeList(), roomStores.getRoomList());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchRoomTags(String code) {
        // The code argument is only the request key; inside onFailure, the int parameter with the
        // same name shadows it.
        hotelApi.loadRoomTags(code)
                .subscribe(new HttpObserver<QueryRoomTag>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Unlike the other failure handlers in this class, this one does not call
                        // handleError; only the toast is shown.
                        showToast(msg);
                    }

                    @Override
                    public void onResult(QueryRoomTag o) {
                        // Prepend an "all" entry to both the district and trading area lists
                        List<Tag> districts = o.getDistrict();
                        // Both inserted entries take their code from R.string.area_all_code, and
                        // only their display names differ (area_all versus trading_area_all). For
                        // example, districts [A, B] become [All, A, B], putting the "all" choice
                        // first.
                        Tag district = new Tag();
                        district.setCname(view.getContext().getString(R.string.area_all));
                        district.setCode(view.getContext().getString(R.string.area_all_code));
                        // Inserting at index 0 changes the list owned by the response object, so
                        // the response itself now holds the extra entry.
                        districts.add(0, district);

                        // Room feature tags are passed on without an added entry; only districts
                        // and trading areas get one.
                        List<Tag> tradingAreas = o.getTradingArea();
                        Tag tradingArea = new Tag();
                        tradingArea.setCname(view.getContext().getString(R.string.trading_area_all));
                        tradingArea.setCode(view.getContext().getString(R.string.area_all_code));
                        tradingAreas.add(0, tradingArea);

                        ((SearchView) view).showRoomTags(districts, o.getRoomFeatureTag(), tradingAreas);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void fetchSearchSuggestions(String topSearchType, String keyword) {
        hotelApi.loadSearchSuggestions(topSearchType, keyword)
                .subscribe(new HttpObserver<List<SearchListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResult(List<SearchListInfo> suggestions) {
                        // A null or empty suggestion list leads to showEmpty rather than a
                        // showSearchSuggestions call with nothing in it.
                        if (suggestions != null && suggestions.size() > 0) {
                            ((SearchView) view).showSearchSuggestions(suggestions);
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void fetchFloorMap(String cityCode, String checkinDate, String checkoutDate,
                              int pageNo, boolean filter, int pageSize) {
        // cityCode here is a String, unlike the int cityId taken by the list requests.
        hotelApi.loadFloorMap(cityCode, checkinDate, checkoutDate, pageNo, filter, pageSize)
                .subscribe(new HttpObserver<List<FloorMapInfoItem>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        view.hideRefreshing();
                    }

                    @Override
                    public void onResult(List<FloorMapInfoItem> infoList) {
                        hideLoading();
                        // As with the room and store lists, hideLoading has already run. A null or
                        // empty floor list then calls showRefreshing instead of showFloorMap.
                        if (infoList != null && infoList.size() > 0) {
                            ((SearchView) view).showFloorMap(infoList);
                        } else {
                            view.showRefreshing();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

}
