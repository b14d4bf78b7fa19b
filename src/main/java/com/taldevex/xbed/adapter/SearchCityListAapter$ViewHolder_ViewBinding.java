/*
 * Binds the city-name TextView of SearchCityListAapter.ViewHolder from a city row and clears it on
 * unbind.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SearchCityListAapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCityListAapter.ViewHolder target;

  @UiThread
  public SearchCityListAapter$ViewHolder_ViewBinding(SearchCityListAapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_city is absent from the row or is not a TextView.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityListAapter.ViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
  }
}
