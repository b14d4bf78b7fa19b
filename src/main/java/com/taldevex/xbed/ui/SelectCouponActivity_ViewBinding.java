/*
 * Binds the views of a SelectCouponActivity layout to the activity's fields and sends clicks on
 * the cancel, confirm and back views to the activity's single onViewClicked method. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind then clears every bound field and removes the three click listeners. A second
 * unbind throws.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomTitleBar;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listener after nulling
   * them.
   */
  private View cancelButtonView;

  private View confirmButtonView;

  /**
   * The back view has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View backView;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // The decor view is the root of the whole window, so lookups cover the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleBar.class);
    target.mBtnCoupon = Utils.findRequiredViewAsType(source, R.id.btn_coupon, "field 'mBtnCoupon'", RadioButton.class);
    target.mBtnActivity = Utils.findRequiredViewAsType(source, R.id.btn_activity, "field 'mBtnActivity'", RadioButton.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", RadioGroup.class);
    target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'mVpCoupon'", ViewPager.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onViewClicked'");
    target.mCancelButton = Utils.castView(view, R.id.cancel_button, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // cancel triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton' and method 'onViewClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.confirm_button, "field 'mConfirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
    // Only the click handler is bound here, because no activity field receives the back view.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mBtnCoupon = null;
    target.mBtnActivity = null;
    target.mTabIndicator = null;
    target.mVpCoupon = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mLlButton = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
