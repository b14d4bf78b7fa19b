/*
 * Extends BaseView with callbacks for a CleanOrder result, an empty state, a success notice and a
 * text error.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CleanOrder;

public interface CleanOrderView extends BaseView {

    void showCleanOrder(CleanOrder data);

    void showError(String text);

    void showEmptyOrders();

    void showCleanSuccess();
}
