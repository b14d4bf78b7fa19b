/*
 * Wires the ten view fields of a RoomListAdapter.ViewHolder to their child views in an inflated
 * room row, including the custom favourite check box and the rating view. unbind clears the same
 * fields. The constructor runs inside the holder's ButterKnife.bind call. That call comes before
 * the holder builds its RoomPresenter, so mCbFavorite is already set when the presenter receives
 * it.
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

public class RoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomListAdapter.ViewHolder target;

  @UiThread
  public RoomListAdapter$ViewHolder_ViewBinding(RoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type throws, and the quoted field
    // name goes into the error message.
    target.mRoomImage = Utils.findRequiredViewAsType(source, R.id.room_image, "field 'mRoomImage'", ImageView.class);
    target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'mRatingView'", RatingView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mCheckInNow = Utils.findRequiredViewAsType(source, R.id.check_in_now, "field 'mCheckInNow'", TextView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomName'", TextView.class);
    target.mImageNo = Utils.findRequiredViewAsType(source, R.id.image_no, "field 'mImageNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields again.
    this.target = null;

    // After this the holder keeps no view of the row.
    target.mRoomImage = null;
    target.mCbFavorite = null;
    target.mRatingView = null;
    target.mTvScore = null;
    target.mCheckInNow = null;
    target.mImageIcon = null;
    target.mPrice = null;
    target.mPriceType = null;
    target.mRoomName = null;
    target.mImageNo = null;
  }
}
