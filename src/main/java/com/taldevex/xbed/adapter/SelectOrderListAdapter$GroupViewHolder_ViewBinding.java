/*
 * Binds the title text and the invoice check box of a group header row in SelectOrderListAdapter
 * to a GroupViewHolder, and releases them on unbind.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SelectOrderListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private SelectOrderListAdapter.GroupViewHolder target;

  @UiThread
  public SelectOrderListAdapter$GroupViewHolder_ViewBinding(SelectOrderListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // The group layout must hold a CheckBox with this id, or the lookup throws and the header row
    // cannot be built.
    target.mBtnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'mBtnInvoice'", CheckBox.class);
    target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'mTvRoomTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrderListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.mBtnInvoice = null;
    target.mTvRoomTitle = null;
  }
}
