/*
 * Fetches one page of tours through a TourListRepository created in initModel and hands a
 * non-empty page, plus the total page count, to the tour view. Each subscription goes into the
 * inherited disposables. A failure is passed to handleError, shown as a toast, and ends with
 * hideLoading on the view.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.TourListInfo;
import com.taldevex.xbed.callback.TourListRepository;
import com.taldevex.xbed.contract.TourListContract;
import com.taldevex.xbed.contract.TourListContract.TourView;
import com.taldevex.xbed.utils.http.HttpObserver;

import io.reactivex.disposables.Disposable;

public class TourPresenter extends TourListContract.TourPresenter {
    /**
     * Assigned only in initModel, so that method must run before fetchTourList.
     */
    private TourListRepository tourApi;

    @Override
    public void onCreate(Bundle savedInstanceState) { }

    @Override
    public void initModel() {
        tourApi = new TourListRepository();
    }

    @Override
    public void fetchTourList(int page, int size, String sort) {
        // The fourth argument is fixed at 4 on every call, so callers choose only page, size and
        // sort.
        tourApi.loadTourList(page, size, sort, 4)
                .subscribe(new HttpObserver<TourListInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        handleError(code, msg);
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onResult(TourListInfo tourListInfo) {
                        // A null or empty content list takes the else branch instead of
                        // showTourList, so this method never hands the view an empty page.
                        if (tourListInfo.getContent() != null && tourListInfo.getContent().size() > 0) {
                            ((TourView) view).showTourList(tourListInfo.getContent(), tourListInfo.getTotalPages());
                        } else {
                            view.showLoading();
                        }
                    }
                });
    }
}
