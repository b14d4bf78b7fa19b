/*
 * Connects order-related responses to a View2 callback by overriding ten ResponseHandler hooks.
 * Query price, order generation and calendar data go to display methods. Room-status, price,
 * generation and extension failures, a return-code hook, an end-date hook and a room-unavailable
 * hook go to error methods. None of the overrides calls the inherited implementation, and each
 * forwards its argument unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.bean.GenOrderInfo;
import com.taldevex.xbed.bean.QueryPriceInfo;

import java.util.List;

public class OrderPresenter2 extends ResponseHandler {
    private View2 view;

    public OrderPresenter2(View2 view, Context context) {
        super(context);
        this.view = view;
    }
    @Override
    protected void showGenOrder(GenOrderInfo info) {
        view.showGenOrder(info);
    }

    @Override
    protected void showQueryPrice(QueryPriceInfo info){
        view.showQueryPrice(info);
    }

    @Override
    protected void showCalendar(List<CalendarItemInfo> items) {
        view.showCalendar(items);
    }

    /**
     * This hook carries no message, so the view only learns that this return code occurred.
     */
    @Override
    protected void onRetCode42020001() {
        view.onRetCodeError();
    }

    @Override
    protected void onRoomStatusFailed(String s) {
        view.onRoomStatusError(s);
    }

    @Override
    protected void onQueryPriceFailed(String s) {
        view.onQueryPriceError(s);
    }

    @Override
    protected void onGenOrderFailed(String s) {
        view.onGenOrderError(s);
    }

    @Override
    protected void onExtendOrderFailed(String s) {
        view.onExtendOrderError(s);
    }

    /**
     * The end-date hook's string is delivered through the view's onUnusedError method.
     */
    @Override
    protected void onEndDateLoaded(String s) {
        view.onUnusedError(s);
    }

    @Override
    protected void onRoomNotAvailable(String s) {
        view.onRoomNotAvailableError(s);
    }

    public interface View2{
        void showQueryPrice(QueryPriceInfo info);
        void onRoomStatusError(String msg);
        void onQueryPriceError(String msg);
        void showGenOrder(GenOrderInfo info);
        void onGenOrderError(String msg);

        void showCalendar(List<CalendarItemInfo> items);
        void onExtendOrderError(String msg);
        void onRetCodeError();
        void onUnusedError(String msg);
        void onRoomNotAvailableError(String msg);

    }
}
