/*
 * Fetches a coupon list and redeems coupon codes for a CouponSelectView. loadCouponList and
 * loadCouponByCode share one handler. It replies through showCoupons with valid and invalid lists,
 * through showCoupon with a single redeemed coupon, or through one of two error methods.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CouponData;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CouponSelectView;

import java.util.List;

public class CouponDetailPresenter implements com.taldevex.xbed.callback.CouponDetailPresenter.View2 {

    private CouponSelectView view;

    private com.taldevex.xbed.callback.CouponDetailPresenter request;

    public CouponDetailPresenter(CouponSelectView view) {
        this.view = view;

        this.request = new com.taldevex.xbed.callback.CouponDetailPresenter(this, this.view.getContext());
    }

    public void loadCouponList() {
        ApiRequests.getCouponCardList(72, request);
    }

    @Override
    public void showCoupon(CouponData coupon) {
        view.showCoupon(coupon);
    }

    @Override
    public void showCoupons(List<CouponData> valid, List<CouponData> invalid) {
        view.showCouponLists(valid, invalid);
    }

    @Override
    public void onCouponError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onExchangeError(String errorMsg) {
        // Code redemption failures go to showBindError, kept apart from the showError used when
        // the coupon list fails to load.
        view.showBindError(errorMsg);
    }

    public void loadCouponByCode(String ticket) {
        ApiRequests.exchangePreferentialCode(100, ticket, request);
    }
}
