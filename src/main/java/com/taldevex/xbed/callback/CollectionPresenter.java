/*
 * Routes collection results to a View2 callback by overriding four ResponseHandler hooks. Two
 * deliver loaded data, a general collection list and a store collection list, and two deliver
 * failure messages, each to its matching view method.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CollectionListInfo;
import com.taldevex.xbed.bean.StoreCollectionListInfo;

public class CollectionPresenter extends ResponseHandler {
    private View2 view;

    /**
     * Every hook dereferences the stored view, so the view passed here must be non-null for the
     * presenter's whole lifetime.
     */
    public CollectionPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }
    @Override
    protected void showCollectionList(CollectionListInfo info) {
        view.showCollectionList(info);
    }

    @Override
    protected void showStoreCollectionList(StoreCollectionListInfo info) {
        view.showStoreCollectionList(info);
    }

    @Override
    protected void onCollectionListFailed(String s) {
        view.onCollectionListError(s);
    }

    @Override
    protected void onStoreCollectionFailed(String s) {
        view.onStoreCollectionError(s);
    }

    public interface View2{
        void showCollectionList(CollectionListInfo info);
        void showStoreCollectionList(StoreCollectionListInfo info);
        void onStoreCollectionError(String s);
        void onCollectionListError(String s);
    }
}
