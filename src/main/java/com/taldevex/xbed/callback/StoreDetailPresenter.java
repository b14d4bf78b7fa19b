/*
 * Feeds a store detail screen through a View2 callback. Store details and collect counts are
 * displayed, while failures of store-detail loading and store collecting are reported through
 * separate error methods.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.StoreDetailInfo;

public class StoreDetailPresenter extends ResponseHandler {
    private View2 view;
    public StoreDetailPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }
    /**
     * The updated count from this hook is shown exactly as given.
     */
    @Override
    protected void onCountChanged(int count) {
        view.showCount(count);
    }
    @Override
    protected void showStoreDetail(StoreDetailInfo info) {
        view.showDetail(info);
    }
    @Override
    protected void onCollectStoreFailed(String s) {
        view.onCollectError(s);
    }
    @Override
    protected void onStoreDetailFailed(String s) {
        view.onStoreDetailError(s);
    }

    public interface View2{
        void showCount(int count);
        void showDetail(StoreDetailInfo info);
        void onStoreDetailError(String s);
        void onCollectError(String s);

    }
}
