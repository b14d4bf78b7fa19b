/*
 * Binds the single title text of CouponListAdapter.ViewHolderTitle to its widget in a row. unbind
 * clears it once; a second unbind throws because target is already null.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class CouponListAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolderTitle target;

  @UiThread
  public CouponListAdapter$ViewHolderTitle_ViewBinding(CouponListAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the widget is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
