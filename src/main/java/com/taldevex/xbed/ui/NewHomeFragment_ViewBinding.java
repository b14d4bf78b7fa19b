/*
 * Binds the home fragment's layout to its view fields and click handling. The constructor looks up
 * each view by resource ID in the given root and stores it on the fragment. For eleven of those
 * views it also installs a debouncing click listener that forwards to the fragment's single
 * onViewClicked(View) method. The binding keeps its own reference to each clickable view so that
 * unbind() can detach those listeners later. The constructor runs once after the layout exists,
 * and unbind() may run only once afterwards, since a second call throws.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.convenientbanner.ConvenientBanner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind() sets this to null, and a null value here is how
   * a repeated unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because unbind() must still
   * reach them to remove listeners after it has nulled the fragment's references.
   */
  private View locationNowView;

  private View iconLocationView;

  private View destinationView;

  private View checkinTitleView;

  private View checkinDateView;

  private View checkoutTitleView;

  private View checkoutDateView;

  private View cdFoodView;

  private View homeMarketView;

  private View cdTourView;

  private View btnSearchView;

  /**
   * findRequiredView throws if an ID is missing from source, and castView throws if the view has
   * another type. Both quote the field and method names in the message, so a layout change fails
   * here rather than at first use.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", ConvenientBanner.class);
    // For a clickable view, the find, cast and store steps are separate so that the same View
    // object gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.location_now, "field 'mLocationNow' and method 'onViewClicked'");
    target.mLocationNow = Utils.castView(view, R.id.location_now, "field 'mLocationNow'", TextView.class);
    locationNowView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, then calls doClick with the clicked view. Every listener here calls the same
    // onViewClicked, so the fragment must tell the source apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // The listener captures the constructor's target parameter, not the field. It keeps
        // calling the fragment even after unbind() nulls this.target, so only removing the
        // listener stops it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_location, "field 'mIconLocation' and method 'onViewClicked'");
    target.mIconLocation = Utils.castView(view, R.id.icon_location, "field 'mIconLocation'", ImageView.class);
    iconLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "field 'mDestination' and method 'onViewClicked'");
    target.mDestination = Utils.castView(view, R.id.destination, "field 'mDestination'", TextView.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkin_title, "field 'mCheckinTitle' and method 'onViewClicked'");
    target.mCheckinTitle = Utils.castView(view, R.id.checkin_title, "field 'mCheckinTitle'", TextView.class);
    checkinTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkin_date, "field 'mCheckinDate' and method 'onViewClicked'");
    target.mCheckinDate = Utils.castView(view, R.id.checkin_date, "field 'mCheckinDate'", TextView.class);
    checkinDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_title, "field 'mCheckoutTitle' and method 'onViewClicked'");
    target.mCheckoutTitle = Utils.castView(view, R.id.checkout_title, "field 'mCheckoutTitle'", TextView.class);
    checkoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_date, "field 'mCheckoutDate' and method 'onViewClicked'");
    target.mCheckoutDate = Utils.castView(view, R.id.checkout_date, "field 'mCheckoutDate'", TextView.class);
    checkoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener are found and cast in one step and need no separate reference in
    // the binding.
    target.mSearchCons = Utils.findRequiredViewAsType(source, R.id.search_cons, "field 'mSearchCons'", ConstraintLayout.class);
    target.mCityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'mCityTitle'", TextView.class);
    target.mViewLeft = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'mViewLeft'", ImageView.class);
    target.mViewRight = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'mViewRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cd_food, "field 'mCdFood' and method 'onViewClicked'");
    target.mCdFood = Utils.castView(view, R.id.cd_food, "field 'mCdFood'", CardView.class);
    cdFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_market, "field 'mHomeMarket' and method 'onViewClicked'");
    target.mHomeMarket = Utils.castView(view, R.id.home_market, "field 'mHomeMarket'", CardView.class);
    homeMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tour, "field 'mCdTour' and method 'onViewClicked'");
    target.mCdTour = Utils.castView(view, R.id.cd_tour, "field 'mCdTour'", CardView.class);
    cdTourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.mClDiscover = Utils.findRequiredViewAsType(source, R.id.cl_discover, "field 'mClDiscover'", ConstraintLayout.class);
    target.mRoomRy = Utils.findRequiredViewAsType(source, R.id.room_ry, "field 'mRoomRy'", RecyclerView.class);
    target.mRoomDiscover = Utils.findRequiredViewAsType(source, R.id.room_discover, "field 'mRoomDiscover'", ConstraintLayout.class);
    target.mCityRy = Utils.findRequiredViewAsType(source, R.id.city_ry, "field 'mCityRy'", RecyclerView.class);
    // btn_search gets a listener but no field on the fragment, so only the binding holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then removes each stored view's listener, so that
   * neither the fragment nor the binding keeps the layout reachable. A second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else; this null is what makes the next call throw.
    this.target = null;

    target.mHomeBanner = null;
    target.mLocationNow = null;
    target.mIconLocation = null;
    target.mDestination = null;
    target.mCheckinTitle = null;
    target.mCheckinDate = null;
    target.mCheckoutTitle = null;
    target.mCheckoutDate = null;
    target.mSearchCons = null;
    target.mCityTitle = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mCdFood = null;
    target.mHomeMarket = null;
    target.mCdTour = null;
    target.mClDiscover = null;
    target.mRoomRy = null;
    target.mRoomDiscover = null;
    target.mCityRy = null;

    // Setting the listener to null drops the anonymous listener and the fragment it captured; the
    // view reference itself is released next.
    locationNowView.setOnClickListener(null);
    locationNowView = null;
    iconLocationView.setOnClickListener(null);
    iconLocationView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    checkinTitleView.setOnClickListener(null);
    checkinTitleView = null;
    checkinDateView.setOnClickListener(null);
    checkinDateView = null;
    checkoutTitleView.setOnClickListener(null);
    checkoutTitleView = null;
    checkoutDateView.setOnClickListener(null);
    checkoutDateView = null;
    cdFoodView.setOnClickListener(null);
    cdFoodView = null;
    homeMarketView.setOnClickListener(null);
    homeMarketView = null;
    cdTourView.setOnClickListener(null);
    cdTourView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
