package com.taldevex.xbed.contract;

import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CouponInfo;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.presenter2.BasePresenter;
import com.taldevex.xbed.view.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Groups the coupon repository, view and presenter. The repository returns Observable values for home-page
 * coupon info, a single coupon and the activity list. The presenter's fetch methods return
 * nothing, and the view has show methods for each result plus loading and empty states.
 */
public interface CouponContract {

    interface CouponRepository {
        /**
         * 首页获取优惠券信息
         *
         * @return 优惠券信息
         */
        Observable<CouponInfo> loadCouponInfo();

        /**
         * 查询某优惠券信息
         *
         * @param couponId 优惠券Id
         * @return 优惠券信息
         */
        Observable<CouponItem> loadCouponItem(String couponId);

        /**
         * 加载活动列表
         *
         * @return 活动列表
         */
        Observable<List<ActivityItem>> loadActivities();
    }

    /**
     * showCoupons receives unused and used coupons as two separate lists, in that order.
     */
    interface CouponView extends BaseView {
        /**
         * 显示优惠券列表
         *
         * @param available 未使用优惠券
         * @param used      使用优惠券
         */
        void showCoupons(List<CouponItem> available, List<CouponItem> used);

        /**
         * 显示优惠券信息
         *
         * @param couponItem 优惠券信息
         */
        void showCouponItem(CouponItem couponItem);

        /**
         * 展示活动列表
         *
         * @param activities 活动列表
         */
        void showActivities(List<ActivityItem> activities);

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示空页面
         */
        void showEmpty();
    }

    /**
     * Each fetch method pairs with one repository load of the same name stem.
     */
    abstract class CouponPresenter extends BasePresenter<CouponView> {

        /**
         * 首页获取优惠券信息
         */
        public abstract void fetchCoupons();

        /**
         * 查询某优惠券信息
         *
         * @param couponId 优惠券Id
         */
        public abstract void fetchCouponItem(String couponId);

        /**
         * 加载活动列表
         */
        public abstract void fetchActivities();
    }
}
