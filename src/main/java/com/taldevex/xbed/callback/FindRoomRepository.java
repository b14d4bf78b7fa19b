/*
 * Requests a page of rooms for the collect-room contract and returns the transformed service
 * observable.
 */
package com.taldevex.xbed.callback;

import com.taldevex.xbed.bean.FindRoomLIstInfo;
import com.taldevex.xbed.contract.CollectRoomContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.ApiTransformer;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;

import io.reactivex.Observable;

public class FindRoomRepository implements CollectRoomContract.CollectRoomRepository {
    @Override
    public Observable<FindRoomLIstInfo> loadCollectRooms(int page, int pageSize, int store) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The page size is sent under the key size and the store argument under the key type, so
        // the server receives page, size and type.
        paramsMap.put("page", page);
        paramsMap.put("size", pageSize);
        paramsMap.put("type", store);
        // Headers are built only after all three parameters are in the map.
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .recommendRoom(headers, paramsMap));
    }

}
