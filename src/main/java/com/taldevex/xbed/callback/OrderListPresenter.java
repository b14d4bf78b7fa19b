/*
 * Passes order list results from ResponseHandler to an OrderListView: order lists, check lists,
 * check-in data, a restore event and three failures. Every override forwards directly except
 * onRestored, which lets the superclass run first.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.OrderCheckListInfo;
import com.taldevex.xbed.bean.OrderListInfo;

public class OrderListPresenter extends ResponseHandler {
    private OrderListView view;

    public OrderListPresenter(OrderListView view, Context context) {
        super(context);

        this.view = view;
    }

    /**
     * The superclass's onRestored runs before the view is told, so its effects come first.
     */
    @Override
    protected void onRestored() {
        super.onRestored();
        view.onRestored();
    }

    @Override
    protected void showOrderCheckList(OrderCheckListInfo info) {
        view.showOrderCheckList(info);
    }

    @Override
    protected void showOrderList(OrderListInfo info) {
        view.showOrderList(info);
    }

    @Override
    protected void onOrderCheckInFailed(String message) {
        view.onOrderCheckInFailed(message);
    }

    @Override
    protected void onOrderFailed(String message) {
        view.onOrderFailed(message);
    }

    /**
     * Both showOrderCheckIn and showOrderCheckList carry OrderCheckListInfo but reach different
     * view methods, so the view can tell which request answered.
     */
    @Override
    protected void showOrderCheckIn(OrderCheckListInfo info) {
        view.onOrderCheckInLoaded(info);
    }

    @Override
    protected void onOrderCallbackFailed(String message) {
        view.onOrderCallbackFailed(message);
    }

    public interface OrderListView {
        void onRestored();

        void showOrderList(OrderListInfo info);

        void onOrderFailed(String message);

        void onOrderCheckInFailed(String message);

        void showOrderCheckList(OrderCheckListInfo info);

        void onOrderCheckInLoaded(OrderCheckListInfo info);

        void onOrderCallbackFailed(String message);
    }
}
