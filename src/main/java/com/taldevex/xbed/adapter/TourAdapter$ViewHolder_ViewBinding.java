/*
 * Binds the five views of one tour list row to TourAdapter.ViewHolder for ButterKnife and releases
 * them in unbind. The constructor runs when the holder calls ButterKnife.bind. Each lookup throws
 * if the id is missing or the view has another class.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class TourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TourAdapter.ViewHolder target;

  @UiThread
  public TourAdapter$ViewHolder_ViewBinding(TourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    target.mTitleTour = Utils.findRequiredViewAsType(source, R.id.title_tour, "field 'mTitleTour'", TextView.class);
    target.mDateTour = Utils.findRequiredViewAsType(source, R.id.date_tour, "field 'mDateTour'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll__city, "field 'mLlCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing nothing; after this check the fields set in the
    // constructor are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCover = null;
    target.mTitleTour = null;
    target.mDateTour = null;
    target.mTvType = null;
    target.mLlCity = null;
  }
}
