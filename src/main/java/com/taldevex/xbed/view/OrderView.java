/*
 * Extends BaseView with the largest callback set among these views. It covers order detail, cancel
 * result, cleaning state, over-stay response and room evaluation results, refresh and loading
 * controls, and a tab update. It also has many operation-specific error callbacks, each a separate
 * method that every implementer must provide.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CancelOrderInfo;
import com.taldevex.xbed.bean.CleaningStateInfo;
import com.taldevex.xbed.bean.OrderDetailInfo;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.RoomEvaluationInfo;

public interface OrderView extends BaseView {

    void showError(String text);

    /**
     * Carries a method string with the success flag; PasswordView.showResult and
     * PriceView.showDayPrices also take a method string in the leading position.
     */
    void showActionResult(String method, boolean success);

    void showCancelResult(CancelOrderInfo result);

    void showCancelFailed(String text);

    void showCleaningState(CleaningStateInfo cleaning);

    void setRefreshing(boolean refreshing);

    void showOrderError(String text);

    void showRoomError(String text);

    void showConfirmError(String text);

    void showRebookDialog(String text);

    void extendError(String text);

    void showCheckoutError(String text);

    /**
     * Takes a tab position plus two flags: one stating whether the tab changed, and one named
     * needNextRequest, a name LodgerView.showLodgerInfo also uses for a parameter.
     */
    void updateTabState(int position, boolean hasTabChanged, boolean needNextRequest);

    void showEmptyOrders();

    void showListError(String text);

    void showDeleteError(String text);

    void showReviewError(String text);

    void showCleanError(String text);

    /**
     * Unlike every other error callback in this contract, showNetworkError takes no text argument.
     */
    void showNetworkError();

    void showOverStay(OverStayResponse response);

    void showStatusError(String text);

    void showTipError(String text);

    void showDetailError(String text);

    void showRefundError2(String text);

    void showRoomEvaluation(RoomEvaluationInfo evaluationInfo);

    void showSuccess();

    void showLoading();

    void hideLoading();

    void showOrderDetail(OrderDetailInfo detailInfo);
}
