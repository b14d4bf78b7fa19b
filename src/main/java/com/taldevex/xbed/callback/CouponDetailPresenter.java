/*
 * Bridges coupon responses to a View2 callback. A single coupon, a pair of unused and used coupon
 * lists, and two distinct failure paths (coupon loading and coupon exchange) each map to one view
 * method.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CouponData;

import java.util.List;

public class CouponDetailPresenter extends ResponseHandler {
    private View2 view;

    public CouponDetailPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showCoupon(CouponData coupon) {
        view.showCoupon(coupon);
    }

    /**
     * The two lists keep their parameter order, unused first, so the view can render them
     * separately.
     */
    @Override
    protected void showCoupons(List<CouponData> unused, List<CouponData> used) {
        view.showCoupons(unused, used);
    }

    @Override
    protected void onCouponFailed(String s) {
        view.onCouponError(s);
    }

    @Override
    protected void onExchangeCouponFailed(String s) {
        view.onExchangeError(s);
    }

    public interface View2{
        void showCoupon(CouponData coupon);
        void showCoupons(List<CouponData> unused, List<CouponData> used);
        void onCouponError(String s);
        void onExchangeError(String s);
    }
}
