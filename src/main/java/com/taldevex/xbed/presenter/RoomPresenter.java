/*
 * Collects rooms or stores for a SettingView. collectStore and collectRoom share one
 * RoomCapacityPresenter handler. Both success paths, showCount and onPageChanged, pass a count to
 * view.showCount, and both error paths go to view.showError.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.RoomCapacityPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.SettingView;

public class RoomPresenter implements RoomCapacityPresenter.View2 {

    private SettingView view;

    private RoomCapacityPresenter request;

    public RoomPresenter(SettingView view) {
        this.view = view;

        this.request = new RoomCapacityPresenter(this, this.view.getContext());
    }


    @Override
    public void showCount(int count) {
        view.showCount(count);
    }

    @Override
    public void onCollectRoomError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void collectStore(int hotelId, int type) {
        // StoreDetailPresenter.collectStore sends this same request with the same first argument.
        ApiRequests.collectChain(290, hotelId, type, request);
    }

    public void collectRoom(int roomId,
                            int type,
                            int rentType) {
        // The type and rentType values are passed unchanged alongside the room id.
        ApiRequests.collectRoom(96, roomId,
                type,
                rentType,
                request);
    }

    @Override
    public void onPageChanged(int count) {
        view.showCount(count);
    }

    @Override
    public void onCollectStoreError(String errorMsg) {
        view.showError(errorMsg);
    }
}
