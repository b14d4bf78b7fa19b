/*
 * Binds the seven views of a StoreListAdapter row to its ViewHolder: the store image, name, price,
 * price type, room type count and two markers. It releases them on unbind.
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

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreListAdapter.ViewHolder target;

  @UiThread
  public StoreListAdapter$ViewHolder_ViewBinding(StoreListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mStoreImage = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'mStoreImage'", ImageView.class);
    target.mRoomTypeCount = Utils.findRequiredViewAsType(source, R.id.room_type_count, "field 'mRoomTypeCount'", TextView.class);
    // mImageCheckIn is looked up as a TextView despite its name, so the layout must hold a
    // TextView with this id.
    target.mImageCheckIn = Utils.findRequiredViewAsType(source, R.id.image_check_in, "field 'mImageCheckIn'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    // mImageNo, by contrast, must be an ImageView.
    target.mImageNo = Utils.findRequiredViewAsType(source, R.id.image_no, "field 'mImageNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListAdapter.ViewHolder target = this.target;
    // Once cleared, the binding cannot be unbound again; this check throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreImage = null;
    target.mRoomTypeCount = null;
    target.mImageCheckIn = null;
    target.mPrice = null;
    target.mPriceType = null;
    target.mStoreName = null;
    target.mImageNo = null;
  }
}
