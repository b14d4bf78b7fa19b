/*
 * Wires each view field of an OrderCheckInListAdapter.ViewHolder to its child view in an inflated
 * order check-in row, and clears those fields again. The constructor looks up each of the ten IDs
 * under the source view and casts the view to the field's type. unbind sets the same ten fields to
 * null. ButterKnife.bind in the holder's constructor creates this object, and unbind may succeed
 * only once.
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

public class OrderCheckInListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCheckInListAdapter.ViewHolder target;

  @UiThread
  public OrderCheckInListAdapter$ViewHolder_ViewBinding(OrderCheckInListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the ID is missing under source or
    // the view has another type. The quoted field name is what appears in that error message.
    target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'mTvRoomTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mViewMyOrder = Utils.findRequiredViewAsType(source, R.id.view_my_order, "field 'mViewMyOrder'", LinearLayout.class);
    target.mIvRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'mIvRoom'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'mTvRoomDesc'", TextView.class);
    target.mTvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'mTvRoomCount'", TextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mBtnGetcommand = Utils.findRequiredViewAsType(source, R.id.btn_getcommand, "field 'mBtnGetcommand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckInListAdapter.ViewHolder target = this.target;
    // Reading target and then nulling it makes a second unbind throw IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references any view of the row.
    target.mTvRoomTitle = null;
    target.mTvStatus = null;
    target.mViewMyOrder = null;
    target.mIvRoom = null;
    target.mTvDate = null;
    target.mTvRoomDesc = null;
    target.mTvRoomCount = null;
    target.mTvPriceTitle = null;
    target.mTvPrice = null;
    target.mBtnGetcommand = null;
  }
}
