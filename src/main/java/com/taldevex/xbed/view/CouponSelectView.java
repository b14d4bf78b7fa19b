/*
 * Extends BaseView with a callback taking two CouponData lists, another for a single CouponData,
 * and distinct general and bind error callbacks.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CouponData;

import java.util.List;

public interface CouponSelectView extends BaseView {

    void showCouponLists(List<CouponData> result, List<CouponData> used);

    void showCoupon(CouponData coupon);

    void showError(String text);

    void showBindError(String text);
}
