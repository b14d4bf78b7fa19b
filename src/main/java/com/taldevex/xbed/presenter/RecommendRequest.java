/*
 * Adapts two protected hooks of ResponseHandler to a small listener interface. A class can then
 * get recommendation results without subclassing the handler itself. RecommendPresenter is the
 * listener it is built for.
 */
package com.taldevex.xbed.presenter;

import android.content.Context;

import com.taldevex.xbed.bean.RecommendInfo;
import com.taldevex.xbed.callback.ResponseHandler;

public class RecommendRequest extends ResponseHandler {
    private RecommendListener listener;

    public RecommendRequest(RecommendListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void showRecommend(RecommendInfo recommendInfo) {
        // The listener field is not checked for null, so the listener must be passed in at
        // construction.
        listener.onRecommendLoaded(recommendInfo);
    }

    @Override
    protected void onRecommendFailed(String message) {
        listener.onRecommendError(message);
    }

    /**
     * A loaded result and a failure message are delivered through separate methods, one per
     * outcome.
     */
    public static interface RecommendListener {
        void onRecommendLoaded(RecommendInfo recommendInfo);
        void onRecommendError(String error);
    }
}
