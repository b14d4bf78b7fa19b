/*
 * Fetches room evaluations as Observables: the latest comments of one room and the paged ratings
 * of a room type. Each call fills a body map, builds headers from it and wraps the ApiService call
 * with applyTransformer.
 */
package com.taldevex.xbed.callback;

import static com.taldevex.xbed.utils.http.ApiTransformer.applyTransformer;

import com.taldevex.xbed.bean.RoomEvaluation;
import com.taldevex.xbed.contract.RoomEvaluationContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;

import io.reactivex.Observable;

public class RoomEvaluationRepository implements RoomEvaluationContract.RoomEvaluationRepository {

    @Override
    public Observable<RoomEvaluation> loadLatestEvaluations(int page, int roomId, int size) {
        // The two queries use different keys: this one uses roomId and size, while
        // loadAllEvaluations uses roomTypeId and pageSize, so each must keep its own names.
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("roomId", roomId);
        bodyMap.put("page", page);
        bodyMap.put("size", size);
        // Headers are built only after all three keys are in place.
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRoomComment(headers, bodyMap));
    }

    @Override
    public Observable<RoomEvaluation> loadAllEvaluations(int page, int roomTypeId, int pageSize) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("roomTypeId", roomTypeId);
        bodyMap.put("page", page);
        bodyMap.put("pageSize", pageSize);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getRatingList(headers, bodyMap));
    }
}
