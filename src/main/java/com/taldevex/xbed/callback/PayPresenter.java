/*
 * Routes payment results from ResponseHandler to a PayView: WechatPayInfo, UnionPayInfo,
 * AliPayInfo, a long-rent cleaning order, their failures, a return-code message, an index change
 * and the onSuccess65 and onFailure65 pair. Every override forwards its argument without calling
 * the superclass.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.AliPayInfo;
import com.taldevex.xbed.bean.LongRentCleanOrderInfo;
import com.taldevex.xbed.bean.UnionPayInfo;
import com.taldevex.xbed.bean.WechatPayInfo;

public class PayPresenter extends ResponseHandler {
    private PayView view;

    public PayPresenter(PayView view, Context context) {
        super(context);

        this.view = view;
    }

    /**
     * The message for this return code goes to the view unchanged, and its meaning is left to the
     * view.
     */
    @Override
    protected void onRetCode50001103(String message) {
        view.onRetCode50001103(message);
    }

    @Override
    protected void showAliPay(AliPayInfo aliPayInfo) {
        view.showAliPay(aliPayInfo);
    }

    @Override
    protected void showLongRentCleanOrder(LongRentCleanOrderInfo info) {
        view.showLongRentCleanOrder(info);
    }

    @Override
    protected void showUnionPay(UnionPayInfo unionPayInfo) {
        view.showUnionPay(unionPayInfo);
    }

    @Override
    protected void showWechatPay(WechatPayInfo wechatPayInfo) {
        view.showWechatPay(wechatPayInfo);
    }

    @Override
    protected void onWechatPayFailed(String message) {
        view.onWechatPayFailed(message);
    }

    @Override
    protected void onUnionPayFailed(String message) {
        view.onUnionPayFailed(message);
    }

    @Override
    protected void onAliPayFailed(String message) {
        view.onAliPayFailed(message);
    }

    @Override
    protected void onFailure65(String message) {
        view.onFailure65(message);
    }

    @Override
    protected void onLongRentCleanFailed(String message) {
        view.onLongRentCleanFailed(message);
    }

    /**
     * onAliPayResultFailed is kept apart from onAliPayFailed, so the view receives the two Alipay
     * failures on separate methods.
     */
    @Override
    protected void onAliPayResultFailed(String message) {
        view.onAliPayResultFailed(message);
    }

    /**
     * The handler's onChange(position) reaches the view as onIndexChanged, with the same int.
     */
    @Override
    protected void onChange(int position) {
        view.onIndexChanged(position);
    }

    @Override
    protected void onSuccess65() {
        view.onSuccess65();
    }

    /**
     * Each payment channel has its own show method and its own failure method, so a screen can
     * react per channel; the parameters named str carry the handler's message.
     */
    public interface PayView {
        void showWechatPay(WechatPayInfo wechatPayInfo);

        void showUnionPay(UnionPayInfo unionPayInfo);

        void showAliPay(AliPayInfo aliPayInfo);

        void showLongRentCleanOrder(LongRentCleanOrderInfo info);

        void onAliPayFailed(String str);

        void onFailure65(String str);

        void onSuccess65();

        void onUnionPayFailed(String str);

        void onWechatPayFailed(String str);

        void onLongRentCleanFailed(String message);

        void onAliPayResultFailed(String message);

        void onRetCode50001103(String str);

        void onIndexChanged(int position);
    }
}
