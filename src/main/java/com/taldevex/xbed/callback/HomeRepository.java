/*
 * Supplies the home screen's network data as Observables: recommended page content, hot cities and
 * a server time value. Each method builds a body map, derives headers from it with RequestHeaders
 * and wraps the ApiService call with applyTransformer.
 */
package com.taldevex.xbed.callback;

import static com.taldevex.xbed.utils.http.ApiTransformer.applyTransformer;

import com.taldevex.xbed.bean.HomePageContent;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.contract.HomePageContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * HomeRepository
 * 获取首页数据
 */
public class HomeRepository implements HomePageContract.HomeRepository {

    @Override
    public Observable<HomePageContent> loadHomePage() {
        // The body stays empty and serves only as input to createHeaders; getHomePageRecommend
        // receives just the headers.
        HashMap<String, Object> bodyMap = new HashMap<>();
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getHomePageRecommend(headers));
    }

    @Override
    public Observable<List<HotCity>> loadHotCities(int num, boolean showPic) {
        // The body is the same as in the city screen's hot-city query, holding num and showPic.
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("num", num);
        bodyMap.put("showPic", showPic);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .listFixHotCity(headers, bodyMap));
    }

    /**
     * The Long returned here is whatever getServerTime yields, and the request carries only
     * headers built from an empty body.
     */
    @Override
    public Observable<Long> loadUnreadCount() {
        HashMap<String, Object> bodyMap = new HashMap<>();
        RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getServerTime(RequestHeaders.createHeaders(bodyMap)));
    }
}
