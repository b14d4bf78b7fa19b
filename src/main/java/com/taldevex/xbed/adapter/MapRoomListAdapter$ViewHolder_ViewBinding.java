/*
 * Wires a MapRoomListAdapter.ViewHolder to the ten views of a room row, including the favorite
 * CustomCheckBox and the RatingView. The constructor looks each one up in source by id and writes
 * it into the holder. unbind drops the binding's own reference first and then nulls the same ten
 * fields, so the holder no longer holds the inflated views. The constructor is meant for the UI
 * thread, and unbind can succeed only once.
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

public class MapRoomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapRoomListAdapter.ViewHolder target;

  @UiThread
  public MapRoomListAdapter$ViewHolder_ViewBinding(MapRoomListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // appears in that message.
    target.mIvRoomPhoto = Utils.findRequiredViewAsType(source, R.id.iv_room_photo, "field 'mIvRoomPhoto'", ImageView.class);
    target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating_view, "field 'mRatingView'", RatingView.class);
    target.mTvRoomScore = Utils.findRequiredViewAsType(source, R.id.tv_room_score, "field 'mTvRoomScore'", TextView.class);
    target.mCheckInNow = Utils.findRequiredViewAsType(source, R.id.check_in_now, "field 'mCheckInNow'", TextView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.mTvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'mTvRoomPrice'", TextView.class);
    target.mTvRoomPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_room_price_detail, "field 'mTvRoomPriceDetail'", TextView.class);
    target.mImageNo = Utils.findRequiredViewAsType(source, R.id.image_no, "field 'mImageNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapRoomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is nulled before the fields, so a repeated unbind call throws instead
    // of silently doing nothing.
    this.target = null;

    target.mIvRoomPhoto = null;
    target.mCbFavorite = null;
    target.mTvRoomName = null;
    target.mRatingView = null;
    target.mTvRoomScore = null;
    target.mCheckInNow = null;
    target.mImageIcon = null;
    target.mTvRoomPrice = null;
    target.mTvRoomPriceDetail = null;
    target.mImageNo = null;
  }
}
