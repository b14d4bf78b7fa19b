/*
 * Extends BaseView with a callback receiving unused and used CouponData lists together, plus a
 * text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.CouponData;

import java.util.List;

public interface CouponView extends BaseView {

    void showCoupons(List<CouponData> unused, List<CouponData> used);

    void showError(String text);
}
