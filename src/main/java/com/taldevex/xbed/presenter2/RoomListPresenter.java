/*
 * Presenter for collected rooms, backed by a FindRoomRepository created in initModel. It requests
 * one page by page index, store type and collect type. It shows the content and total page count
 * when the page has items, and otherwise calls the view's showProgress. The subscription joins the
 * shared disposables.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.FindRoomLIstInfo;
import com.taldevex.xbed.callback.FindRoomRepository;
import com.taldevex.xbed.contract.CollectRoomContract;
import com.taldevex.xbed.utils.http.HttpCallback;

import io.reactivex.disposables.Disposable;

public class RoomListPresenter extends CollectRoomContract.CollectRoomPresenter {

    private FindRoomRepository model;

    @Override
    public void initModel() {
        model = new FindRoomRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void fetchCollectRooms(int pageIndex, int storeType, int collectType) {
        model.loadCollectRooms(pageIndex, storeType, collectType).subscribe(new HttpCallback<FindRoomLIstInfo>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                // After handleError and the toast, the view's progress indicator is hidden.
                view.hideProgress();
            }

            @Override
            public void onSuccess(FindRoomLIstInfo data) {
                // Only a non-null, non-empty content list is shown; an empty page triggers
                // view.showProgress instead.
                if (data.getContent() != null && data.getContent().size() > 0) {
                    ((CollectRoomContract.CollectRoomView) view).showCollectRooms(data.getContent(),
                            data.getTotalPages());
                } else {
                    view.showProgress();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
