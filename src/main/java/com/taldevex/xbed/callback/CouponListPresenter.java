/*
 * Forwards the unused and used coupon lists, and any coupon-loading failure message, from
 * ResponseHandler hooks to a View2 callback.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CouponData;

import java.util.List;

public class CouponListPresenter extends ResponseHandler {
    private View2 view;
    public CouponListPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }
    /**
     * Both lists pass through unchanged in the same argument order: unused first, used second.
     */
    @Override
    protected void showCoupons(List<CouponData> unused, List<CouponData> used) {
        view.showCoupons(unused, used);
    }
    @Override
    protected void onCouponFailed(String s) {
        view.onCouponError(s);
    }

    public interface View2{
        void showCoupons(List<CouponData> unused, List<CouponData> used);
        void onCouponError(String s);
    }
}
