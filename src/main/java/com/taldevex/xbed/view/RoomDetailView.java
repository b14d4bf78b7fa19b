/*
 * Extends BaseView with a RoomDetailInfo callback and a setFavorite that takes an int isCollected
 * rather than a boolean. It has separate general and favorite error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RoomDetailInfo;

public interface RoomDetailView extends BaseView {

    void showFavoriteError(String text);

    void showRoomDetail(RoomDetailInfo data);

    void showError(String text);

    void setFavorite(int isCollected);
}
