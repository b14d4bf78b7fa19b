/*
 * Searches rooms for a SearchRoomView, either from full filter criteria or by city alone. Both
 * methods call ApiRequests.searchRooms with a page size of 10 through one SearchRoomPresenter
 * handler, which answers with a result or an error message.
 */
package com.taldevex.xbed.presenter;

import android.app.Activity;

import com.taldevex.xbed.Req.PriceInfo;
import com.taldevex.xbed.Req.RoomInfoReq;
import com.taldevex.xbed.Req.TagInfo;
import com.taldevex.xbed.Req.TimeInfo;
import com.taldevex.xbed.bean.SearchRoomResultInfo;
import com.taldevex.xbed.callback.SearchRoomPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.JsonParams;
import com.taldevex.xbed.view.SearchRoomView;

public class RoomSearchPresenter implements SearchRoomPresenter.View2 {

    private SearchRoomView view;

    private SearchRoomPresenter request;

    public RoomSearchPresenter(SearchRoomView view) {
        this.view = view;

        this.request = new SearchRoomPresenter(this, this.view.getContext());
    }

    public void searchRooms(PriceInfo price,
                            TimeInfo TimeInfo,
                            RoomInfoReq roomReq,
                            TagInfo tag,
                            int page) {

        // JsonParams turns each filter object into a JSON parameter. All four objects are
        // dereferenced, so none of them may be null. The last argument is null in this call.
        ApiRequests.searchRooms(38, JsonParams.buildPriceRange(price.getMinPrice(),
                price.getMaxPrice()),
                JsonParams.buildServiceInfo(roomReq.getBedCount(), roomReq.getServId()),
                10,
                page,
                JsonParams.buildCityName(tag.getCname(), tag.getCnameWay()),
                JsonParams.buildTimeRange(TimeInfo.getStart(), TimeInfo.getEnd()),
                null, this.request);
    }

    @Override
    public void showSearchRoomResult(SearchRoomResultInfo roomInfo) {
        view.showSearchRoomResult(roomInfo);
    }

    @Override
    public void onSearchRoomError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void searchByCity(String city, int pag, Activity activity) {
        // The price, service and time filters are sent as null, and the city name is built with a
        // null second part. That leaves the city and the page as the only criteria sent.
        ApiRequests.searchRooms(38, null,
                null,
                10,
                pag,
                JsonParams.buildCityName(city, null),
                null,
                null, request);
    }
}
