/*
 * Presenter for a room detail screen. Using a RoomDetailRepository created in initModel, it
 * fetches the detail by store type and id, and the count for a store type, store id and sales
 * amount. Each subscription joins the shared disposables, and each failure runs through
 * handleError and then a toast.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.RoomDetailInfos;
import com.taldevex.xbed.callback.RoomDetailRepository;
import com.taldevex.xbed.contract.RoomDetailContract;
import com.taldevex.xbed.utils.http.HttpCallback;

import io.reactivex.disposables.Disposable;

public class RoomDetailPresenter extends RoomDetailContract.RoomDetailPresenter {

    private RoomDetailRepository model;

    @Override
    public void initModel() {
        model = new RoomDetailRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void fetchRoomDetail(int storeType, int storeId) {
        model.loadRoomDetail(storeType, storeId).subscribe(new HttpCallback<RoomDetailInfos>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                // On this failure the view's showLoading is called, while the count failure below
                // calls hideLoading instead.
                view.showLoading();
            }

            @Override
            public void onSuccess(RoomDetailInfos data) {
                view.showRoomDetail(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets BasePresenter.dispose cancel an in-flight detail request.
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchRoomCount(int storeType, int storeId, int salesAmount) {
        model.loadRoomCount(storeType, storeId, salesAmount).subscribe(new HttpCallback<Integer>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                // The loading dialog is already dismissed by handleError; this also clears the
                // view's loading state.
                view.hideLoading();
            }

            @Override
            public void onSuccess(Integer data) {
                view.showRoomCount(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
