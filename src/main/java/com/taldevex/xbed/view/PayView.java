/*
 * Extends BaseView with payment callbacks for WeChat and Alipay payment info objects and a
 * long-rent clean order. It adds a pay status set from an int mode and a success notice. Separate
 * error callbacks cover coupon, refund, update, verify and cancel, each payment channel, and
 * payment failure.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.AliPayInfo;
import com.taldevex.xbed.bean.LongRentCleanOrderInfo;
import com.taldevex.xbed.bean.WechatPayInfo;

public interface PayView extends BaseView {

    void showCouponError(String text);

    void showRefundError(String text);

    void showPaySuccess();

    void showPayFailure(String str);

    void showUpdateError(String text);

    void setPayStatus(int payMode);

    void showWechatPayInfo(WechatPayInfo data);

    void showAliPayInfo(AliPayInfo data);

    void showVerifyError(String text);

    void showLongRentOrder(LongRentCleanOrderInfo data);

    void showWechatPayError(String text);

    void showAliPayError(String text);

    void showCancelError(String text);

}
