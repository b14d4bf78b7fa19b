/*
 * Connects the order screen to ResponseHandler. Order detail, ID state, check-in, cleaning state,
 * cancellations, overstay, evaluation, lock and payment outcomes all pass through here to an
 * OrderView. Most overrides forward their argument unchanged, a few rename the call on the way,
 * and onCancelOverStaySucceeded decides between success and failure from the response itself. No
 * override calls its superclass, and the view set in the constructor is the only state.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CancelOrderResponse;
import com.taldevex.xbed.bean.CancelOverStayOrderResponse;
import com.taldevex.xbed.bean.CleaningStateInfo;
import com.taldevex.xbed.bean.HandleCheckinInfo;
import com.taldevex.xbed.bean.IDStateInfo;
import com.taldevex.xbed.bean.OrderDetailInfo;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.RoomEvaluationInfo;

public class OrderPresenter extends ResponseHandler {
    private OrderView view;

    public OrderPresenter(OrderView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onFailure113(String message) {
        view.onFailure113(message);
    }

    @Override
    protected void onFailure101(String message) {
        view.onFailure101(message);
    }

    @Override
    protected void onCleaningStateFailed(String message) {
        view.onCleaningStateFailed(message);
    }

    /**
     * The messages for onRetCode50001104 and onOverStayRetCode go straight through, and the view
     * decides what each outcome means.
     */
    @Override
    protected void onRetCode50001104(String message) {
        view.onRetCode50001104(message);
    }

    @Override
    protected void onOverStayRetCode(String message) {
        view.onOverStayRetCode(message);
    }

    @Override
    protected void onSuccess116() {
        view.onSuccess116();
    }

    /**
     * The whole CancelOrderResponse goes to the view; unlike the overstay cancel below, no field
     * is checked here.
     */
    @Override
    protected void onCancelOrderSucceeded(CancelOrderResponse response) {
        view.onCancelOrderSucceeded(response);
    }

    /**
     * A response that reaches this success hook can still carry a refusal, and isData() decides
     * which it is. A true value reaches the view as onCancelOverStaySucceeded(true). A false value
     * becomes onCancelOverStayFailed with the response's getMsg() text.
     */
    @Override
    protected void onCancelOverStaySucceeded(CancelOverStayOrderResponse cancelOverStayOrderResponse) {
        if (cancelOverStayOrderResponse.isData()) {
            view.onCancelOverStaySucceeded(true);
        } else {
            // This is the same view method that request failures reach further down, so from this
            // class the success method only ever receives true.
            view.onCancelOverStayFailed(cancelOverStayOrderResponse.getMsg());
        }
    }

    @Override
    protected void showCleaningState(CleaningStateInfo info) {
        view.showCleaningState(info);
    }

    @Override
    protected void showHandleCheckin(HandleCheckinInfo info) {
        view.showHandleCheckin(info);
    }

    @Override
    protected void showIdState(IDStateInfo info) {
        view.showIdState(info);
    }

    @Override
    protected void showOrderDetail(OrderDetailInfo orderDetailInfo) {
        view.showOrderDetail(orderDetailInfo);
    }

    /**
     * The overstay response is passed whole; a failed request arrives instead through
     * onOverStayFailed.
     */
    @Override
    protected void onOverStaySucceeded(OverStayResponse response) {
        view.onOverStaySucceeded(response);
    }

    /**
     * The handler's onEvaluationInfoFailed reaches the view as onRoomEvaluationFailed, and
     * showEvaluationInfo likewise becomes onRoomEvaluationLoaded.
     */
    @Override
    protected void onEvaluationInfoFailed(String message) {
        view.onRoomEvaluationFailed(message);
    }

    @Override
    protected void onOverStayFailed(String message) {
        view.onOverStayFailed(message);
    }

    @Override
    protected void onCancelOrderFailed(String message) {
        view.onCancelOrderFailed(message);
    }

    @Override
    protected void onOrderDetailFailed(String message) {
        view.onOrderDetailFailed(message);
    }

    @Override
    protected void onCheckinFailed(String message) {
        view.onCheckinFailed(message);
    }

    @Override
    protected void showEvaluationInfo(RoomEvaluationInfo info) {
        view.onRoomEvaluationLoaded(info);
    }

    /**
     * Failures of the cancel-overstay request itself arrive here and share their view method with
     * the false isData() case above.
     */
    @Override
    protected void onCancelOverStayFailed(String message) {
        view.onCancelOverStayFailed(message);
    }

    @Override
    protected void onFailure116(String message) {
        view.onFailure116(message);
    }

    @Override
    protected void onSuccess265() {
        view.onSuccess265();
    }

    @Override
    protected void onCheckInAndPayFailed(String message) {
        view.onCheckInAndPayFailed(message);
    }

    @Override
    protected void onSuccess101() {
        view.onSuccess101();
    }

    @Override
    protected void onDisplayFailure(String message) {
        view.onDisplayFailure(message);
    }

    @Override
    protected void onLockOnlineFailed(String message) {
        view.onLockOnlineFailed(message);
    }

    /**
     * A screen implements every method here. Failures take a message string, while successes take
     * nothing, a response object, loaded info or a boolean.
     */
    public interface OrderView {
        void onOrderDetailFailed(String msg);

        void showOrderDetail(OrderDetailInfo orderDetailInfo);

        void showIdState(IDStateInfo info);

        void showHandleCheckin(HandleCheckinInfo info);

        void showCleaningState(CleaningStateInfo info);

        void onCheckinFailed(String message);

        void onCancelOrderFailed(String message);

        void onCancelOrderSucceeded(CancelOrderResponse response);

        void onCleaningStateFailed(String message);

        void onSuccess116();

        void onFailure116(String message);

        void onDisplayFailure(String message);

        void onFailure101(String message);

        void onSuccess101();

        void onRetCode50001104(String message);

        void onOverStayRetCode(String message);

        void onOverStayFailed(String message);

        void onCancelOverStaySucceeded(boolean succeeded);

        void onCancelOverStayFailed(String message);

        void onRoomEvaluationFailed(String msg);

        void onRoomEvaluationLoaded(RoomEvaluationInfo info);

        void onOverStaySucceeded(OverStayResponse response);

        void onSuccess265();

        void onFailure113(String message);

        void onLockOnlineFailed(String message);

        void onCheckInAndPayFailed(String message);

    }
}
