/*
 * Fills the view fields of one SelectActivityAdapter row holder from its inflated layout, and
 * empties them again. The constructor looks up each field by resource id under the given root
 * view. unbind nulls the same fields and the stored holder, so a holder can be unbound once.
 * Create it on the UI thread before any holder field is read.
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

public class SelectActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private SelectActivityAdapter.ViewHolder target;

    @UiThread
    public SelectActivityAdapter$ViewHolder_ViewBinding(SelectActivityAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in the message, so a layout change surfaces here rather than as a later
        // null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLeastCost = Utils.findRequiredViewAsType(source, R.id.tv_least_cost, "field 'mTvLeastCost'", TextView.class);
        target.mTvUsefulDate = Utils.findRequiredViewAsType(source, R.id.tv_useful_date, "field 'mTvUsefulDate'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
        target.mTvDiscountMax = Utils.findRequiredViewAsType(source, R.id.tv_discount_max, "field 'mTvDiscountMax'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        // The layout must declare view_top as the app's NewCouponView, or this cast fails.
        target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", NewCouponView.class);
        target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local first lets the null check and the clearing work on the
        // same reference.
        SelectActivityAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind lands here rather than passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
}
