/*
 * Loads recommended rental listings, hands them to one of three view kinds and caches each result
 * as JSON in AppPrefs. Each constructor sets only one view field. loadRentList records the type;
 * then the RentListRequest handler calls back onRentListLoaded or onError, and both pick the view
 * by that recorded type.
 */
package com.taldevex.xbed.presenter;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.RentInfoView;
import com.taldevex.xbed.view.RentListView;
import com.taldevex.xbed.view.RentView;

public class RentListPresenter implements RentListRequest.RentListCallback {

    private static String TAG = RentListPresenter.class.getName();

    private RentListRequest request;

    private RentView fragmentView;

    private RentListView roomView;

    private RentInfoView storeView;

    /**
     * Holds the type from the most recent loadRentList call: 2 selects the RentListView, 1 the
     * RentView and any other value the RentInfoView. The type passed in must therefore match the
     * view given to the constructor.
     */
    private int requestType;

    public RentListPresenter(RentListView roomView) {
        this.roomView = roomView;

        this.request = new RentListRequest(this, this.roomView.getContext());
    }

    public RentListPresenter(RentView fragmentView) {
        this.fragmentView = fragmentView;

        this.request = new RentListRequest(this, this.fragmentView.getContext());
    }

    public RentListPresenter(RentInfoView storeView) {
        this.storeView = storeView;

        this.request = new RentListRequest(this, this.storeView.getContext());
    }

    public void loadRentList(int type, int page) {
        // The type is recorded before the request is sent so the reply can be routed by it. If two
        // loads overlap, both replies use the later type.
        requestType = type;

        ApiRequests.recommendRoomList(152, type, page, 10, this.request);
    }

    // the type of the last request decides which view receives the result
    @Override
    public void onRentListLoaded(RentListInfo info) {
        if (requestType == 2) {
            // The result is stored as a JSON string under a preference chosen by the type, before
            // the view receives it.
            AppPrefs.setLongRentData(JSON.toJSONString(info));

            roomView.showRentList(info);
        } else if (requestType == 1) {
            AppPrefs.setShortRentData(JSON.toJSONString(info));

            fragmentView.showRent(info);
        } else {
            AppPrefs.setChooseRentData(JSON.toJSONString(info));

            storeView.showRentInfo(info);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (requestType == 2) {
            roomView.showError(errorMsg);
        } else if (requestType == 1) {
            fragmentView.showError(errorMsg);
        } else {
            storeView.showError(errorMsg);
        }
    }
}
