/*
 * Lists orders of type 4 through BaseOrderFragment; its order and error callbacks are left empty
 * here.
 */
package com.taldevex.xbed.ui;

import com.taldevex.xbed.bean.OrderItem;

import java.util.List;

public class ToBeEvaluateOrderFragment extends BaseOrderFragment {

    @Override
    protected int getOrderType() {
        return 4;
    }

    @Override
    public void showOrders(List<OrderItem> itemList, int totalPages) {

    }

    @Override
    public void showError(String errorMessage) {

    }
}
