package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CleanOrder;
import com.taldevex.xbed.model.CleanOrderModel;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CleanOrderView;

/**
 * Presenter for cleaning orders. It forwards CleanOrderModel callbacks to the CleanOrderView.
 */
public class CleanOrderPresenter implements CleanOrderModel.View2 {

    private CleanOrderView view;

    private CleanOrderModel request;

    public CleanOrderPresenter(CleanOrderView view) {
        this.view = view;

        this.request = new CleanOrderModel(this, this.view.getContext());
    }

    @Override
    public void showCleanSuccess() {
        view.showCleanSuccess();
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showEmptyOrders() {
        view.showEmptyOrders();
    }

    public void createCleanOrder(int orderId,
                                 String purposes,
                                 int code,
                                 String phone,
                                 String time) {
        // All arguments pass through unchanged and in order. Checking the format of time and phone
        // is left to the request.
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
