package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CouponData;
import com.taldevex.xbed.model.CouponDetailModel;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CouponSelectView;

import java.util.List;

/**
 * Presenter for choosing coupons. It forwards CouponDetailModel callbacks to the CouponSelectView.
 */
public class CouponDetailPresenter implements CouponDetailModel.View2 {

    private CouponSelectView view;

    private CouponDetailModel request;

    public CouponDetailPresenter(CouponSelectView view) {
        this.view = view;

        this.request = new CouponDetailModel(this, this.view.getContext());
    }

    public void loadCouponList() {
        // Loads every coupon card in one request, with no paging argument.
        ApiRequests.getCouponCardList(72, request);
    }

    @Override
    public void showCoupon(CouponData coupon) {
        view.showCoupon(coupon);
    }

    @Override
    public void showCouponLists(List<CouponData> valid, List<CouponData> invalid) {
        view.showCouponLists(valid, invalid);
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void showBindError(String errorMsg) {
        view.showBindError(errorMsg);
    }

    public void loadCouponByCode(String ticket) {
        // Exchanges a typed code for a coupon. The ticket is sent unchanged.
        ApiRequests.exchangePreferentialCode(100, ticket, request);
    }
}
