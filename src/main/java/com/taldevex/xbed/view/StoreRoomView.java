/*
 * Extends BaseView with empty-state and StoreRoomDetailInfo callbacks and a calendar map from
 * String keys to CalendarItemInfo, tagged by a method string. It adds a page index setter, plus
 * general, book and save error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.StoreRoomDetailInfo;

import java.util.HashMap;

public interface StoreRoomView extends BaseView {

    void showEmpty();

    void showRoomDetail(StoreRoomDetailInfo data);

    void showError(String text);

    void showCalendar(String method, HashMap<String, CalendarItemInfo> data);

    void showBookError(String text);

    void showPageIndex(int index);

    void showSaveError(String text);
}
