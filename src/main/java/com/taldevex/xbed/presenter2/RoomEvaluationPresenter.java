/*
 * Presenter for paged room evaluations, backed by a RoomEvaluationRepository created in initModel.
 * Both fetches pass a page and a fixed third argument of 20 to the repository. On success they
 * hand the view the page content plus total page and element counts. On failure they run
 * handleError, a toast and view.showError with the same message.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.RoomEvaluation;
import com.taldevex.xbed.callback.RoomEvaluationRepository;
import com.taldevex.xbed.contract.RoomEvaluationContract;
import com.taldevex.xbed.utils.http.HttpCallback;

import io.reactivex.disposables.Disposable;

public class RoomEvaluationPresenter extends RoomEvaluationContract.RoomEvaluationPresenter {

    private RoomEvaluationRepository model;

    @Override
    public void initModel() {
        model = new RoomEvaluationRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void fetchEvaluations(int storeType, int page, int mark) {
        // The first argument here is storeType, and 20 is fixed as the third argument.
        model.loadLatestEvaluations(storeType, page, 20).subscribe(new HttpCallback<RoomEvaluation>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                // The message reaches the user both as a toast and through the view's error state.
                view.showError(message);
            }

            // The view receives the content with totalPages and totalElements, which it can use to
            // decide whether more pages remain.
            @Override
            public void onSuccess(RoomEvaluation data) {
                ((RoomEvaluationContract.RoomEvaluationView) view).showEvaluations(data.getContent(),
                        data.getTotalPages(), data.getTotalElements());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchEvaluationSummary(int storeId, int page, int mark) {
        // This call passes storeId as its first argument, to loadAllEvaluations, with the same
        // fixed 20.
        model.loadAllEvaluations(storeId, page, 20).subscribe(new HttpCallback<RoomEvaluation>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                view.showError(message);
            }

            @Override
            public void onSuccess(RoomEvaluation data) {
                ((RoomEvaluationContract.RoomEvaluationView) view).showEvaluations(data.getContent(),
                        data.getTotalPages(), data.getTotalElements());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
