/*
 * Binds the located-city TextView of SearchCityListAapter.LocationViewHolder from its row view and
 * clears it on unbind.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SearchCityListAapter$LocationViewHolder_ViewBinding implements Unbinder {
  private SearchCityListAapter.LocationViewHolder target;

  @UiThread
  public SearchCityListAapter$LocationViewHolder_ViewBinding(SearchCityListAapter.LocationViewHolder target,
      View source) {
    this.target = target;

    // Throws if location_city is absent from the row or is not a TextView.
    target.mLocationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'mLocationCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityListAapter.LocationViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationCity = null;
  }
}
