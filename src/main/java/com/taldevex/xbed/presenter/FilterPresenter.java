/*
 * Submits a cleaning evaluation through ApiRequests.submitCleanEvaluate and reports the outcome to
 * a ToastView. The constructor wires a NoticePresenter2 handler to this presenter, and the handler
 * answers with onNoticeSuccess or onNoticeError.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.NoticePresenter2;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.ToastView;

import java.util.List;

public class FilterPresenter implements NoticePresenter2.View2 {

    private ToastView view;

    private NoticePresenter2 request;

    public FilterPresenter(ToastView view) {

        this.view = view;

        this.request = new NoticePresenter2(this, this.view.getContext());
    }

    @Override
    public void onNoticeSuccess() {
        // A successful submission is shown with showNoData rather than a success message.
        view.showNoData();
    }

    @Override
    public void onNoticeError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void searchServices(int type,
                               String marks,
                               String results,
                               int checkIn,
                               int type2,
                               List<Integer> records,
                               List<String> snapshots) {

        // All seven caller values go to the request unchanged and in the same order, including
        // both lists.
        ApiRequests.submitCleanEvaluate(112, type,
                marks,
                results,
                checkIn,
                type2,
                records,
                snapshots, request);
    }
}
