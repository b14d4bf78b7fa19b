/*
 * Loads the home recommendation list for a RecommendView. A RecommendRequest, built with this
 * object as its listener, carries the result back. Each loaded result is saved to app preferences
 * as JSON before it is shown, and errors go straight to the view.
 */
package com.taldevex.xbed.presenter;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.bean.RecommendInfo;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.RecommendView;

public class RecommendPresenter implements RecommendRequest.RecommendListener {
    private static String TAG = RentListPresenter.class.getName();
    private RecommendRequest request;
    private RecommendView view;

    public RecommendPresenter(RecommendView view) {
        this.view = view;
        request = new RecommendRequest(this, view.getContext());
    }

    public void requestRecommend() {
        ApiRequests.getRecommendList(153, request);
    }

    @Override
    public void onRecommendLoaded(RecommendInfo recommendInfo) {
        // Serializes the result with fastjson and stores it in preferences first, so the cached
        // copy already matches what the view is about to show.
        AppPrefs.setHomeRecommendData(JSON.toJSONString(recommendInfo));
        view.showRecommend(recommendInfo);
    }

    @Override
    public void onRecommendError(String error) {
        view.showError(error);
    }
}
