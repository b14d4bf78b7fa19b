/*
 * Binds room review items to list rows. Each row shows the reviewer's phone and avatar, the
 * average of three grades as stars and as a number, the date, three tag groups and three comment
 * texts, an optional horizontal strip of review photos and an optional service reply. Items come
 * from setComments, can be extended by addComments, and are held by reference. Rows are recycled
 * through a holder stored in the view tag, so each bind resets the text colors and visibilities it
 * may change, because a reused row still carries the previous item's state.
 */
package com.taldevex.xbed.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomCommentItem;
import com.taldevex.xbed.component.MyRecyclerView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.List;

import org.xutils.x;

public class RoomCommentAdapter extends BaseAdapter {

    private List<RoomCommentItem> comments;
    private String tag = "roomevaluation_tag";

    public RoomCommentAdapter() {
    }

    public RoomCommentItem getComment(int position) {
        return comments.get(position);
    }

    public void setComments(List<RoomCommentItem> comments) {
        this.comments = comments;
    }

    /**
     * Appends only when a list is already set and items is non-empty; with no list set, the new
     * items are dropped rather than adopted.
     */
    public void addComments(List<RoomCommentItem> items) {
        if (comments != null && items != null && !items.isEmpty()) {
            comments.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        RoomCommentHolder holder = null;
        if (convertView == null) {
            holder = new RoomCommentHolder();
            convertView = View.inflate(parent.getContext(), R.layout.room_evaluation_list_item, null);
            // binds the annotated holder fields to the inflated views
            x.view().inject(holder, convertView);
            // The layout's original text colors are captured once, when the row is created. The
            // empty-content branches below overwrite them with the summary color, and a recycled
            // row must be able to restore them.
            holder.roomCommentColors = holder.roomCommentText.getTextColors();
            holder.cleanCommentColors = holder.cleanCommentText.getTextColors();
            holder.safeCommentColors = holder.safeCommentText.getTextColors();

            // Each row holder gets one photo adapter that is reused across binds; only its URL
            // list and click listener change per item.
            holder.pictureAdapter = new RoomPhotoAdapter2();

            convertView.setTag(holder);
        } else {
            holder = (RoomCommentHolder) convertView.getTag();
        }

        final RoomCommentItem item = getComment(position);
        holder.phoneText.setText(item.getPhone());
        // The star rating is the plain mean of the clean, room and security grades. For grades 4,
        // 5 and 3, the sum 12 divided by 3.0f gives 4.0, and the same value is formatted for the
        // score text with "分" appended.
        holder.ratingBar.setRating((item.getCleanGrade() + item.getRoomGrade() + item.getSecurityGrade()) / 3.0f);
        holder.scoreText.setText(AppConstants.shortDecimalFormat.format((item.getCleanGrade() + item.getRoomGrade() + item.getSecurityGrade()) / 3.0f) + "分");
        holder.dateText.setText(DateUtils2.parseDate(item.getCreateDate()));
        LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.roomLabels, item.getRoomTags());
        LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.cleanLabels, item.getCleanTags());
        LabelLayoutUtils.addCompactLabels(parent.getContext(), holder.safeLabels, item.getSecurityTags());
        // Each of the three comment texts falls back to the no_comments string in the summary
        // color when its content is null or empty. Otherwise it shows the content and restores the
        // color captured at creation.
        if (!TextUtils.isEmpty(item.getRoomContent())) {
            holder.roomCommentText.setText(item.getRoomContent());
            holder.roomCommentText.setTextColor(holder.roomCommentColors);
        } else {
            holder.roomCommentText.setText(AppApplication.getInstance().getString(R.string.no_comments));
            holder.roomCommentText.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        }
        if (!TextUtils.isEmpty(item.getCleanContent())) {
            holder.cleanCommentText.setText(item.getCleanContent());
            holder.cleanCommentText.setTextColor(holder.cleanCommentColors);
        } else {
            holder.cleanCommentText.setText(AppApplication.getInstance().getString(R.string.no_comments));
            holder.cleanCommentText.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        }
        if (!TextUtils.isEmpty(item.getSecurityContent())) {
            holder.safeCommentText.setText(item.getSecurityContent());
            holder.safeCommentText.setTextColor(holder.safeCommentColors);
        } else {
            holder.safeCommentText.setText(AppApplication.getInstance().getString(R.string.no_comments));
            holder.safeCommentText.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        }
        // The photo strip is shown only when the item has at least one picture, and a new
        // horizontal LinearLayoutManager is attached on each such bind.
        if (item.getPictures() != null && !item.getPictures().isEmpty()) {
            holder.pictureList.setVisibility(View.VISIBLE);
            holder.pictureAdapter.setPhotoUrls(item.getPictures());
            holder.pictureList.setAdapter(holder.pictureAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.pictureList.setLayoutManager(layoutManager);

            // The listener is replaced on every bind so it closes over the current item. A click
            // opens the room detail dialog at the tapped index with the full picture list of that
            // review.
            holder.pictureAdapter.setListener(new RoomPhotoAdapter2.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(View view, int position) {
                    DialogHelper.showRoomDetailDialogForContext(
                            parent.getContext(), position, item.getPictures());
                }
            });
        } else {
            holder.pictureList.setVisibility(View.GONE);
        }
        // The service label and the reply text are shown or hidden together, depending on whether
        // the reply content is non-empty.
        if (!TextUtils.isEmpty(item.getReplyContent())) {
            holder.serviceLabelText.setVisibility(View.VISIBLE);
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText(item.getReplyContent());
        } else {
            holder.serviceLabelText.setVisibility(View.GONE);
            holder.replyText.setVisibility(View.GONE);
        }

