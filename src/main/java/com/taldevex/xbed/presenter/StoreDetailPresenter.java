/*
 * Loads a store's details and rooms for a StoreDetailView and lets the user collect the store.
 * Both requests share one handler, which answers through showDetail, showCount or one of two error
 * methods.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.StoreDetailInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.StoreDetailView;

public class StoreDetailPresenter implements com.taldevex.xbed.callback.StoreDetailPresenter.View2 {

    private StoreDetailView view;

    private com.taldevex.xbed.callback.StoreDetailPresenter request;

    public StoreDetailPresenter(StoreDetailView view) {
        this.view = view;

        request = new com.taldevex.xbed.callback.StoreDetailPresenter(this, this.view.getContext());
    }

    @Override
    public void showCount(int index) {
        // The count received from the handler becomes the view's photo index.
        view.setPhotoIndex(index);
    }

    /**
     * Sends the same collectChain request that RoomPresenter.collectStore sends.
     */
    public void collectStore(int hotelId, int type) {
        ApiRequests.collectChain(290, hotelId, type, request);
    }

    public void loadStoreRooms(int storeId,
                               String start,
                          String end) {
        ApiRequests.getChannelHotelInfo(276, storeId, start, end, request);
    }

    @Override
    public void showDetail(StoreDetailInfo storeDetail) {


        // Without channel hotel info, the view gets a fixed error text instead of details.
        // Otherwise the hotel info, the room type result list, the current time and the collected
        // flag are taken from the reply.
        if (storeDetail.getChannelHotelInfo() != null) {
            view.showStoreDetail(storeDetail.getChannelHotelInfo(),
                    storeDetail.getRoomTypeList().getResult(),
                    storeDetail.getCurrTime(),
                    storeDetail.getCollected());
        } else {
            view.showError("无内容");
        }

    }

    @Override
    public void onStoreDetailError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onCollectError(String errorMsg) {
        view.showMoreError(errorMsg);
    }
}
