package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.RoomDetailInfo;
import com.taldevex.xbed.callback.RoomDetailLoader;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.view.RoomDetailView;

public class RoomDetailPresenter implements RoomDetailLoader.RoomDetailListener {
    private RoomDetailView view;
    private RoomDetailLoader loader;

    public RoomDetailPresenter(RoomDetailView view) {
        this.view = view;
        loader = new RoomDetailLoader(this, view.getContext());
    }

    public void requestRoomDetail(int rentId) {
        ApiRequests.getRoomDetail(25, AppApplication.getInstance().getOrderNumber(), rentId, loader);
    }

    public void requestRoomFlags(int houseId, int houseFlag, int status) {
        ApiRequests.collectRoom(96, houseId, houseFlag, status, loader);
    }

    @Override
    public void showRoomDetail(RoomDetailInfo roomDetailInfo) {
        view.showRoomDetail(roomDetailInfo);
    }

    @Override
    public void setFavorite(int status) {
        view.setFavorite(status);
    }

    @Override
    public void showFavoriteError(String favoriteError) {
        view.showFavoriteError(favoriteError);
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }
}
