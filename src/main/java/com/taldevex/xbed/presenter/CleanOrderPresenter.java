/*
 * Sends a cleaning order request and routes its outcome to a CleanOrderView. createCleanOrder
 * passes its five arguments, plus the handler built in the constructor, to ApiRequests.cleanOrder.
 * The handler then calls one of the View2 methods here, and each of them forwards to a single view
 * method.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CleanOrder;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CleanOrderView;

public class CleanOrderPresenter implements com.taldevex.xbed.callback.CleanOrderPresenter.View2 {

    private CleanOrderView view;

    private com.taldevex.xbed.callback.CleanOrderPresenter request;

    public CleanOrderPresenter(CleanOrderView view) {
        this.view = view;

        // The handler needs the view's context, so the view has to be assigned before this line
        // runs.
        this.request = new com.taldevex.xbed.callback.CleanOrderPresenter(this, this.view.getContext());
    }

    @Override
    public void onCleanSuccess() {
        view.showCleanSuccess();
    }

    @Override
    public void onCleanFailure(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onRetCodeError() {
        // A return-code error is shown as an empty order list rather than as an error message.
        view.showEmptyOrders();
    }

    public void createCleanOrder(int orderId,
                                 String purposes,
                                 int code,
                                 String phone,
                                 String time) {
        ApiRequests.cleanOrder(102, orderId,
                purposes,
                code,
                phone,
                time, request);
    }

    @Override
    public void showCleanOrder(CleanOrder order) {
        view.showCleanOrder(order);
    }
}
