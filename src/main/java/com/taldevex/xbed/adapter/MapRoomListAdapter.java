/*
 * Feeds a RecyclerView from two lists at once, room types first and then rooms, each with its own
 * row layout. getItemCount, getItemViewType and getItem all use the same split: positions below
 * roomTypes.size() are room types and the rest are rooms, so the three must change together.
 * onCreateViewHolder picks the layout for each view type and makes the adapter the row's click
 * listener. onBindViewHolder fills the row from getItem and tags it with its position, which
 * onClick passes to the listener. Room rows also carry a favorite checkbox that either calls the
 * holder's RoomPresenter or opens LoginActivity.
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
import com.taldevex.xbed.bean.StoreRoomTypeInfo;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.List;

public class MapRoomListAdapter extends BaseRecyclerAdapter<Object> implements View.OnClickListener {

    /**
     * View type codes. onCreateViewHolder gives any value other than roomViewType the room type
     * layout.
     */
    private final int roomTypeViewType = 1; // 房型
    private final int roomViewType = 2;
    /**
     * Either list may be null, and a null list contributes no rows.
     */
    private List<RoomItem> rooms;
    private List<StoreRoomTypeInfo> roomTypes;

    public MapRoomListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Example: 2 room types and 3 rooms give 5 rows. With both lists null the count is 0, so
        // no row is bound.
        int count = 0;
        if (roomTypes != null) {
            count += roomTypes.size();
        }
        if (rooms != null) {
            count += rooms.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With both lists set, 2 room types and 3 rooms make positions 0 and 1 room types and
        // positions 2 to 4 rooms. With only one list set, every position belongs to that list.
        if (roomTypes != null && rooms != null) {
            if (position < roomTypes.size()) {
                return roomTypeViewType;
            } else {
                return roomViewType;
            }
        } else if (roomTypes != null) {
            return roomTypeViewType;
        } else {
            return roomViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == roomViewType) {
            View view = inflater.inflate(R.layout.map_room_list_item, parent, false);
            holder = new ViewHolder(view);
            // The adapter is the click listener for every row. The position is read back from the
            // row's tag in onClick.
            view.setOnClickListener(this);
        } else {
            View view = inflater.inflate(R.layout.map_room_type_list_item, parent, false);
            view.setOnClickListener(this);
            holder = new ViewHolderType(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind is recomputed from the position rather than read from the holder, so it
        // relies on the same split that chose the holder's layout.
        if (getItemViewType(position) == roomViewType) {  // 房间列表Item

            RoomItem roomItem = (RoomItem) getItem(position);

            ViewHolder roomHolder = (ViewHolder) holder;
            // This is the combined position, not an index into rooms. With 2 room types,
            // rooms.get(1) is tagged 3, and onClick reports 3.
            roomHolder.itemView.setTag(position);
            // A monthly price wins over a nightly one. Both are stored in hundredths: 250000
            // becomes 2500 before noDecimalFormat formats it, followed by the per-month suffix.
            // With neither price the text says no price, and the suffix is emptied so a recycled
            // row keeps no stale unit.
            if (roomItem.getMonthPrice() != null) {
                roomHolder.mTvRoomPrice.setText("￥" + AppConstants.noDecimalFormat.format(roomItem.getMonthPrice().intValue() / 100f));
                roomHolder.mTvRoomPriceDetail.setText("起/月");
            } else if (roomItem.getPrice() != null) {
                roomHolder.mTvRoomPrice.setText("￥" + AppConstants.noDecimalFormat.format(roomItem.getPrice().intValue() / 100f));
                roomHolder.mTvRoomPriceDetail.setText("起/晚");
            } else {
                roomHolder.mTvRoomPrice.setText("暂无价格");
                roomHolder.mTvRoomPriceDetail.setText("");
            }
            roomHolder.mTvRoomName.setText(roomItem.getRoomName());
            // A grade of 0 hides the score text but keeps its space (INVISIBLE). The rating bar is
            // still set and shows 0.
            if (roomItem.getGrade() != 0) {
                roomHolder.mTvRoomScore.setText(roomItem.getGrade() + "分");
                roomHolder.mTvRoomScore.setVisibility(View.VISIBLE);
            } else {
                roomHolder.mTvRoomScore.setVisibility(View.INVISIBLE);
            }
            roomHolder.mRatingView.setRating((float) roomItem.getGrade());
            roomHolder.mCheckInNow.setVisibility(roomItem.isImmediateCheckin() ? View.VISIBLE : View.GONE);
            ImageLoader2.displayImage(context, R.drawable.pic_xbed, roomItem.getCoverPic(), 4, roomHolder.mIvRoomPhoto);

            // icon
            ImageLoader2.displayImage(context, roomHolder.mImageIcon, roomItem.getIcon());

            // collect
            roomHolder.mCbFavorite.setChecked(roomItem.isCollected());
            // The checkbox carries the bound item while the row carries its position. A new
            // listener is set on every bind, so a recycled holder acts on the room it now shows.
            roomHolder.mCbFavorite.setTag(roomItem);
            roomHolder.mCbFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // When logged in, the holder's RoomPresenter gets the room id, then 2 if the
                    // item is already collected or 1 if not, then the rent type. When not logged
                    // in, the checkbox is set unchecked and the login screen opens.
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

            // note: 不可定
            roomHolder.mImageNo.setVisibility(roomItem.isCanBook() ? View.GONE : View.VISIBLE);

        } else {  // 房型列表Item
            StoreRoomTypeInfo info = (StoreRoomTypeInfo) getItem(position);
            ViewHolderType holderType = (ViewHolderType) holder;
            holderType.itemView.setTag(position);
            holderType.mTvRoomName.setText(info.getName());
            // The room_count_overplus string is used as a format pattern with the room count as
            // its one argument.
            holderType.mTvRoomCount.setText(String.format(context.getString(R.string.room_count_overplus), info.getRoomCount()));
            // The minimum price is also divided by 100, but it gets no currency sign and always
            // takes the per-night suffix.
            holderType.mTvRoomPrice.setText("" + AppConstants.noDecimalFormat.format(info.getMinPrice() / 100f));
            holderType.mTvRoomPriceDetail.setText("起/晚");
            ImageLoader2.displayImage(context, R.drawable.pic_xbed, info.getCoverImgUrl(), 4, holderType.mIvRoomPhoto);
        }
    }

    /**
     * Only the reference is replaced, and the list is kept as given rather than copied. Nothing
     * here refreshes the view.
     */
    public void setRoomTypes(List<StoreRoomTypeInfo> room_type_list) {
        this.roomTypes = room_type_list;
    }

    public void setRooms(List<RoomItem> room_list) {
        this.rooms = room_list;
    }

    /**
     * Uses the same split as getItemViewType: with 2 room types, position 3 returns rooms.get(1).
     * A position outside getItemCount reaches List.get and throws.
     */
    @Override
    public Object getItem(int position) {
        if (roomTypes != null && rooms != null) {
            if (position < roomTypes.size()) {
                return roomTypes.get(position);
            } else {
                return rooms.get(position - roomTypes.size());
            }
        } else if (roomTypes != null) {
            return roomTypes.get(position);
        } else {
            return rooms.get(position);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // listener is inherited, and clicks are dropped while it is null. The tag is the Integer
        // written in onBindViewHolder.
        if (listener != null) {
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_room_photo)
        ImageView mIvRoomPhoto;
        @BindView(R.id.cb_favorite)
        CustomCheckBox mCbFavorite;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.rating_view)
        RatingView mRatingView;
        @BindView(R.id.tv_room_score)
        TextView mTvRoomScore;
        @BindView(R.id.check_in_now)
        TextView mCheckInNow;
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.tv_room_price)
        TextView mTvRoomPrice;
        @BindView(R.id.tv_room_price_detail)
        TextView mTvRoomPriceDetail;
        @BindView(R.id.image_no)
        ImageView mImageNo;

        /**
         * One presenter per holder, built around this holder's checkbox and reused for every room
         * the holder shows.
         */
        private final RoomPresenter favoriteHelper;

        ViewHolder(View view) {
            super(view);
            // Binding must come first so that mCbFavorite is already set when the presenter is
            // created below.
            ButterKnife.bind(this, view);
            favoriteHelper = new RoomPresenter(mCbFavorite);
        }
    }

    class ViewHolderType extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_room_photo)
        ImageView mIvRoomPhoto;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.tv_room_count)
        TextView mTvRoomCount;
        @BindView(R.id.tv_room_price)
        TextView mTvRoomPrice;
        @BindView(R.id.tv_room_price_detail)
        TextView mTvRoomPriceDetail;
        @BindView(R.id.check_detail)
        TextView mCheckDetail;

        ViewHolderType(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
