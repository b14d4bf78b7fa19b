/*
 * Looks up each bound view of SearchCityActivity by id in a source view, assigns it to the
 * matching field and routes taps on the cancel text to onViewClicked, while unbind clears all of
 * them. It is built on the UI thread after the layout is set, and unbind may be called only once.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

/**
 * Holds the view references for SearchCityActivity and clears them in unbind().
 */
public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  private View cancelView;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity activity) {
    // The activity form searches the whole window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequired helpers throw when an id is missing, naming the quoted field in
    // the message.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Kept so that unbind() can remove the click listener later.
    cancelView = view;
    // The debouncing listener drops a tap that arrives right after a previous one, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRySearchCity = Utils.findRequiredViewAsType(source, R.id.ry_search_city, "field 'mRySearchCity'", RecyclerView.class);
    target.mTvAllCity = Utils.findRequiredViewAsType(source, R.id.tv_all_city, "field 'mTvAllCity'", TextView.class);
    target.mRyAnchorPoint = Utils.findRequiredViewAsType(source, R.id.ry_anchor_point, "field 'mRyAnchorPoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvTitle = null;
    target.mTvCancel = null;
    target.mEditSearch = null;
    target.mLlSearch = null;
    target.mRySearchCity = null;
    target.mTvAllCity = null;
    target.mRyAnchorPoint = null;

    // Removes the click listener so the cancel view no longer calls into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
