/*
 * Connects a MapRoomListAdapter.ViewHolderType to its row views. The constructor finds six views
 * in source by id and stores them in the holder's fields. unbind sets those same six fields back
 * to null. Both are UI-thread calls, and unbind can succeed only once per instance.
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

public class MapRoomListAdapter$ViewHolderType_ViewBinding implements Unbinder {
  private MapRoomListAdapter.ViewHolderType target;

  @UiThread
  public MapRoomListAdapter$ViewHolderType_ViewBinding(MapRoomListAdapter.ViewHolderType target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mIvRoomPhoto = Utils.findRequiredViewAsType(source, R.id.iv_room_photo, "field 'mIvRoomPhoto'", ImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'mTvRoomCount'", TextView.class);
    target.mTvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'mTvRoomPrice'", TextView.class);
    target.mTvRoomPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_room_price_detail, "field 'mTvRoomPriceDetail'", TextView.class);
    target.mCheckDetail = Utils.findRequiredViewAsType(source, R.id.check_detail, "field 'mCheckDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapRoomListAdapter.ViewHolderType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the null check above and
    // throws.
    this.target = null;

    target.mIvRoomPhoto = null;
    target.mTvRoomName = null;
    target.mTvRoomCount = null;
    target.mTvRoomPrice = null;
    target.mTvRoomPriceDetail = null;
    target.mCheckDetail = null;
  }
}
