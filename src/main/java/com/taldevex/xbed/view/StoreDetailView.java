/*
 * Extends BaseView with a store detail callback that also carries a list of room type infos, a
 * long nowDate and an int dayLimit. It adds a photo index setter, plus showError and
 * showMoreError.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.StoreDetailItem;
import com.taldevex.xbed.bean.StoreRoomTypeInfo;

import java.util.List;

public interface StoreDetailView extends BaseView {

    void showStoreDetail(StoreDetailItem detailItem, List<StoreRoomTypeInfo> storeRoomTypeList, long nowDate, int dayLimit);

    void showError(String text);

    void showMoreError(String text);

    void setPhotoIndex(int index);
}
