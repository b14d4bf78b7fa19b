package com.taldevex.xbed.view;

import java.util.List;

/**
 * Told by SelectOrderListAdapter whenever the checked orders change.
 */
public interface SelectOrderView {

    void onSelectionChanged(List<String> selectedOrders, int amount);
}