        // The avatar is loaded by the Universal Image Loader singleton with the application's
        // avatar display options.
        ImageLoader.getInstance().displayImage(item.getHeadImage(), holder.headImage, AppApplication.getInstance().getAvatarImageOptions());

        return convertView;
    }

    /**
     * Holds the row's views, filled by the xUtils injection from their ViewInject ids, plus the
     * row's own photo adapter and the three saved color lists.
     */
    private static class RoomCommentHolder {
        @org.xutils.view.annotation.ViewInject(R.id.iv_head_image) ImageView headImage;
        @org.xutils.view.annotation.ViewInject(R.id.tv_mobile) TextView phoneText;
        @org.xutils.view.annotation.ViewInject(R.id.lodger_rating_bar) RatingView ratingBar;
        @org.xutils.view.annotation.ViewInject(R.id.view_label_room) LinearLayout roomLabels;
        @org.xutils.view.annotation.ViewInject(R.id.view_label_clean) LinearLayout cleanLabels;
        @org.xutils.view.annotation.ViewInject(R.id.view_label_safe) LinearLayout safeLabels;
        @org.xutils.view.annotation.ViewInject(R.id.tv_date) TextView dateText;
        @org.xutils.view.annotation.ViewInject(R.id.tv_score) TextView scoreText;
        @org.xutils.view.annotation.ViewInject(R.id.tv_comment_room) TextView roomCommentText;
        @org.xutils.view.annotation.ViewInject(R.id.tv_comment_clean) TextView cleanCommentText;
        @org.xutils.view.annotation.ViewInject(R.id.tv_comment_safe) TextView safeCommentText;
        @org.xutils.view.annotation.ViewInject(R.id.gv_images) MyRecyclerView pictureList;
        @org.xutils.view.annotation.ViewInject(R.id.custom_service_reply) TextView replyText;
        @org.xutils.view.annotation.ViewInject(R.id.tv_custom_service) TextView serviceLabelText;

        RoomPhotoAdapter2 pictureAdapter;
        ColorStateList roomCommentColors, cleanCommentColors, safeCommentColors;
    }
}
