/*
 * Binds room comments to RecyclerView cards. Each card shows an averaged grade, three text
 * sections with tag labels, the author's phone, the room name, the date, a head image and a
 * horizontal strip of photos. Each holder owns a RoomPhotoAdapter2, which onBindViewHolder refills
 * with the comment's pictures and wires so that a photo tap opens a dialog over all of that
 * comment's pictures. Tapping the location area passes the comment to the listener set through
 * setCommentClickListener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomCommentInfo;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.List;

public class RoomCommentAdapter2 extends
        RecyclerView.Adapter {
    /**
     * Created from the constructor's context. createCommentHolder uses it to inflate against the
     * parent, so each card's layout params come from the RecyclerView.
     */
    private final LayoutInflater inflater;
    private Context context;
    private List<RoomCommentInfo> comments;

    private OnCommentClickListener commentClickListener = null;

    public RoomCommentAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same comment card.
        return createCommentHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RoomCommentInfo comment = comments.get(position);
        RoomCommentViewHolder holder = (RoomCommentViewHolder) viewHolder;
        // The rating is the mean of the room, security and clean grades, rounded down to a whole
        // number. For example, grades 5, 4 and 4 give 13 / 3.0 = 4.33, which floors to 4 stars.
        holder.ratingBar.setRating((int) Math.floor((comment.getRoomGrade() + comment.getSecurityGrade() + comment.getCleanGrade()) / 3.0));
        // The score text uses the same mean without rounding it down. It is formatted with the
        // shared shortDecimalFormat and followed by the 分 suffix.
        holder.scoreView.setText(AppConstants.shortDecimalFormat.format((comment.getRoomGrade() + comment.getSecurityGrade() + comment.getCleanGrade()) / 3.0) + "分");
        holder.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Passes the whole comment, not its position, to the listener.
                commentClickListener.onCommentClick(v, comment);
            }
        });
        // A fresh horizontal LinearLayoutManager is set on every bind, replacing the one the
        // recycled card carried.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.photoList.setLayoutManager(linearLayoutManager);
        holder.photoList.setAdapter(holder.photoAdapter);
        // The listener captures the comment being bound, so after recycling a tap uses the
        // pictures of the comment now shown. It passes the tapped position and that comment's full
        // picture list to DialogHelper.
        holder.photoAdapter.setListener(new RoomPhotoAdapter2.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(View view, int position) {
                DialogHelper.showRoomDetailDialogForContext(context, position, (List) comment.getPictures());
            }
        });
        // notifyDataSetChanged is needed because setPhotoUrls only swaps the list reference.
        holder.photoAdapter.setPhotoUrls(comment.getPictures());
        holder.photoAdapter.notifyDataSetChanged();
        holder.mobileView.setText(comment.getPhone());
        holder.roomNameView.setText(comment.getRoomName());
        holder.dateView.setText(DateUtils2.parseDate(comment.getCreateDate()));
        // Room, clean and security tags each go into their own layout, matching the three comment
        // sections below.
        LabelLayoutUtils.addCompactLabels(context, holder.roomTagsLayout, comment.getRoomTags());
        LabelLayoutUtils.addCompactLabels(context, holder.cleanTagsLayout, comment.getCleanTags());
        LabelLayoutUtils.addCompactLabels(context, holder.safeTagsLayout, comment.getSecurityTags());
        // An empty or null section shows the no_comments string in the summary color; otherwise
        // the real text is shown in the color captured when the holder was built. Both branches
        // set the color and visibility explicitly because a recycled card may still carry the
        // other branch's state.
        if (TextUtils.isEmpty(comment.getRoomContent())) {
            holder.roomCommentView.setVisibility(View.VISIBLE);
            holder.roomCommentView.setText(AppApplication.getInstance().getString(
                    R.string.no_comments));
            holder.roomCommentView.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        } else {
            holder.roomCommentView.setVisibility(View.VISIBLE);
            holder.roomCommentView.setText(comment.getRoomContent());
            holder.roomCommentView.setTextColor(holder.roomCommentColors);
        }
        // The clean section follows the same placeholder rule.
        if (TextUtils.isEmpty(comment.getCleanContent())) {
            holder.cleanCommentView.setVisibility(View.VISIBLE);
            holder.cleanCommentView.setText(AppApplication.getInstance().getString(
                    R.string.no_comments));
            holder.cleanCommentView.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        } else {
            holder.cleanCommentView.setVisibility(View.VISIBLE);
            holder.cleanCommentView.setText(comment.getCleanContent());
            holder.cleanCommentView.setTextColor(holder.cleanCommentColors);
        }
        // The security section follows the same rule, restoring safeCommentColors when it has
        // text.
        if (TextUtils.isEmpty(comment.getSecurityContent())) {
            holder.safeCommentView.setVisibility(View.VISIBLE);
            holder.safeCommentView.setText(AppApplication.getInstance().getString(
                    R.string.no_comments));
            holder.safeCommentView.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.textColor_summary));
        } else {
            holder.safeCommentView.setVisibility(View.VISIBLE);
            holder.safeCommentView.setText(comment.getSecurityContent());
            holder.safeCommentView.setTextColor(holder.safeCommentColors);
        }
        // Uses the head-image display options, which differ from the picture options used for
        // photos.
        ImageLoader.getInstance().displayImage(comment.getHeadImage(),
                holder.headImage, AppApplication.getInstance().getHeadImageOptions());
    }

    public void setCommentClickListener(
            OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setComments(List<RoomCommentInfo> comments) {
        this.comments = comments;
    }

    /**
     * Inflates lodger_say_item against the parent without attaching it, because RecyclerView adds
     * the view itself.
     */
    public RoomCommentViewHolder createCommentHolder(ViewGroup parent,
                                       int viewType) {
        View view = inflater.inflate(R.layout.lodger_say_item, parent, false);
        return new RoomCommentViewHolder(view);
    }


    /**
     * Caches every view of one card plus the card's own photo adapter, so cards never share a
     * photo strip.
     */
    class RoomCommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private TextView mobileView;
        private TextView dateView;
        private TextView roomCommentView;
        private TextView cleanCommentView;
        private TextView safeCommentView;
        private LinearLayout roomTagsLayout;
        private LinearLayout cleanTagsLayout;
        private LinearLayout safeTagsLayout;
        private TextView roomNameView;
        private RelativeLayout locationLayout;
        private RatingView ratingBar;
        private TextView scoreView;
        private RecyclerView photoList;
        private RoomPhotoAdapter2 photoAdapter;
        /**
         * The original text colors, read from the layout at creation. A section gets its color
         * back from here when it shows real content after having shown the placeholder color.
         */
        private ColorStateList roomCommentColors;
        private ColorStateList cleanCommentColors;
        private ColorStateList safeCommentColors;

        public RoomCommentViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.iv_head_image);
            mobileView = (TextView) view.findViewById(R.id.tv_mobile);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            roomCommentView = (TextView) view
                    .findViewById(R.id.tv_comment_room);
            cleanCommentView = (TextView) view
                    .findViewById(R.id.tv_comment_clean);
            safeCommentView = (TextView) view
                    .findViewById(R.id.tv_comment_safe);
            roomTagsLayout = (LinearLayout) view
                    .findViewById(R.id.view_label_room);
            cleanTagsLayout = (LinearLayout) view
                    .findViewById(R.id.view_label_clean);
            safeTagsLayout = (LinearLayout) view
                    .findViewById(R.id.view_label_safe);
            roomNameView = (TextView) view.findViewById(R.id.tv_room_name);
            locationLayout = (RelativeLayout) view.findViewById(R.id.ry_location);
            ratingBar = (RatingView) view
                    .findViewById(R.id.lodger_rating_bar);
            scoreView = (TextView) view.findViewById(R.id.tv_score);
            photoList = (RecyclerView) view.findViewById(R.id.gv_images);
            // One photo adapter per holder, kept for the holder's lifetime and refilled on each
            // bind.
            photoAdapter = new RoomPhotoAdapter2();
            roomCommentColors = roomCommentView.getTextColors();
            cleanCommentColors = cleanCommentView.getTextColors();
            safeCommentColors = safeCommentView.getTextColors();
        }
    }

    /**
     * Receives the clicked view and the comment whose location area was tapped.
     */
    public static interface OnCommentClickListener {
        public void onCommentClick(View v, RoomCommentInfo comment);
    }

}
