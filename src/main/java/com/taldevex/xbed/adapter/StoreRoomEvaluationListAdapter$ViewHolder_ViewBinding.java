/*
 * Binds the views of one evaluation list row to StoreRoomEvaluationListAdapter.ViewHolder for
 * ButterKnife and releases them again. The constructor runs when ViewHolder calls
 * ButterKnife.bind: it looks up each view under its resource id in the row layout and assigns it
 * to the matching holder field. unbind later nulls every field the constructor set. The instance
 * keeps the holder only between these two calls.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ornolfr.ratingview.RatingView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CircleImageView;
import com.taldevex.xbed.component.MyRecyclerView;

public class StoreRoomEvaluationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which marks the binding as
   * spent.
   */
  private StoreRoomEvaluationListAdapter.ViewHolder target;

  @UiThread
  public StoreRoomEvaluationListAdapter$ViewHolder_ViewBinding(StoreRoomEvaluationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the stated
    // class. The quoted field name goes into that error message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mLodgerRatingBar = Utils.findRequiredViewAsType(source, R.id.lodger_rating_bar, "field 'mLodgerRatingBar'", RatingView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    target.mTvCommentRoom = Utils.findRequiredViewAsType(source, R.id.tv_comment_room, "field 'mTvCommentRoom'", TextView.class);
    target.mViewLabelRoom = Utils.findRequiredViewAsType(source, R.id.view_label_room, "field 'mViewLabelRoom'", LinearLayout.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    target.mTvCommentClean = Utils.findRequiredViewAsType(source, R.id.tv_comment_clean, "field 'mTvCommentClean'", TextView.class);
    target.mViewLabelClean = Utils.findRequiredViewAsType(source, R.id.view_label_clean, "field 'mViewLabelClean'", LinearLayout.class);
    target.mTvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'mTvSafe'", TextView.class);
    target.mTvCommentSafe = Utils.findRequiredViewAsType(source, R.id.tv_comment_safe, "field 'mTvCommentSafe'", TextView.class);
    target.mViewLabelSafe = Utils.findRequiredViewAsType(source, R.id.view_label_safe, "field 'mViewLabelSafe'", LinearLayout.class);
    target.mGvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'mGvImages'", MyRecyclerView.class);
    target.mTvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'mTvCustomService'", TextView.class);
    target.mCustomServiceReply = Utils.findRequiredViewAsType(source, R.id.custom_service_reply, "field 'mCustomServiceReply'", TextView.class);
    // Bound as a plain View, so no class check applies to this one.
    target.mViewLineComments = Utils.findRequiredView(source, R.id.view_line_comments, "field 'mViewLineComments'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRoomEvaluationListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nineteen fields the constructor set, so the holder no longer references the
    // row's views.
    target.mTvContent = null;
    target.mIvHeadImage = null;
    target.mTvMobile = null;
    target.mLodgerRatingBar = null;
    target.mTvScore = null;
    target.mTvDate = null;
    target.mTvRoom = null;
    target.mTvCommentRoom = null;
    target.mViewLabelRoom = null;
    target.mTvClean = null;
    target.mTvCommentClean = null;
    target.mViewLabelClean = null;
    target.mTvSafe = null;
    target.mTvCommentSafe = null;
    target.mViewLabelSafe = null;
    target.mGvImages = null;
    target.mTvCustomService = null;
    target.mCustomServiceReply = null;
    target.mViewLineComments = null;
  }
}
