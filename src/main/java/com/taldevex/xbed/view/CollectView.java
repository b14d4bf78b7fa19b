/*
 * Extends BaseView with two list callbacks, one for collected rooms and one for store collections,
 * each paired with an int count. It adds showError and a separate showMoreError.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.bean.StoreCollectionListItem;

import java.util.List;

/**
 * @desciption: 收藏页面接口
 */
public interface CollectView extends BaseView {

    void showCollectRooms(List<CollectRoomItem> data, int collectRoomCount);

    void showStoreCollections(List<StoreCollectionListItem> data, int collectStoreCount);

    void showError(String error);

    void showMoreError(String message);
}
