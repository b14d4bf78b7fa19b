/*
 * Creates the network requests for the room-detail contract. One loads room details by id and rent
 * type; the other sends a collect-room request and yields an Integer. Both build a parameter map,
 * derive headers from it, call ApiService through the HttpManager singleton and wrap the result
 * with ApiTransformer.
 */
package com.taldevex.xbed.callback;

import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.contract.RoomDetailContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.ApiTransformer;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;

import io.reactivex.Observable;

public class RoomDetailRepository implements RoomDetailContract.RoomDetailRepository {
    @Override
    public Observable<RoomDetailInfos> loadRoomDetail(int id, int type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("roomId", id);
        paramsMap.put("rentType", type);
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRoomDetail(headers, paramsMap));

    }

    @Override
    public Observable<Integer> loadRoomCount(int hotelId, int type, int rentType) {
        // The first argument is sent under the key roomId, alongside type and rentType, to the
        // collectRoom endpoint.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("roomId", hotelId);
        paramsMap.put("type", type);
        paramsMap.put("rentType", rentType);
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .collectRoom(headers, paramsMap));
    }

}
