/*
 * Requests room counts for a date range and page, and shows the resulting status on a StatusView.
 * Results come back through the RoomCountPresenter handler created in the constructor.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.RoomCountPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.StatusView;

public class HotelPresenter implements RoomCountPresenter.View2 {

    private StatusView view;

    private RoomCountPresenter request;

    public HotelPresenter(StatusView view) {
        this.view = view;

        request = new RoomCountPresenter(this, this.view.getContext());
    }


    @Override
    public void showNoRooms() {
        // An empty result shows the view's normal content rather than an error.
        view.showContent();
    }

    @Override
    public void showRoomCount(int statusCode) {
        // The number received is handed to setStatus as it is.
        view.setStatus(statusCode);
    }

    @Override
    public void onRoomCountError(String errorMsg) {
        view.showError(errorMsg);
    }


    public void loadHotelPrices(String start,
                               String end,
                               int pageIndex) {
        ApiRequests.getRoomCount(278, start,
                end,
                pageIndex,
                request);
    }

}
