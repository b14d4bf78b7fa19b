/*
 * Adapts the rent-list hooks of ResponseHandler to the RentListCallback interface. showRentList
 * forwards to onRentListLoaded and onRentListFailed forwards to onError, each on the listener
 * given to the constructor.
 */
package com.taldevex.xbed.presenter;

import android.content.Context;

import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.callback.ResponseHandler;

public class RentListRequest extends ResponseHandler {

    private RentListCallback listener;

    public interface RentListCallback {
        void onRentListLoaded(RentListInfo info);
        void onError(String errorMsg);
    }

    public RentListRequest(RentListCallback listener, Context context) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected void showRentList(RentListInfo info) {
        listener.onRentListLoaded(info);
    }

    @Override
    protected void onRentListFailed(String errorMsg) {
        listener.onError(errorMsg);
    }
}
