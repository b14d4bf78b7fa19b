/*
 * Extends BaseView with a QueryPriceInfo callback and a map from String keys to CalendarItemInfo
 * tagged with a method string. It adds a showPriceByDay taking that method and a position, a
 * loading hide hook, and six operation-specific error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.QueryPriceInfo;

import java.util.HashMap;

public interface PriceView extends BaseView {

    void showPrice(QueryPriceInfo result);

    void showError(String text);

    void showDayPrices(String method, HashMap<String, CalendarItemInfo> result);

    void showRangeError(String text);

    void showCalendarError(String text);

    void showStockError(String text);

    void showInfoError(String text);

    void hideLoadingView();

    void showPriceByDay(String method, int position);

    void showSaveError(String text);
}
