/*
 * Shows a non-empty list of nearby rooms as an endless loop. The reported count is
 * Integer.MAX_VALUE, and each position is mapped onto the list as position modulo size. Every row
 * uses the excellent_room_item layout, has this adapter as its click listener, and is tagged with
 * its wrapped index, which onClick passes to the listener. Binding fills the favorite checkbox,
 * price, title, score, photo and icon, and the checkbox either calls the holder's RoomPresenter or
 * opens LoginActivity.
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
import com.taldevex.xbed.bean.NearRoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.component.DynamicHeightImageView;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class NearRoomAdapter extends BaseRecyclerAdapter<NearRoomItem> implements View.OnClickListener {


    public NearRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder never takes a modulo by zero.
        return items != null && items.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 items, position 7 binds items.get(1).
        final NearRoomItem roomItem = items.get(position % items.size());

        final ViewHolder roomHolder = (ViewHolder) holder;
        // The wrapped index, not the raw position, is what onClick reports, so it can be used
        // directly against items.
        roomHolder.itemView.setTag(position % items.size());

        // collect
        roomHolder.mCbFavorite.setChecked(roomItem.isCollected());
        roomHolder.mCbFavorite.setTag(roomItem);
        // A new listener is set on every bind, so a recycled holder acts on the item it now shows.
        // Logged-in clicks pass 2 if the item is already collected, otherwise 1. Logged-out clicks
        // uncheck the box and open the login screen.
        roomHolder.mCbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (AppApplication.getInstance().isLoggedIn()) {
                    roomHolder.favoriteHelper.collectRoom(
                            roomItem.getRoomId(),
                            roomItem.isCollected() ? 2 : 1,
                            roomItem.getRentType());
                } else {
                    roomHolder.mCbFavorite.setChecked(false);
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // price
        if (roomItem.getMonthPrice() != null) {
            roomHolder.mTvRoomPrice.setText(AppConstants.noDecimalFormat.format(roomItem.getMonthPrice().intValue() / 100f));
            roomHolder.mTvRoomPriceType.setText("起/月");
        } else if (roomItem.getPrice() != null) {
            roomHolder.mTvRoomPrice.setText(AppConstants.noDecimalFormat.format(roomItem.getPrice().intValue() / 100f));
            roomHolder.mTvRoomPriceType.setText("起/晚");
        } else {
            roomHolder.mTvRoomPrice.setText("暂无价格");
            roomHolder.mTvRoomPriceType.setText("");
        }

        // title
        roomHolder.mRoomTitle.setText(roomItem.getRoomName());

        // rating, room score
        if (roomItem.getGrade() != null) {
            roomHolder.mRoomScore.setVisibility(View.VISIBLE);
            roomHolder.mRoomScore.setText(roomItem.getGrade() + "分");
            roomHolder.mRatingView.setRating(Float.valueOf(String.valueOf(roomItem.getGrade())));
        } else {
            roomHolder.mRoomScore.setVisibility(View.GONE);
            roomHolder.mRatingView.setRating(0f);
        }

        // room photo
        ImageLoader2.displayImage(context, R.drawable.pic_xbed, roomItem.getCoverPic(), 4, roomHolder.mIvRoom);

        // icon
        ImageLoader2.displayImage(context, roomHolder.mImageIcon, roomItem.getIcon());
    }

    /**
     * viewType is ignored, so every row uses the same layout and listener.
     */
    public ViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.excellent_room_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onItemClick(view, (Integer) view.getTag());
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

        private final RoomPresenter favoriteHelper;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This runs after ButterKnife.bind, so the presenter receives the bound checkbox
            // rather than null.
            favoriteHelper = new RoomPresenter(mCbFavorite);
        }
    }
}
