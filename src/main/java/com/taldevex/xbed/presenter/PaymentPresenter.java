/*
 * Starts payment-related requests and passes their results to a PayView. Each public method calls
 * one ApiRequests method with its own fixed leading code and the PayPresenter loader. That loader
 * is built with this object as its callback target. The overrides forward payment parameters,
 * order data, status values and error messages to chosen view methods. The only one that unpacks a
 * response is showUnionPay, which passes a single field. No state is kept between calls.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.AliPayInfo;
import com.taldevex.xbed.bean.LongRentCleanOrderInfo;
import com.taldevex.xbed.bean.UnionPayInfo;
import com.taldevex.xbed.bean.WechatPayInfo;
import com.taldevex.xbed.callback.PayPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.PayView;

public class PaymentPresenter implements PayPresenter.PayView {
    private PayView view;
    private PayPresenter loader;

    public PaymentPresenter(PayView view) {
        this.view = view;
        loader = new PayPresenter(this, view.getContext());
    }

    public void requestPayment(int payMethod, String cardNumber, int type, String data, int couponId) {
        // Arguments are forwarded in order after code 64. The coupon id goes along unchanged.
        ApiRequests.requestUnionPayParam(64, payMethod, cardNumber, type, data, couponId, loader);
    }

    public void requestPaymentByReference(String orderNo, int payMethod, int type, String data, int couponId) {
        // Unlike requestPayment, this identifies the order by order number, and it sends code 56.
        ApiRequests.getWecPayParam(56, orderNo, payMethod, type, data, couponId, loader);
    }

    public void requestOrderPay(String orderNo) {
        ApiRequests.unionValidZSign(65, orderNo, loader);
    }

    public void requestRefund(int payMethod, String number, int type, String data, int state) {
        // The final state argument is sent in the position where the other request methods send a
        // coupon id.
        ApiRequests.getAliPayParam(260, payMethod, number, type, data, state, loader);
    }

    public void requestPayStatus(String orderNo) {
        ApiRequests.queryAliPayResult(264, orderNo, loader);
    }

    public void requestCancelPay(String payNumber) {
        ApiRequests.getLongRentCleanOrder(146, payNumber, loader);
    }

    @Override
    public void showLongRentCleanOrder(LongRentCleanOrderInfo longRentCleanOrderInfo) {
        view.showLongRentOrder(longRentCleanOrderInfo);
    }

    @Override
    public void showWechatPay(WechatPayInfo wechatPay) {
        view.showWechatPayInfo(wechatPay);
    }

    @Override
    public void showAliPay(AliPayInfo aliPayInfo) {
        view.showAliPayInfo(aliPayInfo);
    }

    @Override
    public void showUnionPay(UnionPayInfo unionPayInfo) {
        // Only the TN field of the response reaches the view, and not the rest of the response
        // object.
        view.showPayFailure(unionPayInfo.getPayTN());
    }

    @Override
    public void onRetCode50001103(String couponError) {
        view.showCouponError(couponError);
    }

    @Override
    public void onFailure65(String verifyError) {
        view.showVerifyError(verifyError);
    }

    @Override
    public void onUnionPayFailed(String refundError) {
        view.showRefundError(refundError);
    }

    @Override
    public void onWechatPayFailed(String wechatPayError) {
        view.showWechatPayError(wechatPayError);
    }

    @Override
    public void onAliPayFailed(String aliPayError) {
        view.showAliPayError(aliPayError);
    }

    @Override
    public void onLongRentCleanFailed(String cancelError) {
        view.showCancelError(cancelError);
    }

    @Override
    public void onIndexChanged(int status) {
        // The status integer goes to the view unchanged. Its range is not checked here.
        view.setPayStatus(status);
    }

    @Override
    public void onSuccess65() {
        view.showPaySuccess();
    }

    @Override
    public void onAliPayResultFailed(String updateError) {
        view.showUpdateError(updateError);
    }
}
