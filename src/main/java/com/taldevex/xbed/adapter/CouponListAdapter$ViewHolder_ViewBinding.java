/*
 * Connects the nine view fields of CouponListAdapter.ViewHolder to the widgets of one coupon row.
 * The constructor finds each id in the row view, casts it to the declared type and stores it on
 * the holder. unbind clears the holder reference first and then nulls the fields, so any later
 * unbind call throws.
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

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks the id or the widget has a
    // different type, so a layout mismatch fails as soon as the holder is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLeastCost = Utils.findRequiredViewAsType(source, R.id.tv_least_cost, "field 'mTvLeastCost'", TextView.class);
    target.mTvUsefulDate = Utils.findRequiredViewAsType(source, R.id.tv_useful_date, "field 'mTvUsefulDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
    target.mTvDiscountMax = Utils.findRequiredViewAsType(source, R.id.tv_discount_max, "field 'mTvDiscountMax'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", NewCouponView.class);
    // The adapter later resizes this layout through RelativeLayout.LayoutParams, so its parent in
    // the row must be a RelativeLayout.
    target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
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
