/*
 * Shows a list of room evaluations in an AdapterView, one row per evaluation with avatar, phone,
 * rating, date, comment text, a photo strip and a customer-service reply. Items arrive through
 * setItems and can be extended by addItems; neither call notifies observers. getView inflates a
 * row once and keeps its bound views and a per-row RoomPhotoAdapter2 in a ViewHolder stored in the
 * tag. On every call it resets the comment sections with hideCommentViews, then turns on only
 * those the current evaluation needs. Photo taps open a DialogHelper dialog with the tapped
 * evaluation's pictures.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ornolfr.ratingview.RatingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomEvaluationItem;
import com.taldevex.xbed.component.CircleImageView;
import com.taldevex.xbed.component.MyRecyclerView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.List;

public class StoreRoomEvaluationListAdapter extends BaseAdapter {

    private String tag = "roomevaluation_tag";

    /**
     * Null until setItems is called; getCount then reports zero, and getEvaluationItem throws.
     */
    private List<RoomEvaluationItem> items;

    public StoreRoomEvaluationListAdapter() {
    }

    public RoomEvaluationItem getEvaluationItem(int pos) {
        return items.get(pos);
    }

    public void setItems(List<RoomEvaluationItem> items) {
        this.items = items;
    }

    /**
     * Appends into the same list object passed to setItems, so that list must accept additions and
     * the caller sees it grow. Does nothing when setItems has not been called or addItems is null
     * or empty. Call notifyDataSetChanged afterwards.
     */
    public void addItems(List<RoomEvaluationItem> addItems) {
        if (items != null && addItems != null && !addItems.isEmpty()) {
            items.addAll(addItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0: items.size();
    }

    @Override
    public Object getItem(int i) {
        return getEvaluationItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView = View.inflate(parent.getContext(), R.layout.store_evaluation_list_item, null);
            // The RoomPhotoAdapter2 is made once with the holder and reused for every evaluation
            // this row later shows.
            holder = new ViewHolder(convertView);
            holder.imageAdapter = new RoomPhotoAdapter2();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RoomEvaluationItem item = getEvaluationItem(i);
        holder.mTvMobile.setText(item.getPhone());

        // Goes through the grade's string form to get a float, so a grade of 4 becomes "4" and
        // then 4.0f; the same grade is shown as "4分" below.
        holder.mLodgerRatingBar.setRating(Float.valueOf(String.valueOf(item.getGrade())));
        holder.mTvScore.setText(item.getGrade() + "分");

        holder.mTvDate.setText(DateUtils2.formatDate(item.getCreateDate()));

        // Recycled rows keep the visibility left by the evaluation shown before. Every comment
        // section is therefore hidden first, and only the ones this evaluation has are made
        // visible again.
        hideCommentViews(holder);

        // An automatic evaluation shows only the system default comment, and the structured
        // sections stay hidden.
        if (item.isAuto()) {
            holder.mTvContent.setText(item.getSystemDefaultComment());
            holder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            // With at least one of the room, clean or security comments, the plain content line is
            // hidden and each present comment gets its heading, text and tag labels. For example,
            // an evaluation with only a clean comment shows just the clean section.
            if (item.getCommentObject() != null
                    && (item.getCommentObject().getRoomComment() != null ||
                                item.getCommentObject().getCleanComment() != null ||
                                item.getCommentObject().getSecurityComment() != null)) {
                holder.mTvContent.setVisibility(View.GONE);
                if (item.getCommentObject().getRoomComment() != null) {
                    holder.mTvCommentRoom.setVisibility(View.VISIBLE);
                    holder.mTvRoom.setVisibility(View.VISIBLE);
                    holder.mViewLabelRoom.setVisibility(View.VISIBLE);
                    holder.mTvCommentRoom.setText(item.getCommentObject().getRoomComment().getContent());
                    LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.mViewLabelRoom, item.getCommentObject().getRoomComment().getTags());
                }

                if (item.getCommentObject().getCleanComment() != null) {
                    holder.mTvClean.setVisibility(View.VISIBLE);
                    holder.mTvCommentClean.setVisibility(View.VISIBLE);
                    holder.mViewLabelClean.setVisibility(View.VISIBLE);
                    holder.mTvCommentClean.setText(item.getCommentObject().getCleanComment().getContent());
                    LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.mViewLabelClean, item.getCommentObject().getCleanComment().getTags());
                }

                if (item.getCommentObject().getSecurityComment() != null) {
                    holder.mTvSafe.setVisibility(View.VISIBLE);
                    holder.mTvCommentSafe.setVisibility(View.VISIBLE);
                    holder.mViewLabelSafe.setVisibility(View.VISIBLE);
                    holder.mTvCommentSafe.setText(item.getCommentObject().getSecurityComment().getContent());
                    LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.mViewLabelSafe, item.getCommentObject().getSecurityComment().getTags());
                }
            } else {
                // Without any structured comment, the default comment fills the content line.
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(item.getDefaultComment());
            }
        }

        // A new horizontal LinearLayoutManager is set on every bind, and the adapter is reattached
        // after its photo URLs change.
        if (item.getPictures() != null && !item.getPictures().isEmpty()) {
            holder.mGvImages.setVisibility(View.VISIBLE);
            holder.imageAdapter.setPhotoUrls(item.getPictures());
            holder.mGvImages.setAdapter(holder.imageAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mGvImages.setLayoutManager(layoutManager);
            // The listener is replaced on each bind and captures this evaluation. A tap therefore
            // opens the dialog at the tapped position within this evaluation's pictures, not those
            // of an earlier evaluation the row showed.
            holder.imageAdapter.setListener(new RoomPhotoAdapter2.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(View view, int position) {
                    DialogHelper.showRoomDetailDialogForContext((Context) (parent.getContext()), position, item.getPictures());
                }
            });
        }else {
            // A null or empty picture list hides the strip; the photo adapter keeps its previous
            // URLs until the next evaluation with pictures.
            holder.mGvImages.setVisibility(View.GONE);
        }

        // A null or empty reply hides both the service heading and the reply text.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            holder.mTvCustomService.setVisibility(View.GONE);
            holder.mCustomServiceReply.setVisibility(View.GONE);
        }else {
            holder.mTvCustomService.setVisibility(View.VISIBLE);
            holder.mCustomServiceReply.setVisibility(View.VISIBLE);
            holder.mCustomServiceReply.setText(item.getReplyContent());
        }

        ImageLoader.getInstance().displayImage(item.getHeadImage(), holder.mIvHeadImage, AppApplication.getInstance().getHeadImageOptions());

        return convertView;
    }

    /**
     * Hides the heading, text and label container of each of the three comment sections.
     * mTvContent is left alone because each branch in getView sets its visibility itself.
     */
    private void hideCommentViews(ViewHolder holder) {
        holder.mTvRoom.setVisibility(View.GONE);
        holder.mTvCommentRoom.setVisibility(View.GONE);
        holder.mViewLabelRoom.setVisibility(View.GONE);

        holder.mTvClean.setVisibility(View.GONE);
        holder.mTvCommentClean.setVisibility(View.GONE);
        holder.mViewLabelClean.setVisibility(View.GONE);

        holder.mTvSafe.setVisibility(View.GONE);
        holder.mTvCommentSafe.setVisibility(View.GONE);
        holder.mViewLabelSafe.setVisibility(View.GONE);
    }

    static class ViewHolder {
        @BindView(R.id.iv_head_image)
        CircleImageView mIvHeadImage;
        @BindView(R.id.tv_mobile)
        TextView mTvMobile;
        @BindView(R.id.lodger_rating_bar)
        RatingView mLodgerRatingBar;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_room)
        TextView mTvRoom;
        @BindView(R.id.tv_comment_room)
        TextView mTvCommentRoom;
        @BindView(R.id.view_label_room)
        LinearLayout mViewLabelRoom;
        @BindView(R.id.tv_clean)
        TextView mTvClean;
        @BindView(R.id.tv_comment_clean)
        TextView mTvCommentClean;
        @BindView(R.id.view_label_clean)
        LinearLayout mViewLabelClean;
        @BindView(R.id.tv_safe)
        TextView mTvSafe;
        @BindView(R.id.tv_comment_safe)
        TextView mTvCommentSafe;
        @BindView(R.id.view_label_safe)
        LinearLayout mViewLabelSafe;
        @BindView(R.id.gv_images)
        MyRecyclerView mGvImages;
        @BindView(R.id.tv_custom_service)
        TextView mTvCustomService;
        @BindView(R.id.custom_service_reply)
        TextView mCustomServiceReply;
        @BindView(R.id.view_line_comments)
        View mViewLineComments;

        /**
         * Set by getView right after construction; ButterKnife does not touch it.
         */
        RoomPhotoAdapter2 imageAdapter;
        ViewHolder(View view) {
            // Fills every @BindView field from the row view; a missing id or a wrong view class
            // throws.
            ButterKnife.bind(this, view);
        }
    }

}
