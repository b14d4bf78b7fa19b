/*
 * Extends BaseView with a RentListInfo callback and a text error callback; RentListView and
 * RentView declare the same shape.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RentListInfo;

public interface RentInfoView extends BaseView {

    void showRentInfo(RentListInfo rentInfo);

    void showError(String text);
}
