/*
 * Connects an OrderView to a set of check-in order requests. Each public request method calls one
 * ApiRequests method with a fixed leading code and the OrderPresenter loader built in the
 * constructor. That loader gets this object as its callback target. Each override below passes a
 * result, or an error message, to one chosen view method, and some of them unpack or branch on the
 * data first. No state is kept apart from the view and the loader.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CancelOrderResponse;
import com.taldevex.xbed.bean.CleaningStateInfo;
import com.taldevex.xbed.bean.HandleCheckinInfo;
import com.taldevex.xbed.bean.IDStateInfo;
import com.taldevex.xbed.bean.OrderDetailInfo;
import com.taldevex.xbed.bean.OverStayResponse;
import com.taldevex.xbed.bean.RoomEvaluationInfo;
import com.taldevex.xbed.callback.OrderPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.OrderView;

public class CheckinPresenter implements OrderPresenter.OrderView {
    private OrderView view;
    private OrderPresenter loader;

    public CheckinPresenter(OrderView view) {
        this.view = view;
        loader = new OrderPresenter(this, view.getContext());
    }

    public void loadAuthentication() {
        ApiRequests.getAuthentication(113, loader);
    }

    public void loadPackageCheckinOrder(String orderNo) {
        // Uses the same leading code 48 as loadCheckinOrder, but identifies the order by its order
        // number instead of a numeric check-in id.
        ApiRequests.getPackageCheckinOrderInfo(48, orderNo, loader);
    }

    public void loadCheckinOrder(int checkinId) {
        ApiRequests.getCheckinOrderInfo(48, checkinId, loader);
    }

    public void checkCanResetPwd(int roomId) {
        ApiRequests.canResetPwd(265, roomId, loader);
    }

    public void checkinV2(int checkinId) {
        ApiRequests.checkinV2(275, checkinId, loader);
    }

    public void cancelCheckinOrder(int checkinId, String orderNo) {
        ApiRequests.cancelCheckinOrder(97, checkinId, orderNo, loader);
    }

    public void cancelCheckinClean(int checkinId, String orderNo) {
        ApiRequests.cancelCheckinClean(101, checkinId, orderNo, loader);
    }

    public void applyCheckinClean(int checkinId, String orderNo) {
        ApiRequests.checkinClean(17, checkinId, orderNo, loader);
    }

    public void handleCheckin(int orderId) {
        ApiRequests.handleCheckin(8, orderId, loader);
    }

    public void cancelCheckinInfoOrder(int checkinInfoId) {
        ApiRequests.cancelCheckinInfoOrder(151, checkinInfoId, loader);
    }

    public void verifyOverstay(int checkinId) {
        ApiRequests.verifyOverstay(68, checkinId, loader);
    }

    public void checkout(int checkinId, int roomId) {
        ApiRequests.checkout(16, checkinId, roomId, loader);
    }

    public void deleteCheckinPerson(int checkinPersonId, int infoId) {
        // PageLoadPresenter makes the same call with code 116, but on its own loader and view.
        ApiRequests.delCheckinPerson(116, checkinPersonId, infoId, loader);
    }

    @Override
    public void showOrderDetail(OrderDetailInfo orderDetail) {
        view.showOrderDetail(orderDetail);
    }

    @Override
    public void showIdState(IDStateInfo idStateInfo) {
        // Passes only three fields of the response to the view: the state and the two verify and
        // face-recognition flags.
        view.updateTabState(idStateInfo.getState(), idStateInfo.isCanVerify(), idStateInfo.isFaceRecognition());
    }

    @Override
    public void showCleaningState(CleaningStateInfo cleaningStateInfo) {
        view.showCleaningState(cleaningStateInfo);
    }

    @Override
    public void showHandleCheckin(HandleCheckinInfo checkinInfo) {
        // Picks one view action. If the short guarantee is in use and paid, the view shows
        // loading. If it is in use and unpaid, the view shows empty orders. If it is not in use,
        // the pay flag is not read, and the open password and verify flag go to showActionResult.
        if (checkinInfo.isUseShortGuarentee()) {
            if (checkinInfo.isPayShortGuarentee())
                view.showLoading();
            else
                view.showEmptyOrders();
        } else
            view.showActionResult(checkinInfo.getOpenPwd(), checkinInfo.isVerify());
    }

    @Override
    public void onOverStaySucceeded(OverStayResponse overStayResponse) {
        view.showOverStay(overStayResponse);
    }

    @Override
    public void onRoomEvaluationLoaded(RoomEvaluationInfo evaluationInfo) {
        view.showRoomEvaluation(evaluationInfo);
    }

    @Override
    public void onCancelOrderSucceeded(CancelOrderResponse cancelOrderResponse) {
        // Only the response's data payload reaches the view, not the whole response object.
        view.showCancelResult(cancelOrderResponse.getData());
    }

    @Override
    public void onOrderDetailFailed(String message) {
        view.showError(message);
    }

    @Override
    public void onSuccess265() {
        view.showNetworkError();
    }

    @Override
    public void onFailure101(String message) {
        view.showCheckoutError(message);
    }

    @Override
    public void onOverStayFailed(String message) {
        view.extendError(message);
    }

    @Override
    public void onCheckinFailed(String message) {
        view.showConfirmError(message);
    }

    @Override
    public void onCancelOverStayFailed(String message) {
        view.showTipError(message);
    }

    @Override
    public void onRoomEvaluationFailed(String message) {
        view.showReviewError(message);
    }

    @Override
    public void onSuccess101() {
        view.hideLoading();
    }

    @Override
    public void onSuccess116() {
        view.showSuccess();
    }

    @Override
    public void onCancelOrderFailed(String message) {
        view.showCancelFailed(message);
    }

    @Override
    public void onCleaningStateFailed(String message) {
        view.showCleanError(message);
    }

    @Override
    public void onFailure116(String message) {
        view.showDeleteError(message);
    }

    @Override
    public void onRetCode50001104(String message) {
        view.showOrderError(message);
    }

    @Override
    public void onLockOnlineFailed(String message) {
        view.showRoomError(message);
    }

    @Override
    public void onFailure113(String message) {
        view.showRefundError2(message);
    }

    @Override
    public void onOverStayRetCode(String message) {
        view.showRebookDialog(message);
    }

    @Override
    public void onCheckInAndPayFailed(String message) {
        view.showListError(message);
    }

    @Override
    public void onCancelOverStaySucceeded(boolean mark) {
        // The boolean from the callback is used directly as the view's refreshing state.
        view.setRefreshing(mark);
    }

    @Override
    public void onDisplayFailure(String message) {
        view.showDetailError(message);
    }
}
