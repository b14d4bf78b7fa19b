/*
 * Binds views from the activity's layout onto the activity's fields, and sends clicks from twelve
 * of those views to the activity's single onViewClicked(View) handler. The constructor resolves
 * every id under one root view; ids that also take a click listener are looked up once, cast into
 * the field and kept in a private view field. unbind() reverses this: it clears the activity's
 * fields, detaches each stored listener and drops the activity reference, so it may run only once.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class RoomStoreListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, held until unbind(); a null here is how unbind() detects a second call.
   */
  private RoomStoreListActivity target;

  /**
   * Each view* field keeps the view that got a click listener, so unbind() can detach it without
   * looking the id up again.
   */
  private View viewCity;

  private View viewSort;

  private View viewDate;

  private View viewButtonSearch;

  private View viewAreaCity;

  private View viewBusinessCenter;

  private View viewMoreRequirement;

  private View viewFindRoom;

  private View viewBtnLocation;

  private View viewIvClose;

  private View viewFailedNoData;

  /**
   * image_back has no matching field on the activity, so this is the only reference to it and the
   * only way to remove its listener.
   */
  private View viewImageBack;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's content can be
   * found.
   */
  @UiThread
  public RoomStoreListActivity_ViewBinding(RoomStoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomStoreListActivity_ViewBinding(final RoomStoreListActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so the same instance
    // gets cast, stored and wired.
    View view;
    // The Butterknife findRequired* helpers fail with an error naming the quoted field when the id
    // is absent, so a layout missing any of these ids fails here rather than on later use.
    target.mRdChooseRoom = Utils.findRequiredViewAsType(source, R.id.rd_choose_room, "field 'mRdChooseRoom'", RadioButton.class);
    target.mRdChooseStore = Utils.findRequiredViewAsType(source, R.id.rd_choose_store, "field 'mRdChooseStore'", RadioButton.class);
    target.mRdChooseMap = Utils.findRequiredViewAsType(source, R.id.rd_choose_map, "field 'mRdChooseMap'", RadioButton.class);
    target.mRgRoomType = Utils.findRequiredViewAsType(source, R.id.rg_room_type, "field 'mRgRoomType'", RadioGroup.class);
    // Looked up untyped first because the same view must be stored in viewCity and get a listener
    // as well as being cast into mCity.
    view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'onViewClicked'");
    target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
    viewCity = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same handler, so onViewClicked must tell them apart
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'mSort' and method 'onViewClicked'");
    target.mSort = Utils.castView(view, R.id.sort, "field 'mSort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'mDate' and method 'onViewClicked'");
    target.mDate = Utils.castView(view, R.id.date, "field 'mDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLineCenter = Utils.findRequiredView(source, R.id.line_center, "field 'mLineCenter'");
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mLineRight = Utils.findRequiredView(source, R.id.line_right, "field 'mLineRight'");
    // Same find, cast, store, listen pattern as the city view. Changing the cast type here must
    // match the declared type of mButtonSearch.
    view = Utils.findRequiredView(source, R.id.button_search, "field 'mButtonSearch' and method 'onViewClicked'");
    target.mButtonSearch = Utils.castView(view, R.id.button_search, "field 'mButtonSearch'", TextView.class);
    viewButtonSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_city, "field 'mAreaCity' and method 'onViewClicked'");
    target.mAreaCity = Utils.castView(view, R.id.area_city, "field 'mAreaCity'", TextView.class);
    viewAreaCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_center, "field 'mBusinessCenter' and method 'onViewClicked'");
    target.mBusinessCenter = Utils.castView(view, R.id.business_center, "field 'mBusinessCenter'", TextView.class);
    viewBusinessCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_requirement, "field 'mMoreRequirement' and method 'onViewClicked'");
    target.mMoreRequirement = Utils.castView(view, R.id.more_requirement, "field 'mMoreRequirement'", TextView.class);
    viewMoreRequirement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // find_room is cast to ImageView, unlike the other clickable views above, which are TextViews.
    view = Utils.findRequiredView(source, R.id.find_room, "field 'mFindRoom' and method 'onViewClicked'");
    target.mFindRoom = Utils.castView(view, R.id.find_room, "field 'mFindRoom'", ImageView.class);
    viewFindRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRdShort = Utils.findRequiredViewAsType(source, R.id.rd_short, "field 'mRdShort'", RadioButton.class);
    target.mRdLong = Utils.findRequiredViewAsType(source, R.id.rd_long, "field 'mRdLong'", RadioButton.class);
    target.mRgRentType = Utils.findRequiredViewAsType(source, R.id.rg_rent_type, "field 'mRgRentType'", RadioGroup.class);
    // These two ids are cast to CheckBox, so they toggle on their own instead of belonging to a
    // RadioGroup.
    target.mRdOnlyRoom = Utils.findRequiredViewAsType(source, R.id.rd_only_room, "field 'mRdOnlyRoom'", CheckBox.class);
    target.mRdLiveNow = Utils.findRequiredViewAsType(source, R.id.rd_live_now, "field 'mRdLiveNow'", CheckBox.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", LinearLayout.class);
    // Both lists use XRecyclerView, while mRyRoom, mRyArea and mRyBusiness below are plain
    // RecyclerViews. Swapping the view class in the layout without changing these types fails the
    // cast at bind time.
    target.mRyRoomList = Utils.findRequiredViewAsType(source, R.id.ry_room_list, "field 'mRyRoomList'", XRecyclerView.class);
    target.mRyStoreList = Utils.findRequiredViewAsType(source, R.id.ry_store_list, "field 'mRyStoreList'", XRecyclerView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    // btn_location is cast to ImageButton. A layout change to another widget type would fail
    // castView.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation' and method 'onViewClicked'");
    target.mBtnLocation = Utils.castView(view, R.id.btn_location, "field 'mBtnLocation'", ImageButton.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.tv_floor_name, "field 'mTvFloorName'", TextView.class);
    target.mTvFloorAddress = Utils.findRequiredViewAsType(source, R.id.tv_floor_address, "field 'mTvFloorAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRyRoom = Utils.findRequiredViewAsType(source, R.id.ry_room, "field 'mRyRoom'", RecyclerView.class);
    target.mRlRoomMapList = Utils.findRequiredViewAsType(source, R.id.rl_room_map_list, "field 'mRlRoomMapList'", RelativeLayout.class);
    target.mRlRoomMap = Utils.findRequiredViewAsType(source, R.id.rl_room_map, "field 'mRlRoomMap'", RelativeLayout.class);
    // The custom FailedAndNoDataView is clickable and routes to the same handler as the other
    // views.
    view = Utils.findRequiredView(source, R.id.failed_no_data, "field 'mFailedNoData' and method 'onViewClicked'");
    target.mFailedNoData = Utils.castView(view, R.id.failed_no_data, "field 'mFailedNoData'", FailedAndNoDataView.class);
    viewFailedNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoDataSc = Utils.findRequiredViewAsType(source, R.id.no_data_sc, "field 'mNoDataSc'", ScrollView.class);
    target.mRyArea = Utils.findRequiredViewAsType(source, R.id.ry_area, "field 'mRyArea'", RecyclerView.class);
    target.mRyBusiness = Utils.findRequiredViewAsType(source, R.id.ry_business, "field 'mRyBusiness'", RecyclerView.class);
    target.mSlRent = Utils.findRequiredViewAsType(source, R.id.sl_rent, "field 'mSlRent'", ScrollView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mLlNoDate = Utils.findRequiredViewAsType(source, R.id.ll_no_date, "field 'mLlNoDate'", LinearLayout.class);
    // Only the click is bound here; the quoted text names no field because the activity has none
    // for image_back.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run on the same instance exactly once; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomStoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any re-entrant unbind() call fails fast instead of
    // nulling twice.
    this.target = null;

    // Releasing every view field lets the activity drop its view tree. Code that touches these
    // fields after unbind() sees null.
    target.mRdChooseRoom = null;
    target.mRdChooseStore = null;
    target.mRdChooseMap = null;
    target.mRgRoomType = null;
    target.mCity = null;
    target.mSort = null;
    target.mDate = null;
    target.mSearchView = null;
    target.mTvSearch = null;
    target.mLineCenter = null;
    target.mEditSearch = null;
    target.mLineRight = null;
    target.mButtonSearch = null;
    target.mAreaCity = null;
    target.mBusinessCenter = null;
    target.mMoreRequirement = null;
    target.mFindRoom = null;
    target.mRdShort = null;
    target.mRdLong = null;
    target.mRgRentType = null;
    target.mRdOnlyRoom = null;
    target.mRdLiveNow = null;
    target.mRlLeft = null;
    target.mRyRoomList = null;
    target.mRyStoreList = null;
    target.mMap = null;
    target.mBtnLocation = null;
    target.mTvFloorName = null;
    target.mTvFloorAddress = null;
    target.mIvClose = null;
    target.mView = null;
    target.mRyRoom = null;
    target.mRlRoomMapList = null;
    target.mRlRoomMap = null;
    target.mFailedNoData = null;
    target.mNoDataSc = null;
    target.mRyArea = null;
    target.mRyBusiness = null;
    target.mSlRent = null;
    target.mViewTop = null;
    target.mLlNoDate = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the activity alive. Each view* field is nulled afterwards.
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewButtonSearch.setOnClickListener(null);
    viewButtonSearch = null;
    viewAreaCity.setOnClickListener(null);
    viewAreaCity = null;
    viewBusinessCenter.setOnClickListener(null);
    viewBusinessCenter = null;
    viewMoreRequirement.setOnClickListener(null);
    viewMoreRequirement = null;
    viewFindRoom.setOnClickListener(null);
    viewFindRoom = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewFailedNoData.setOnClickListener(null);
    viewFailedNoData = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
