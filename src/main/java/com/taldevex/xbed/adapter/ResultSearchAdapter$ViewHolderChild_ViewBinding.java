/*
 * Wires the mTvContent field of a ResultSearchAdapter child holder to the tv_content text view of
 * a search result row, and clears it on unbind. The lookup throws if the ID is missing or the view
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

public class ResultSearchAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private ResultSearchAdapter.ViewHolderChild target;

  @UiThread
  public ResultSearchAdapter$ViewHolderChild_ViewBinding(ResultSearchAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSearchAdapter.ViewHolderChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
