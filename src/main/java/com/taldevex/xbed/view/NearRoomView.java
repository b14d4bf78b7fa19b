/*
 * Extends BaseView with a callback for a NearRoomData list and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.NearRoomData;

import java.util.List;

public interface NearRoomView extends BaseView {

    void showNearRooms(List<NearRoomData> data);

    void showError(String text);
}
