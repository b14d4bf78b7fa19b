/*
 * Shows rooms as RecyclerView rows with a cover image, icon, price, rating, badges and a favourite
 * check box. Each ViewHolder builds its own RoomPresenter around its favourite box.
 * onBindViewHolder tags the row with its position, fills the views from the RoomItem and sets a
 * favourite handler. That handler either asks the presenter to collect the room or sends a
 * logged-out user to LoginActivity. Row taps go through onClick, which passes the position tag to
 * the inherited listener.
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
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class RoomListAdapter extends BaseRecyclerAdapter<RoomItem> implements View.OnClickListener {
   /**
    * Static, so holders hold no reference to the adapter. ButterKnife.bind must run before the
    * presenter is built, because the presenter takes mCbFavorite.
    */
   static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_image)
        ImageView mRoomImage;
        @BindView(R.id.cb_favorite)
        CustomCheckBox mCbFavorite;
        @BindView(R.id.rating_view)
        RatingView mRatingView;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.check_in_now)
        TextView mCheckInNow;
        @BindView(R.id.image_icon)
        ImageView mImageIcon;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.price_type)
        TextView mPriceType;
        @BindView(R.id.room_name)
        TextView mRoomName;
        @BindView(R.id.image_no)
        ImageView mImageNo;
        /**
         * Created once per holder and reused across binds, so it stays tied to this holder's check
         * box while the row is recycled.
         */
        private final RoomPresenter favoriteHelper;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            favoriteHelper = new RoomPresenter(mCbFavorite);
        }
    }
    public RoomListAdapter(Context context) {
    	super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.list_item_room, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // One adapter instance handles taps for every row and tells them apart by the position
        // tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       final ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.itemView.setTag(position);
        final RoomItem room=getItem(position);
        // set room image
        ImageLoader2.loadWithPlaceholder(context,
                R.drawable.pic_xbed,
                room.getCoverPic(),
                4, viewHolder.mRoomImage);
        // set room icon
        ImageLoader2.loadImage(context, viewHolder.mImageIcon, room.getIcon());
        // set price
        if (room.getMonthPrice() != null) {
            // A monthly price takes precedence over a nightly one. Either is divided by 100.0
            // before noDecimalFormat, e.g. 12800 becomes 128.0, and the unit reads 起/月 or 起/晚.
            viewHolder.mPrice.setText("￥" + AppConstants.noDecimalFormat.format(room.getMonthPrice() / 100.0));
            viewHolder.mPriceType.setText("起/月");
        } else if (room.getPrice() != null) {
            viewHolder.mPrice.setText("￥" + AppConstants.noDecimalFormat.format(room.getPrice() / 100.0));
            viewHolder.mPriceType.setText("起/晚");
        } else {
            viewHolder.mPrice.setText("暂无价格");
            // The unit is cleared so a recycled row does not keep one from an earlier room.
            viewHolder.mPriceType.setText("");
        }

        // A grade of 0 hides the score and resets the rating to 0. Any other grade is shown with 分
        // appended and is also set as the rating.
        if (room.getGrade() != 0) {
            viewHolder.mTvScore.setText(room.getGrade() + "分");
            viewHolder.mRatingView.setRating((float) room.getGrade());
            viewHolder.mTvScore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvScore.setVisibility(View.GONE);
            viewHolder.mRatingView.setRating(0);
        }

        // show immediate check-in badge
        viewHolder.mCheckInNow.setVisibility(room.isImmediateCheckin() ? View.VISIBLE : View.GONE);
        // set room name
        viewHolder.mRoomName.setText("【" + room.getDistrict() + "】" + room.getRoomName());
        // set favorite
        viewHolder.mCbFavorite.setChecked(room.isCollected());
        // Replaced on each bind, so the check box tag always holds the room currently shown.
        viewHolder.mCbFavorite.setTag(room);
        // The handler is replaced on every bind so that it captures this position's room and
        // holder.
        viewHolder.mCbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 判断是否登录
                if (AppApplication.getInstance().isLoggedIn()) {
                    // Passes 2 when the room is already collected and 1 otherwise, together with
                    // the room id and rent type.
                    viewHolder.favoriteHelper.collectRoom(room.getRoomId(),
                            (room.isCollected()) ? 2 : 1,
                            room.getRentType());
                } else {
                    // A logged-out tap never reaches the presenter: the box is forced unchecked
                    // and the login screen is opened from the adapter's context.
                    viewHolder.mCbFavorite.setChecked(false);
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // The no-booking image appears only when the room cannot be booked.
        viewHolder.mImageNo.setVisibility(room.isCanBook() ? View.GONE : View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, row taps do nothing.
        if (listener != null) 
        	listener.onItemClick(v, (Integer) v.getTag());
    }
    
}
