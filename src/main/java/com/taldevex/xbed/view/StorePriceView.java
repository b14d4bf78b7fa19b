/*
 * Extends BaseView with a QueryStorePriceInfo callback and a price calendar map from String keys
 * to CalendarItemInfo, tagged by a method string. It adds a selectMonth taking an item position,
 * an empty-orders hook, and seven operation-specific error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.QueryStorePriceInfo;

import java.util.HashMap;

public interface StorePriceView extends BaseView {

    void showStorePrice(QueryStorePriceInfo result);

    void showError(String text);

    void showPriceCalendar(String method, HashMap<String, CalendarItemInfo> result);

    void showStockError(String text);

    void showBlockError(String text);

    void selectMonth(int itemPosition);

    void showCalendarError(String text);

    /**
     * Its parameter is named method rather than text, as in PasswordView.showError.
     */
    void showBookError(String method);

    void showRoomError(String text);

    void showPriceError(String text);

    void showEmptyOrders();
}
