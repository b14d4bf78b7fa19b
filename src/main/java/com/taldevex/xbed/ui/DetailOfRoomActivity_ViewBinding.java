/*
 * Looks up the room detail screen's views by id under a root view, assigns them to the activity's
 * fields, and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * constructor must run after the activity's layout is in place. Every lookup is required, and
 * Butter Knife's Utils throws when an id is missing or a view has the wrong type. The seven
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind then clears every field the constructor set, and a second call fails.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomScrollView;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class DetailOfRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DetailOfRoomActivity target;

  /**
   * Kept only so unbind can remove the click listener from the book-now view. The other six View
   * fields below serve the same purpose for their own views.
   */
  private View bookNowView;

  private View imageCoverView;

  private View backView;

  private View roomTitleView;

  private View collectView;

  private View shareView;

  private View loadingFailedView;

  @UiThread
  public DetailOfRoomActivity_ViewBinding(DetailOfRoomActivity target) {
    // Uses the window's decor view as the search root, so any id placed in the activity's content
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description of the field, and of the click method where there is one, so
   * a missing or mistyped view fails with a message naming them. Clickable views are fetched
   * untyped, cast to the field's type, remembered, and only then given their listener.
   */
  @UiThread
  public DetailOfRoomActivity_ViewBinding(final DetailOfRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_book_now, "field 'mBtnBookNow' and method 'onViewClicked'");
    target.mBtnBookNow = Utils.castView(view, R.id.btn_book_now, "field 'mBtnBookNow'", Button.class);
    bookNowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once. All seven listeners call the same handler,
    // which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_cover, "field 'mImageCover' and method 'onViewClicked'");
    target.mImageCover = Utils.castView(view, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    imageCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found without a type check, so this field takes any View.
    target.mViewOval = Utils.findRequiredView(source, R.id.view_oval, "field 'mViewOval'");
    target.mImgLabel = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'mImgLabel'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRoomTypeIntroduce = Utils.findRequiredViewAsType(source, R.id.room_type_introduce, "field 'mRoomTypeIntroduce'", RadioButton.class);
    target.mRoomLocationIntroduce = Utils.findRequiredViewAsType(source, R.id.room_location_introduce, "field 'mRoomLocationIntroduce'", RadioButton.class);
    target.mCustomEvaluation = Utils.findRequiredViewAsType(source, R.id.custom_evaluation, "field 'mCustomEvaluation'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSvMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSvMain'", CustomScrollView.class);
    target.mViewTitleBar = Utils.findRequiredView(source, R.id.view_title_bar, "field 'mViewTitleBar'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_back, "field 'mViewBack' and method 'onViewClicked'");
    target.mViewBack = Utils.castView(view, R.id.view_back, "field 'mViewBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_title, "field 'mTvRoomTitle' and method 'onViewClicked'");
    target.mTvRoomTitle = Utils.castView(view, R.id.tv_room_title, "field 'mTvRoomTitle'", TextView.class);
    roomTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'mBtnCollect' and method 'onViewClicked'");
    target.mBtnCollect = Utils.castView(view, R.id.btn_collect, "field 'mBtnCollect'", CheckBox.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_share, "field 'mViewShare' and method 'onViewClicked'");
    target.mViewShare = Utils.castView(view, R.id.view_share, "field 'mViewShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", RelativeLayout.class);
    target.mRgRoomType = Utils.findRequiredViewAsType(source, R.id.rg_room_type, "field 'mRgRoomType'", RadioGroup.class);
    // The loading-failed view is clickable too and goes to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.loading_failed, "field 'mLoadingFailed' and method 'onViewClicked'");
    target.mLoadingFailed = Utils.castView(view, R.id.loading_failed, "field 'mLoadingFailed'", FailedAndNoDataView.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before any other work, so a second unbind throws
    // IllegalStateException instead of touching the fields again.
    DetailOfRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor filled, so the activity holds no views after
    // unbinding.
    target.mRlBottom = null;
    target.mBtnBookNow = null;
    target.mPrice = null;
    target.mPriceType = null;
    target.mImageCover = null;
    target.mViewOval = null;
    target.mImgLabel = null;
    target.mTvStoreName = null;
    target.mTvArea = null;
    target.mTvBusiness = null;
    target.mTvLocation = null;
    target.mRoomTypeIntroduce = null;
    target.mRoomLocationIntroduce = null;
    target.mCustomEvaluation = null;
    target.mViewPager = null;
    target.mSvMain = null;
    target.mViewTitleBar = null;
    target.mIvBack = null;
    target.mViewBack = null;
    target.mTvRoomTitle = null;
    target.mBtnCollect = null;
    target.mIvShare = null;
    target.mViewShare = null;
    target.mDivider = null;
    target.mViewTitle = null;
    target.mRgRoomType = null;
    target.mLoadingFailed = null;

    // Each anonymous listener captures the activity. Removing the listeners means the views no
    // longer reference it.
    bookNowView.setOnClickListener(null);
    bookNowView = null;
    imageCoverView.setOnClickListener(null);
    imageCoverView = null;
    backView.setOnClickListener(null);
    backView = null;
    roomTitleView.setOnClickListener(null);
    roomTitleView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
  }
}
