/*
 * Lists orders of type 1 through BaseOrderFragment; its order and error callbacks are left empty
 * here.
 */
package com.taldevex.xbed.ui;

import com.taldevex.xbed.bean.OrderItem;

import java.util.List;

public class ToBePaidOrderFragment extends BaseOrderFragment {

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showOrders(List<OrderItem> itemList, int totalPages) {

    }

}
