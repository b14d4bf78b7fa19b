/*
 * Binds the nested hot-city RecyclerView of SearchCityListAapter.HotCityViewHolder from its row
 * view and clears it on unbind.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SearchCityListAapter$HotCityViewHolder_ViewBinding implements Unbinder {
  private SearchCityListAapter.HotCityViewHolder target;

  @UiThread
  public SearchCityListAapter$HotCityViewHolder_ViewBinding(SearchCityListAapter.HotCityViewHolder target,
      View source) {
    this.target = target;

    // Throws if ry_hot_city is absent from the row or is not a RecyclerView.
    target.mRyHotCity = Utils.findRequiredViewAsType(source, R.id.ry_hot_city, "field 'mRyHotCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityListAapter.HotCityViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyHotCity = null;
  }
}
