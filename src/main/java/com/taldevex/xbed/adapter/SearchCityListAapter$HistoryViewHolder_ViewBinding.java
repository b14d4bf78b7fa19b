/*
 * Binds the three view fields of SearchCityListAapter.HistoryViewHolder from the history row and
 * nulls them on unbind. Those fields are the nested history list, the delete icon and the
 * empty-state text. A lookup throws if the row lacks one of the ids or the view there has the
 * wrong type.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SearchCityListAapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private SearchCityListAapter.HistoryViewHolder target;

  @UiThread
  public SearchCityListAapter$HistoryViewHolder_ViewBinding(SearchCityListAapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception raised when this lookup fails.
    target.mRyHistory = Utils.findRequiredViewAsType(source, R.id.ry_history, "field 'mRyHistory'", RecyclerView.class);
    target.mDeleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'mDeleteImage'", ImageView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityListAapter.HistoryViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyHistory = null;
    target.mDeleteImage = null;
    target.mTvNull = null;
  }
}
