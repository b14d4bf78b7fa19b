/*
 * Wires a NearRoomAdapter.ViewHolder to the eight views of a nearby-room row, including a
 * DynamicHeightImageView photo, a favorite CustomCheckBox and a RatingView. The constructor finds
 * each view in source by id and stores it in the holder. unbind clears its own target reference
 * first and then nulls the same eight fields. The constructor is meant for the UI thread, and
 * unbind can succeed only once.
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
import com.taldevex.xbed.component.DynamicHeightImageView;

public class NearRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearRoomAdapter.ViewHolder target;

  @UiThread
  public NearRoomAdapter$ViewHolder_ViewBinding(NearRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the quoted
    // field in the message.
    target.mIvRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'mIvRoom'", DynamicHeightImageView.class);
    target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mTvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'mTvRoomPrice'", TextView.class);
    target.mTvRoomPriceType = Utils.findRequiredViewAsType(source, R.id.tv_room_price_type, "field 'mTvRoomPriceType'", TextView.class);
    target.mRoomTitle = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'mRoomTitle'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'mRatingView'", RatingView.class);
    target.mRoomScore = Utils.findRequiredViewAsType(source, R.id.room_score, "field 'mRoomScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a second unbind call fails the check above and throws.
    this.target = null;

    target.mIvRoom = null;
    target.mCbFavorite = null;
    target.mImageIcon = null;
    target.mTvRoomPrice = null;
    target.mTvRoomPriceType = null;
    target.mRoomTitle = null;
    target.mRatingView = null;
    target.mRoomScore = null;
  }
}
