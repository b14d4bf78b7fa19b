/*
 * Fills an apparently endless list of room cards from a finite list of RoomItem objects by mapping
 * each adapter position back into the list with a modulo. Binding writes the price, title, rating
 * and images into a ViewHolder. Its views are bound by ButterKnife, and its RoomPresenter handles
 * favorite toggling. Taps on a whole card reach the shared item listener with the real list index
 * stored in the view tag. Taps on the favorite box either call the presenter or send a logged-out
 * user to LoginActivity.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ornolfr.ratingview.RatingView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.component.DynamicHeightImageView;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class ExcellentRoomAdapter
    extends BaseRecyclerAdapter<RoomItem>
    implements View.OnClickListener {

    public ExcellentRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // 设置为Integer.MAX_VALUE 实现循环滑动
        return items != null && items.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder vh,
        int position) {
        // The position is folded into the list range: with 3 items, position 7 shows item 7 % 3 =
        // 1. The same index is kept in the tag for onClick.
        final RoomItem room = items.get(position % items.size());
        ViewHolder holder = (ViewHolder) vh;
        holder.itemView.setTag(position % items.size());

        holder.mCbFavorite.setChecked(room.isCollected());
        holder.mCbFavorite.setTag(room);
        holder.mCbFavorite.setOnClickListener(
            new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (AppApplication.getInstance().isLoggedIn()) {
                        // Action 2 is sent when the room is already collected and 1 otherwise; the
                        // presenter holds the checkbox it updates.
                        holder.favoriteHelper.collectRoom(
                            room.getRoomId(),
                            room.isCollected() ?
                            2 : 1,
                            room.getRentType());
                    } else {
                        // Clears the box so that a tap made while logged out never leaves it
                        // checked.
                        holder.mCbFavorite.setChecked(false);
                        context.startActivity(new Intent(
                            context,
                            LoginActivity.class));
                    }
                }
            });

        // The monthly price wins over the nightly price. Either one is divided by 100 before
        // formatting, so 250000 becomes 2500.
        if (room.getMonthPrice() != null) {// 月租价
            holder.mTvRoomPrice.setText(AppConstants.noDecimalFormat.format(
                room.getMonthPrice() / 100.f));
            holder.mTvRoomPriceType.setText("起/月");
        } else if (room.getPrice() != null) {// 日租
            holder.mTvRoomPrice.setText(AppConstants.noDecimalFormat.format(
                room.getPrice() / 100.f));
            holder.mTvRoomPriceType.setText("起/晚");
        } else {
            holder.mTvRoomPrice.setText("暂无价格");
            holder.mTvRoomPriceType.setText("");
        }

        // 标题
        holder.mRoomTitle.setText(room.getRoomName());
        // A grade of 0 hides the score text and resets the stars. Holders are reused and would
        // otherwise keep an earlier room's rating.
        if (room.getGrade() != 0) {
            holder.mRoomScore.setVisibility(View.VISIBLE);
            holder.mRoomScore.setText(room.getGrade() + "分");
            holder.mRatingView.setRating((float) room.getGrade());
        } else {
            holder.mRatingView.setRating(0);
            holder.mRoomScore.setVisibility(View.GONE);
        }
        ImageLoader2.displayImage(
            context,
            R.drawable.pic_xbed,
            room.getCoverPic(),
            4,
            holder.mIvRoom);
        ImageLoader2.displayImage(context, holder.mImageIcon, room.getIcon());
    }

    public ViewHolder inflateViewHolder(
        ViewGroup parent,
        int viewType) {
        final View itemView = inflater.inflate(
            R.layout.excellent_room_item,
            parent,
            false);
        final ViewHolder holder = new ViewHolder(itemView);
        // The adapter itself handles card taps; the position comes from the tag set during
        // binding.
        itemView.setOnClickListener(this);

        return holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_room)
        DynamicHeightImageView mIvRoom;

        @BindView(R.id.cb_favorite)
        CustomCheckBox mCbFavorite;

        @BindView(R.id.image_icon)
        ImageView mImageIcon;

        @BindView(R.id.tv_room_price)
        TextView mTvRoomPrice;

        @BindView(R.id.tv_room_price_type)
        TextView mTvRoomPriceType;

        @BindView(R.id.room_title)
        TextView mRoomTitle;

        @BindView(R.id.rating_view)
        RatingView mRatingView;

        @BindView(R.id.room_score)
        TextView mRoomScore;

        //收藏帮助类
        private final RoomPresenter favoriteHelper;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //初始化
            favoriteHelper = new RoomPresenter(mCbFavorite);
        }

    }
}
