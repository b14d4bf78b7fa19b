/*
 * Wires the nine view fields of a RoomStoreFavoriteAdapter.ViewHolder to the views of one store
 * row and clears them again. The constructor looks up each view by resource id under the given
 * source view and assigns it to the holder. unbind later nulls the same fields, and it succeeds
 * only once per binding.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomCheckBox;

public class RoomStoreFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RoomStoreFavoriteAdapter.ViewHolder target;

  @UiThread
  public RoomStoreFavoriteAdapter$ViewHolder_ViewBinding(RoomStoreFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view has another
    // type. The quoted field name goes into that error message.
    target.mImageStore = Utils.findRequiredViewAsType(source, R.id.image_store, "field 'mImageStore'", ImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomDisc = Utils.findRequiredViewAsType(source, R.id.tv_room_disc, "field 'mTvRoomDisc'", TextView.class);
    target.mTvRoomLess = Utils.findRequiredViewAsType(source, R.id.tv_room_less, "field 'mTvRoomLess'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'mTvPriceDesc'", TextView.class);
    target.mTvRoomTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_room_type_num, "field 'mTvRoomTypeNum'", TextView.class);
    target.mImageNo = Utils.findRequiredViewAsType(source, R.id.image_no, "field 'mImageNo'", ImageView.class);
    target.mCbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'mCbFavorite'", CustomCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomStoreFavoriteAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the holder.
    this.target = null;

    target.mImageStore = null;
    target.mTvRoomName = null;
    target.mTvRoomDisc = null;
    target.mTvRoomLess = null;
    target.mTvPrice = null;
    target.mTvPriceDesc = null;
    target.mTvRoomTypeNum = null;
    target.mImageNo = null;
    target.mCbFavorite = null;
  }
}
