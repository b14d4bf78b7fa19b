/*
 * Assigns the fragment's RecyclerView and loading view from an inflated root, and unbind nulls
 * both. A second unbind throws IllegalStateException.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class SelectCouponFragment_ViewBinding implements Unbinder {
  private SelectCouponFragment target;

  @UiThread
  public SelectCouponFragment_ViewBinding(SelectCouponFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the fragment
    // never sees a half-bound layout.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mViewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mViewLoading'", FailedAndNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mViewLoading = null;
  }
}
