/*
 * Extends BaseView with a RentListInfo callback and a text error callback, the same shape as
 * RentInfoView and RentView.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RentListInfo;

public interface RentListView extends BaseView {

    void showRentList(RentListInfo rentListInfo);

    void showError(String text);
}
