/*
 * Loads order lists and check-in lists for a CheckOrderView through one shared OrderListPresenter
 * callback. loadOrders fetches orders that can be invoiced, and loadOrderPage fetches check-in
 * pages for an id. submitOrderCheck searches check-ins by order id, name and id card number.
 * Results through showOrderCheckList fill the list, while those through onOrderCheckInLoaded add
 * items with their page. Failures are split between showError and showMoreError.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.OrderCheckListInfo;
import com.taldevex.xbed.bean.OrderListInfo;
import com.taldevex.xbed.callback.OrderListPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CheckOrderView;

//显示订单
public class OrderPresenter2 implements OrderListPresenter.OrderListView {
    private CheckOrderView view;
    private OrderListPresenter request;

    public OrderPresenter2(CheckOrderView view) {
        this.view = view;
        request = new OrderListPresenter(this,view.getContext());
    }

    @Override
    public void onRestored() {
    view.showLoadingView();
    }


    public void loadOrders(int totalPage) {
        // The page size is 10, and the argument is sent as the page number.
        ApiRequests.canInvoiceOrderList(130,totalPage,10, request);
    }

    public void loadOrderPage(int totalPage,int mId) {
        // Uses the same page size of 10 as loadOrders, with mId sent between the page and the
        // size.
        ApiRequests.checkinList(41, totalPage, mId,10, request);
    }

    @Override
    public void onOrderCheckInLoaded(OrderCheckListInfo data) {
        view.showMoreCheckItems(data.getContent(), data.getPage());
    }

    @Override
    public void showOrderList(OrderListInfo data) {
        // A null or empty list first shows the no-orders message. showOrders still runs afterwards
        // with the same contents and page count.
        if (data.getContents() == null || data.getContents().size() == 0) view.showError("没有订单");
        view.showOrders(data.getContents(), data.getTotalPages());
    }

    @Override
    public void onOrderCheckInFailed(String errorMsg) {
        view.showMoreError(errorMsg);
    }

    public void submitOrderCheck(String orderId, String name, String idCardNo) {
        ApiRequests.checkinListByCommand(135, orderId, name, idCardNo, request);
    }

    @Override
    public void showOrderCheckList(OrderCheckListInfo data) {
        // A null or empty result only hides the loading view and leaves the item list as it was.
        if (data.getContent() == null || data.getContent().isEmpty()) view.hideLoadingView();
        else view.showCheckItems(data.getContent());
    }

    @Override
    public void onOrderCallbackFailed(String msg) {
        view.showMoreError(msg);
    }

    @Override
    public void onOrderFailed(String msg) {
        view.showError(msg);
    }
}
