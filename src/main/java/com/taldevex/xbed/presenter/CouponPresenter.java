/*
 * Requests the coupons that apply to a stay and passes the resulting valid and invalid lists to a
 * CouponView. Failures reach the view as an error message.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.CouponData;
import com.taldevex.xbed.callback.CouponListPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CouponView;

import java.util.List;

public class CouponPresenter implements CouponListPresenter.View2 {

    private CouponView view;

    private CouponListPresenter request;

    public CouponPresenter(CouponView view) {
        this.view = view;

        this.request = new CouponListPresenter(this, this.view.getContext());
    }

    @Override
    public void onCouponError(String errorMsg) {
        view.showError(errorMsg);
    }

    public void loadCoupons(String start,
                            String end, int page) {

        // A time is appended to each given date: start s is sent as "s 14:00:00" and end e as "e
        // 12:00:00". Callers therefore pass date text without a time part; a null value would
        // become "null 14:00:00".
        ApiRequests.getCouponCards(54, String.format("%s 14:00:00", start),
                String.format("%s 12:00:00", end), page, request);
    }

    @Override
    public void showCoupons(List<CouponData> valid, List<CouponData> invalid) {
        view.showCoupons(valid, invalid);
    }
}
