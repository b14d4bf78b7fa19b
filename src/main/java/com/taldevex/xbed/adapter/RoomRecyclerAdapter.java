/*
 * Feeds a RecyclerView with RoomItem cards showing price, name, house type, capacity, score and
 * cover picture, plus a favourite check box. Each ViewHolder builds its own RoomPresenter once in
 * its constructor, and onBindViewHolder rebinds the data and a fresh favourite listener for each
 * position. Whole-card clicks go through the adapter itself. onCreateViewHolder makes the adapter
 * every card's listener, onBindViewHolder puts the room in the card's tag, and onClick reads that
 * tag back to notify the OnRoomClickListener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;

import java.util.List;

public class RoomRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Sent as the rent type with every favourite request from this adapter. Nothing in this class
     * changes it, so every request carries 1.
     */
    private int rentType = 1;

    // 监听器
    private OnRoomClickListener clickListener = null;
    private final LayoutInflater inflater;
    private Context context;
    private List<RoomItem> rooms;

    public RoomRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.base_rent_item, parent, false);
        RoomViewHolder holder = new RoomViewHolder(view);
        // One listener, this adapter, serves every card. Which room was clicked is recovered from
        // the view's tag in onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RoomItem room = rooms.get(position);
        RoomViewHolder holder = (RoomViewHolder) viewHolder;
        // 条目视图的tag供整条点击时取出房间
        holder.itemView.setTag(rooms.get(position));
        holder.favoriteBox.setChecked(room.isCollected());
        // The listener captures this position's room and holder. When logged in, it requests
        // collection with 2 if the room is already collected and 1 otherwise. When logged out, it
        // unchecks the box and opens the login screen.
        holder.favoriteBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 进行判断，是否存在手机号
                if (AppApplication.getInstance().isLoggedIn()) {
                    // 存在就进行收藏接口的调用
                    holder.favoriteController.collectRoom(
                            room.getRoomId(),
                            room.isCollected() ? 2 : 1,
                            rentType);
                }else {
                    // 不存在，则跳转到登录页
                    holder.favoriteBox.setChecked(false);
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        // The price is divided by 100 before formatting, so 12800 becomes 128.0 before
        // noDecimalFormat is applied. A null price shows 暂无价格 instead.
        holder.priceView.setText(room.getPrice() != null ? AppConstants.noDecimalFormat.format(room.getPrice() / 100.0) : "暂无价格");
        holder.titleView.setText(room.getRoomName());
        holder.typeView.setText(room.getHouseType());
        holder.liveCountView.setText("可住" + room.getLiveCount() + "人");
        // The score comes straight from getGrade, and the score view is never hidden in this
        // adapter.
        holder.scoreView.setText(AppConstants.shortDecimalFormat.format(room.getGrade()) + "分");
        ImageLoader.getInstance().displayImage(room.getCoverPic(),
                holder.coverView, AppApplication.getInstance().getPictureImageOptions());
    }

    // UI数据绑定类
    class RoomViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBox favoriteBox;
        ImageView coverView;
        TextView priceView;
        TextView titleView;
        TextView typeView;
        TextView liveCountView;
        TextView scoreView;
        // 收藏的控制器
        RoomPresenter favoriteController;

        public RoomViewHolder(View itemView) {
            super(itemView);
            favoriteBox = (CustomCheckBox) itemView.findViewById(R.id.cb_favorite);
            coverView = (ImageView) itemView.findViewById(R.id.iv_excellent_room);
            priceView = (TextView) itemView.findViewById(R.id.tv_room_price);
            titleView = (TextView) itemView.findViewById(R.id.tv_room_title);
            typeView = (TextView) itemView.findViewById(R.id.tv_room_type);
            liveCountView = (TextView) itemView.findViewById(R.id.tv_live_count);
            scoreView = (TextView) itemView.findViewById(R.id.tv_room_score);
            // One presenter per holder, tied to that holder's check box for the holder's whole
            // life.
            favoriteController = new RoomPresenter(favoriteBox);
        }
    }

    /**
     * Listener
     */

    public interface OnRoomClickListener {
        void onRoomClick (View view, RoomItem room);
    }

    public void setClickListener (OnRoomClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends in place to the list given to setRooms. If no list has been set, the rooms are
     * dropped.
     */
    public void addRooms(List<RoomItem> rooms) {
        if (this.rooms != null) {
            this.rooms.addAll(rooms);
        }
    }

    public List<RoomItem> getRooms() {
        return rooms;
    }

    /**
     * Empties the list in place, which also empties the caller's list that was passed to setRooms.
     */
    public void clearRooms() {
        if (rooms != null) {
            rooms.clear();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Card clicks that arrive before setClickListener is called are ignored.
        if (clickListener != null) {
            // The tag holds the room set in onBindViewHolder, so the cast matches the card's
            // current position.
            clickListener.onRoomClick(v, (RoomItem) v.getTag());
        }
    }
}
