/*
 * Extends BaseView with a RoomFacility list callback and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RoomFacility;

import java.util.List;

public interface RoomFacilityView extends BaseView {

    void showFacilities(List<RoomFacility> facilities);

    void showError(String text);
}
