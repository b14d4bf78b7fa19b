/*
 * Binds FoodAndRoomActivity's two annotated view fields and routes clicks on the failure view and
 * back button to its onViewClicked. The constructor looks up each view from a root, stores it on
 * the target, and keeps a reference to each clickable view so that unbind can remove its listener
 * and clear every reference exactly once.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class FoodAndRoomActivity_ViewBinding implements Unbinder {
  private FoodAndRoomActivity target;

  private View failedView;

  private View backView;

  @UiThread
  public FoodAndRoomActivity_ViewBinding(FoodAndRoomActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodAndRoomActivity_ViewBinding(final FoodAndRoomActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this lookup fail with the given description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.failed_no_data, "field 'mFailedNoData' and method 'onViewClicked'");
    target.mFailedNoData = Utils.castView(view, R.id.failed_no_data, "field 'mFailedNoData'", FailedAndNoDataView.class);
    failedView = view;
    // The debouncing listener forwards the click to the activity's single click handler, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXryFood = Utils.findRequiredViewAsType(source, R.id.xry_food, "field 'mXryFood'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodAndRoomActivity target = this.target;
    // A second unbind fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFailedNoData = null;
    target.mXryFood = null;

    // Listeners are removed so the views no longer refer back to the activity.
    failedView.setOnClickListener(null);
    failedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
