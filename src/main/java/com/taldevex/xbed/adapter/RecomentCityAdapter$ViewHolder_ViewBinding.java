/*
 * Wires the single mIvCity field of RecomentCityAdapter.ViewHolder to the iv_city image in a city
 * row, and sets it back to null on unbind. The lookup throws if the ID is missing or is not an
 * ImageView. A second unbind throws IllegalStateException because the first one nulls target.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class RecomentCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecomentCityAdapter.ViewHolder target;

  @UiThread
  public RecomentCityAdapter$ViewHolder_ViewBinding(RecomentCityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'mIvCity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecomentCityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCity = null;
  }
}
