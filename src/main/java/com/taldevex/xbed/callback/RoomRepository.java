/*
 * Builds the room-calendar requests for RoomCalendarContract: server time, room-type details and
 * room count for a date range, and a price calendar. Each method creates headers from the same
 * parameter map it sends, gets ApiService from the HttpManager singleton and returns the
 * observable wrapped by ApiTransformer.
 */
package com.taldevex.xbed.callback;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.RoomCountInfo;
import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.contract.RoomCalendarContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.ApiTransformer;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class RoomRepository implements RoomCalendarContract.RoomCalendarRepository {
    @Override
    public Observable<Long> loadTimestamp() {
        // Server time takes no parameters, so headers are built from a fresh empty map and only
        // the headers are sent.
        HashMap<String, String> headers = RequestHeaders.createHeaders(new HashMap<String, Object>());
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getServerTime(headers));
    }

    @Override
    public Observable<RoomDetailInfos> loadRoomDetail(int hotelId, String currentDate, String currentDate1) {
        // The hotelId argument is sent as roomTypeId. The two date strings become startDate and
        // endDate in that order, so the first argument must be the start of the range.
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomTypeId", hotelId);
        params.put("startDate", currentDate);
        params.put("endDate", currentDate1);
        HashMap<String, String> headers = RequestHeaders.createHeaders(params);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRoomTypeInfo(headers, params));
    }

    @Override
    public Observable<RoomCountInfo> loadRoomCount(int hotelId, String currentDate, String currentDate1) {
        // Sends the same three parameters as loadRoomDetail, but calls the room-count endpoint and
        // yields a RoomCountInfo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomTypeId", hotelId);
        params.put("startDate", currentDate);
        params.put("endDate", currentDate1);
        HashMap<String, String> headers = RequestHeaders.createHeaders(params);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRoomCount(headers, params));
    }

    @Override
    public Observable<List<CalendarItemInfo>> loadCalendarItems(int hotelId) {
            // Only roomTypeId is sent; the price calendar request carries no date range.
            HashMap<String, Object> params = new HashMap<>();
            params.put("roomTypeId", hotelId);
            HashMap<String, String> headers = RequestHeaders.createHeaders(params);
            return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                    .getRoomPriceCalendar(headers, params));

    }
}
