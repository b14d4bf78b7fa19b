/*
 * Builds coupon-related network requests and returns them as RxJava Observables for
 * CouponContract. Each method fills a parameter map and derives headers from that map through
 * RequestHeaders. It then gets the ApiService from the HttpManager singleton and passes the
 * resulting observable through ApiTransformer before returning it.
 */
package com.taldevex.xbed.callback;

import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CouponInfo;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.contract.CouponContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.ApiTransformer;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class CouponRepository implements CouponContract.CouponRepository {
    @Override
    public Observable<CouponInfo> loadCouponInfo() {
        // The map stays empty, but it is still given to both createHeaders and the service call,
        // so the headers and the request work from the same parameters.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getCouponCardList(headers, paramsMap));
    }

    @Override
    public Observable<CouponItem> loadCouponItem(String couponCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The coupon code is the only parameter and is sent under the key code. Headers are
        // created after it is put, so createHeaders is given the finished map.
        paramsMap.put("code", couponCode);
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getPreferentialCode(headers, paramsMap));
    }

    @Override
    public Observable<List<ActivityItem>> loadActivities() {
        // Like the card list, the activity list sends an empty parameter map, and the response is
        // typed as a list of ActivityItem.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .getActivityList(headers, paramsMap));
    }
}
