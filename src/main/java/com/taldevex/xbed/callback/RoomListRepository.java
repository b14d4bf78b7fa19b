/*
 * Builds the search requests behind room and store listings, map buildings, room tags, search
 * suggestions and the server time, each returned as an Observable wrapped by applyTransformer. The
 * room list and store list share putRoomListParams, which leaves filters out when they hold their
 * default values; the map queries fill their own smaller bodies. Each public method creates a new
 * body map, builds headers from it with RequestHeaders and then calls ApiService.
 */
package com.taldevex.xbed.callback;

import static com.taldevex.xbed.utils.http.ApiTransformer.applyTransformer;

import android.text.TextUtils;

import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.MapRoomStoreInfo;
import com.taldevex.xbed.bean.QueryRoomTag;
import com.taldevex.xbed.bean.RoomListContent;
import com.taldevex.xbed.bean.SearchListInfo;
import com.taldevex.xbed.bean.StoreListInfo;
import com.taldevex.xbed.contract.SearchContract;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RoomListRepository implements SearchContract.SearchRepository {

    /**
     * Writes the shared filter set into the caller's bodyMap. Default values are left out rather
     * than sent: zero bed counts and chain, a district or trading area that is empty or "-1", no
     * tags, a false immediate check-in, orderBy -1 and rentType 3.
     */
    private void putRoomListParams(int bedCount, int bedroomNum, int chainId, String city, String district,
                                   String endDate, List<String> indiviTags, int isAvailableOnly, boolean isImmediateCheckin,
                                   int maxPrice, int minPrice, int orderBy, int rentType, int size,
                                   int start, String startDate, String tradingArea, Map<String, Object> bodyMap){
        if (bedCount != 0) {
            bodyMap.put("bedCount", bedCount);
        }
        if (bedroomNum != 0) {
            bodyMap.put("bedroomNum", bedroomNum);
        }
        if (chainId != 0) {
            bodyMap.put("chainId", chainId);
        }
        bodyMap.put("city", city);
        // TextUtils.isEmpty treats null like "", so a null district is skipped without error, and
        // "-1" is skipped the same way.
        if (!TextUtils.isEmpty(district) && !"-1".equals(district)) {
            bodyMap.put("district", district);
        }
        bodyMap.put("endDate", endDate);

        // StringUtil.joinList joins the tags into one value under the singular key indiviTag; a
        // null or empty list sends no key.
        if (indiviTags != null && indiviTags.size() > 0) {
            bodyMap.put("indiviTag", StringUtil.joinList(indiviTags));
        }
        bodyMap.put("isAvailableOnly", isAvailableOnly);
        // Only true is sent and false leaves the key out, unlike the map queries below, which
        // always send this flag.
        if (isImmediateCheckin) {
            bodyMap.put("isImmediateCheckin", isImmediateCheckin);
        }
        // Prices are multiplied by 100 before sending, and maxPrice is sent only when below 2000:
        // 500 goes out as 50000, while 2000 or more sends no maxPrice at all.
        if (maxPrice < 2000) {
            bodyMap.put("maxPrice", maxPrice * 100);
        }
        // A minPrice of 0 is left out, and 150 goes out as 15000.
        if (minPrice != 0) {
            bodyMap.put("minPrice", minPrice * 100);
        }
        if (orderBy != -1) {
            bodyMap.put("orderBy", orderBy);
        }
        // A rentType of 3 is left out; any other value, negative included, is sent as it is.
        if (rentType != 3) {
            bodyMap.put("rentType", rentType);
        }
        // size, start and startDate, like city, endDate and isAvailableOnly above, are written
        // unconditionally, so a null startDate still goes into the map.
        bodyMap.put("size", size);
        bodyMap.put("start", start);
        bodyMap.put("startDate", startDate);
        if (!TextUtils.isEmpty(tradingArea) && !"-1".equals(tradingArea)) {
            bodyMap.put("tradingArea", tradingArea);
        }
    }

    /**
     * Only headers are sent: the body map stays empty and serves just to build them, and
     * getServerTime's Long is returned.
     */
    @Override
    public Observable<Long> loadTimestamp() {
        HashMap<String, Object> bodyMap = new HashMap<>();
        RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getServerTime(RequestHeaders.createHeaders(bodyMap)));
    }

    /**
     * Fills the body through putRoomListParams before building headers, so the headers are made
     * from the finished body, and returns searchRoomList's RoomListContent.
     */
    @Override
    public Observable<RoomListContent> loadRoomList(int bedCount, int bedroomNum, int chainId, String city, String district,
                                           String endDate, List<String> indiviTags, int isAvailableOnly, boolean isImmediateCheckin,
                                           String keyWord, String operateCode, int maxPrice, int minPrice, int orderBy,
                                           int rentType, int size, int start, String startDate, String tradingArea) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        putRoomListParams(bedCount, bedroomNum, chainId, city, district, endDate, indiviTags, isAvailableOnly,
                isImmediateCheckin, maxPrice, minPrice, orderBy, rentType, size, start, startDate,  tradingArea, bodyMap);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .searchRoomList(headers, bodyMap));
    }

    @Override
    public Observable<MapRoomStoreInfo> loadMapRoomStores(int buildingId, String endDate, String startDate,
                                                 int isAvailableOnly, boolean isImmediateCheckin, int rentType) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("buildingId", buildingId);
        bodyMap.put("endDate", endDate);
        bodyMap.put("startDate", startDate);
        // Here isAvailableOnly is left out when it is 0, while putRoomListParams always sends it;
        // isImmediateCheckin and rentType are sent whatever their value.
        if (isAvailableOnly != 0) {
            bodyMap.put("isAvailableOnly", isAvailableOnly);
        }
        bodyMap.put("isImmediateCheckin", isImmediateCheckin);
        bodyMap.put("rentType", rentType);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRoomsByBuilding(headers, bodyMap));
    }

    /**
     * Headers are built inline from the one-key body, and that same map is then passed as the
     * request body.
     */
    @Override
    public Observable<QueryRoomTag> loadRoomTags(String city) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("city", city);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .queryRoomTag(RequestHeaders.createHeaders(bodyMap), bodyMap));
    }

    @Override
    public Observable<List<SearchListInfo>> loadSearchSuggestions(String city, String keyword) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("city", city);
        bodyMap.put("keyword", keyword);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .searchMoreSubAllTag(headers, bodyMap));
    }

    /**
     * Uses the same filter rules as loadMapRoomStores but is keyed on city instead of buildingId,
     * and getMapBuilding answers it.
     */
    @Override
    public Observable<List<FloorMapInfoItem>> loadFloorMap(String city, String endDate, String startDate,
                                                  int isAvailableOnly, boolean isImmediateCheckin, int rentType) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("city", city);
        bodyMap.put("endDate", endDate);
        bodyMap.put("startDate", startDate);
        if (isAvailableOnly != 0) {
            bodyMap.put("isAvailableOnly", isAvailableOnly);
        }
        bodyMap.put("isImmediateCheckin", isImmediateCheckin);
        bodyMap.put("rentType", rentType);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getMapBuilding(headers, bodyMap));
    }

    /**
     * Takes the same parameters and builds the same body as loadRoomList; only the endpoint
     * differs, with getChannelHotelList returning StoreListInfo.
     */
    @Override
    public Observable<StoreListInfo> loadStoreList(int bedCount, int bedroomNum, int chainId, String city, String district,
                                          String endDate, List<String> indiviTags, int isAvailableOnly, boolean isImmediateCheckin,
                                          String keyWord, String operateCode, int maxPrice, int minPrice, int orderBy,
                                          int rentType, int size, int start, String startDate, String tradingArea) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        putRoomListParams(bedCount, bedroomNum, chainId, city, district, endDate, indiviTags, isAvailableOnly,
                isImmediateCheckin, maxPrice, minPrice, orderBy, rentType, size, start, startDate,  tradingArea, bodyMap);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getChannelHotelList(headers, bodyMap));
    }
}
