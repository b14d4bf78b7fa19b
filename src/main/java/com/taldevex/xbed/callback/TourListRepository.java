/*
 * Builds a paged article-list request for the tour list contract and returns it as a transformed
 * Observable.
 */
package com.taldevex.xbed.callback;

import android.text.TextUtils;

import com.taldevex.xbed.bean.TourListInfo;
import com.taldevex.xbed.contract.TourListContract;
import com.taldevex.xbed.utils.http.ApiService;
import com.taldevex.xbed.utils.http.ApiTransformer;
import com.taldevex.xbed.utils.http.HttpManager;
import com.taldevex.xbed.utils.http.RequestHeaders;

import java.util.HashMap;

import io.reactivex.Observable;

public class TourListRepository implements TourListContract.TourRepository {
    @Override
    public Observable<TourListInfo> loadTourList(int page, int pageSize, String title, int column) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("column", column);
        // TextUtils.isEmpty is true for null or a zero-length string. A null or "" title therefore
        // sends no title key, while "beach" sends title=beach. The page, pageSize and column
        // parameters are always sent.
        if (!TextUtils.isEmpty(title))
            paramsMap.put("title", title);
        HashMap<String, String> headers = RequestHeaders.createHeaders(paramsMap);
        return ApiTransformer.applyTransformer(HttpManager.getInstance().getService(ApiService.class)
                .articleList(headers, paramsMap));
    }
}
