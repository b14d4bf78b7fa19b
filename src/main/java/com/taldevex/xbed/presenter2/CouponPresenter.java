/*
 * Presenter for coupon screens. Each fetch subscribes to a CouponRepository stream through an
 * HttpCallback, registers the subscription in the shared disposables so dispose can cancel it, and
 * then routes the result to the view. Failures pass through handleError and then a toast. Empty
 * results take a separate branch instead of reaching the list display.
 */
package com.taldevex.xbed.presenter2;

import android.os.Bundle;

import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CouponInfo;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.callback.CouponRepository;
import com.taldevex.xbed.contract.CouponContract;
import com.taldevex.xbed.utils.http.HttpCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class CouponPresenter extends CouponContract.CouponPresenter {

    private CouponRepository model;

    @Override
    public void initModel() {
        model = new CouponRepository();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void fetchCoupons() {
        model.loadCouponInfo().subscribe(new HttpCallback<CouponInfo>() {
            @Override
            public void onFailure(int code, String message) {
                // handleError already hides the loading dialog; the view's own loading state is
                // also cleared here.
                handleError(code, message);
                showToast(message);
                view.hideLoading();
            }

            @Override
            public void onSuccess(CouponInfo data) {
                // Both lists are shown when at least one is non-empty, so a null or empty list can
                // still be passed alongside the other. For example, no normal coupons and two
                // disabled ones are still displayed.
                if ((data.getNormals() != null && data.getNormals().size() != 0) ||
                        (data.getDisableds() != null && data.getDisableds().size() != 0)) {
                    ((CouponContract.CouponView) view).showCoupons(data.getNormals(), data.getDisableds());
                } else {
                    // When both lists are null or empty, the loading dialog is dismissed and then
                    // view.showLoading is called.
                    hideLoading();
                    view.showLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription here lets BasePresenter.dispose cancel it together with
                // the others.
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchCouponItem(String couponCode) {
        model.loadCouponItem(couponCode).subscribe(new HttpCallback<CouponItem>() {
            @Override
            public void onFailure(int code, String message) {
                // Unlike the list fetches, this failure path does not touch the view's loading
                // state.
                handleError(code, message);
                showToast(message);
            }

            @Override
            public void onSuccess(CouponItem data) {
                view.showCouponItem(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void fetchActivities() {
        model.loadActivities().subscribe(new HttpCallback<List<ActivityItem>>() {
            @Override
            public void onFailure(int code, String message) {
                handleError(code, message);
                showToast(message);
                view.hideLoading();
            }

            @Override
            public void onSuccess(List<ActivityItem> data) {
                // A null or empty activity list dismisses the loading dialog and switches the view
                // to its empty state.
                if (data != null && data.size() > 0) {
                    ((CouponContract.CouponView) view).showActivities(data);
                } else {
                    hideLoading();
                    view.showEmpty();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
