/*
 * Configures the shared order-list fragment for order type 3 by returning that code from
 * getOrderType.
 */
package com.taldevex.xbed.ui;

import com.taldevex.xbed.bean.OrderItem;

import java.util.List;

public class CheckedInOrderFragment extends BaseOrderFragment {
    @Override
    protected int getOrderType() {
        return 3;
    }

    @Override
    public void showOrders(List<OrderItem> orderInfo, int totalPages) {

    }

    @Override
    public void showError(String message) {

    }
}
