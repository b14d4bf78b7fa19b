/*
 * Wires the mTvTitle field of a ResultSearchAdapter group holder to the tv_title text view of a
 * section header row, and clears it on unbind. The lookup throws if the ID is missing or the view
 * is not a TextView. A second unbind throws IllegalStateException because the first one sets
 * target to null.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class ResultSearchAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private ResultSearchAdapter.ViewHolderGroup target;

  @UiThread
  public ResultSearchAdapter$ViewHolderGroup_ViewBinding(ResultSearchAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSearchAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
