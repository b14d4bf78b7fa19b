/*
 * Binds the view fields of CollectRoomAdapter.ViewHolder to the widgets of one inflated row and
 * releases them later. The constructor looks up each id in the row, casts it to the field's type
 * and stores it on the holder. unbind drops the holder reference and nulls those fields, so it
 * works once per binding.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomCheckBox;

public class CollectRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind.
   */
  private CollectRoomAdapter.ViewHolder target;

  @UiThread
  public CollectRoomAdapter$ViewHolder_ViewBinding(CollectRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field from the quoted text, if the id is missing from the row
    // or the widget has another type.
    target.mRoomImage = Utils.findRequiredViewAsType(source, R.id.room_image, "field 'mRoomImage'", ImageView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomName'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'mRatingView'", RatingView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    // A plain View is enough for this field, so the lookup does no cast.
    target.mViewGone = Utils.findRequiredView(source, R.id.view_gone, "field 'mViewGone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRoomAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomImage = null;
    target.mImageIcon = null;
    target.mPrice = null;
    target.mPriceType = null;
    target.mCbFavorite = null;
    target.mArea = null;
    target.mRoomName = null;
    target.mRatingView = null;
    target.mScore = null;
    target.mViewGone = null;
  }
}
