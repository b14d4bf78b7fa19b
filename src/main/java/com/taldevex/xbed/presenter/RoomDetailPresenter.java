/*
 * Loads room details and changes a room's favorite state for a RoomDetailView. Requests go through
 * ApiRequests with the loader, which is built with this object as its callback target. The results
 * come back as a detail object, an integer favorite status or an error message, and each is
 * forwarded to the view.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.RoomDetailInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.view.RoomDetailView;

public class RoomDetailPresenter implements com.taldevex.xbed.callback.RoomDetailPresenter.RoomDetailView {
    private RoomDetailView view;
    private com.taldevex.xbed.callback.RoomDetailPresenter loader;

    public RoomDetailPresenter(RoomDetailView view) {
        this.view = view;
        loader = new com.taldevex.xbed.callback.RoomDetailPresenter(this, view.getContext());
    }

    public void requestRoomDetail(int rentId) {
        // Adds the client id held by the application singleton, so the singleton must be set up
        // before a detail request is made.
        ApiRequests.getRoomDetail(25, AppApplication.getInstance().getClientId(), rentId, loader);
    }

    public void collectRoom(int roomId, int type, int rentType) {
        ApiRequests.collectRoom(96, roomId, type, rentType, loader);
    }

    @Override
    public void showRoomDetail(RoomDetailInfo roomDetailInfo) {
        view.showRoomDetail(roomDetailInfo);
    }

    @Override
    public void onPageIndexChanged(int status) {
        // The integer status from the callback becomes the view's favorite state without any
        // change.
        view.setFavorite(status);
    }

    @Override
    public void onCollectRoomFailed(String favoriteError) {
        view.showFavoriteError(favoriteError);
    }

    @Override
    public void onRoomDetailFailed(String errorMsg) {
        view.showError(errorMsg);
    }
}
