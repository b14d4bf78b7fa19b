/*
 * Wires TourActivity's fields and click handlers to views found in a given root view. It also
 * undoes that wiring when unbind is called. The constructor fills the activity's fields and
 * attaches debounced click listeners that forward to onViewClicked. It keeps the two clicked views
 * so that unbind can detach their listeners and null the fields again. unbind may run only once
 * per instance.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class TourActivity_ViewBinding implements Unbinder {
  private TourActivity target;

  private View failedNoDataView;
  private View backView;

  @UiThread
  public TourActivity_ViewBinding(TourActivity activity) {
    // Searches the window's decor view, so this works only after the activity's layout has been
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TourActivity_ViewBinding(final TourActivity target, View source) {
    this.target = target;

    View view;
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mTvSearchTwo = Utils.findRequiredViewAsType(source, R.id.tv_search_two, "field 'mTvSearchTwo'", TextView.class);
    // This view is looked up once and used both as a field and as a click source, so its listener
    // is stored for later removal.
    view = Utils.findRequiredView(source, R.id.failed_no_data, "field 'mFailedNoData' and method 'onViewClicked'");
    target.mFailedNoData = Utils.castView(view, R.id.failed_no_data, "field 'mFailedNoData'", FailedAndNoDataView.class);
    failedNoDataView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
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
    TourActivity target = this.target;
    // A second unbind fails fast because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mTvSearch = null;
    target.mTvSearchTwo = null;
    target.mFailedNoData = null;
    target.mXryFood = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    failedNoDataView.setOnClickListener(null);
    failedNoDataView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
