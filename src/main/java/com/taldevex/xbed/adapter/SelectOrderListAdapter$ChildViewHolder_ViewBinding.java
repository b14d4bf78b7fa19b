/*
 * Binds the five views of a child order row in SelectOrderListAdapter to the fields of a
 * ChildViewHolder, and clears them again through unbind. The constructor needs the row's inflated
 * view as source. After unbind the binding holds no holder and cannot be used again.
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

public class SelectOrderListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SelectOrderListAdapter.ChildViewHolder target;

  @UiThread
  public SelectOrderListAdapter$ChildViewHolder_ViewBinding(SelectOrderListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type.
    target.mIvRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'mIvRoom'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'mTvRoomDesc'", TextView.class);
    target.mTvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'mTvRoomCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrderListAdapter.ChildViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRoom = null;
    target.mTvDate = null;
    target.mTvRoomDesc = null;
    target.mTvRoomCount = null;
    target.mTvPrice = null;
  }
}
