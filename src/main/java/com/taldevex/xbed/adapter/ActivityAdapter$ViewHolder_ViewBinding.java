/*
 * Wires the views of one coupon row into ActivityAdapter.ViewHolder and later clears them.
 * ButterKnife.bind in the holder's constructor creates this binder, and its constructor looks up
 * each view by id in the row. unbind must then be called at most once; after it, the holder's view
 * fields are null.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.NewCouponView;

public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private ActivityAdapter.ViewHolder target;

    @UiThread
    public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is absent from the row or its view is not of
        // the given class; the quoted text names the field in that message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLeastCost = Utils.findRequiredViewAsType(source, R.id.tv_least_cost, "field 'mTvLeastCost'", TextView.class);
        target.mTvUsefulDate = Utils.findRequiredViewAsType(source, R.id.tv_useful_date, "field 'mTvUsefulDate'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
        target.mTvDiscountMax = Utils.findRequiredViewAsType(source, R.id.tv_discount_max, "field 'mTvDiscountMax'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", NewCouponView.class);
        target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvLeastCost = null;
        target.mTvUsefulDate = null;
        target.mTvDescription = null;
        target.mTvDiscountPrice = null;
        target.mTvDiscountMax = null;
        target.mTvIntroduce = null;
        target.mViewTop = null;
        target.mLlDiscount = null;
    }

}
