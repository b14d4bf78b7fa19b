/*
 * Builds request bodies for the two city queries and turns each body into headers with
 * RequestHeaders. It then returns the ApiService call, wrapped by applyTransformer, as an
 * Observable. Nothing is cached: every call creates a fresh body map.
 */
package com.taldevex.xbed.callback;

import static com.taldevex.xbed.utils.http.ApiTransformer.applyTransformer;

import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.contract.CityContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * CityRepository
 * 获取城市信息
 */
public class CityRepository implements CityContract.CityRepository {

    @Override
    public Observable<List<HotCity>> loadHotCities(int num, boolean showPic) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("num", num);
        bodyMap.put("showPic", showPic);
        // createHeaders is handed the body map, so every key has to be put in before this call.
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .listFixHotCity(headers, bodyMap));
    }

    @Override
    public Observable<List<CityName>> loadCityNames(boolean getAllCity) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        // getAllCity is the only key, and it is sent whether it is true or false.
        bodyMap.put("getAllCity", getAllCity);
        HashMap<String, String> headers = RequestHeaders.createHeaders(bodyMap);
        return applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .listAllCity(headers, bodyMap));
    }
}
