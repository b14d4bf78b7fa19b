/*
 * Extends BaseView with a RentListInfo callback and a text error callback, the same shape as
 * RentInfoView and RentListView.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RentListInfo;

public interface RentView extends BaseView {

    void showRent(RentListInfo rentList);

    void showError(String text);
}
