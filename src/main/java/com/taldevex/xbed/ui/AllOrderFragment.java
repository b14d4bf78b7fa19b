/*
 * Order list fragment that passes 0 as its order type and leaves the error and order-list
 * callbacks empty.
 */
package com.taldevex.xbed.ui;

import com.taldevex.xbed.bean.OrderItem;

import java.util.List;

public class AllOrderFragment extends BaseOrderFragment {

    @Override
    protected int getOrderType() {
        return 0;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showOrders(List<OrderItem> orderList, int currentPage) {

    }
}
