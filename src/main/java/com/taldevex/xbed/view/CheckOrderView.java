/*
 * Extends BaseView with loading show and hide hooks, an order-list callback that also takes an int
 * count, and two check-item callbacks where showMoreCheckItems adds an int item number. It has
 * separate showError and showMoreError error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.bean.OrderItem;

import java.util.List;

public interface CheckOrderView extends BaseView {
    void showError(String error);

    void showLoadingView();

    void hideLoadingView();

    void showOrders(List<OrderItem> data, int orderCount);

    void showMoreError(String error);

    void showCheckItems(List<OrderCheckItem> data);

    void showMoreCheckItems(List<OrderCheckItem> data, int itemNum);

}
