/*
 * Loads paged lists of collected rooms and of collected stores for a CollectView.
 * loadCollectionPage and loadStoreCollections each send a request with a page size of 20 through
 * one shared handler. That handler answers through the show and error methods here.
 */
package com.taldevex.xbed.presenter;

import android.util.Log;

import com.taldevex.xbed.bean.CollectionListInfo;
import com.taldevex.xbed.bean.StoreCollectionListInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CollectView;

public class CollectionPresenter implements com.taldevex.xbed.callback.CollectionPresenter.View2 {

    private static final String TAG = CollectionPresenter.class.getName();

    private CollectView view;

    private com.taldevex.xbed.callback.CollectionPresenter request;

    public CollectionPresenter(CollectView view) {
        this.view = view;

        this.request = new com.taldevex.xbed.callback.CollectionPresenter(this, this.view.getContext());
    }

    public void loadCollectionPage(int index) {
        ApiRequests.getCollectRooms(99, index, 20, request);
    }

    @Override
    public void showCollectionList(CollectionListInfo roomInfo) {
        // Only the total page count goes to the view; the total element count is only written to
        // the info log.
        Log.i(TAG, "totalElements = " + roomInfo.getTotalElements());
        view.showCollectRooms(roomInfo.getRoomList(), roomInfo.getTotalPages());
    }

    @Override
    public void showStoreCollectionList(StoreCollectionListInfo collectionListInfo) {
        view.showStoreCollections(collectionListInfo.getChainList(),
                collectionListInfo.getTotalPages());
    }

    @Override
    public void onStoreCollectionError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onCollectionListError(String errorMsg) {
        // Room-list failures go to showMoreError, while store-list failures in
        // onStoreCollectionError go to showError, so the view can react to the two lists
        // differently.
        view.showMoreError(errorMsg);
    }

    public void loadStoreCollections(int index) {
        ApiRequests.getUserCollectChain(289, index, 20, request);
    }
}
