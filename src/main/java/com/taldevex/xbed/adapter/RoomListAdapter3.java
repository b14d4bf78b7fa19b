/*
 * Builds the rows of a room list widget from RoomItem objects, showing price, icon labels, name,
 * house type, capacity, a score and a cover picture. The owner sets the rooms and a row click
 * listener. Each getView call binds a recycled or new row and attaches fresh click listeners that
 * capture that position's room. The favourite check box goes through a RoomPresenter kept in the
 * row's holder, or opens the login screen when no one is logged in. Whole-row clicks are passed to
 * the OnRoomItemClickListener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.List;

public class RoomListAdapter3 extends BaseAdapter {

    private Context context;
    private int rentType = 1;

    // 点击监听器
    private OnRoomItemClickListener clickListener;

    private final LayoutInflater inflater;
    /**
     * Kept by reference from setRooms, not copied. While it is null, getCount reports zero rows.
     */
    private List<RoomItem> rooms;
    public RoomListAdapter3(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public RoomItem getRoom(int position) {
        return rooms.get(position);
    }

    public List<RoomItem> getRooms() {
        return rooms;
    }

    public void setClickListener (OnRoomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends in place, so the list the caller gave to setRooms grows too. If setRooms was never
     * called, the new rooms are dropped rather than becoming the list.
     */
    public void addRooms(List<RoomItem> rooms) {
        if (this.rooms != null) {
            this.rooms.addAll(rooms);
        }
    }

    @Override
    public int getCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRoom(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RoomListHolder holder;
        // Only a new row inflates the layout, looks up its views and creates its RoomPresenter.
        // Recycled rows reuse all of these from the tag, so one presenter stays tied to one check
        // box for as long as the row view lives.
        if(convertView == null) {

            holder = new RoomListHolder();
            convertView = View.inflate(parent.getContext(), R.layout.base_rent_item, null);

            holder.favoriteBox = (CustomCheckBox) convertView.findViewById(R.id.cb_favorite);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_excellent_room);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_room_price);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_room_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_room_type);
            holder.liveCountView = (TextView) convertView.findViewById(R.id.tv_live_count);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_room_score);
            // 标签容器
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_ll);

            holder.favoriteController = new RoomPresenter(holder.favoriteBox);
            convertView.setTag(holder);
        }else {
            holder = (RoomListHolder) convertView.getTag();
        }

        // 接收了房间信息
        final RoomItem room = rooms.get(position);

        // 收藏按钮点击事件
        holder.favoriteBox.setChecked(room.isCollected());
        // The check box's tag is reset to whatever room this row currently shows.
        holder.favoriteBox.setTag(room);
        // A new listener is set on every bind so that it captures this position's room. Without
        // it, a recycled row would act on the room it showed before.
        holder.favoriteBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // When logged in, the presenter is asked to collect the room, passing 2 if the
                // room is already collected and 1 otherwise, together with the room's own rent
                // type.
                VdsAgent.onClick(this, v);
                // 进行判断，是否存在手机号
                if (AppApplication.getInstance().isLoggedIn()){
                    // 存在就进行收藏接口的调用
                    holder.favoriteController.collectRoom(
                            room.getRoomId(),
                            room.isCollected() ? 2 : 1,
                            room.getRentType());
                }else {
                    // 不存在，则跳转到登录页
                    holder.favoriteBox.setChecked(false);
                    // The box is forced unchecked before the login screen opens, so the tick
                    // produced by the click does not stay on screen.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // 显示价格
        holder.priceView.setText(room.getPriceText());
        // Hands the room's icon array to LabelLayoutUtils to fill this row's tag container.
        LabelLayoutUtils.showImageStrip(context, holder.tagLayout, room.getIconArray());
        holder.titleView.setText(room.getRoomName());
        holder.typeView.setText(room.getHouseType());
        // For example, a live count of 4 reads 可住4人.
        holder.liveCountView.setText("可住" + room.getLiveCount() + "人");
        // 得分由房间评分和清洁评分算出，两者都为null时隐藏
        if (room.getCleanGrade() == null && room.getRoomGrade() == null) {
            // Exactly one branch runs. The score is hidden when both grades are null. When both
            // exist it is their mean, so grades 4 and 5 give 4.5. Otherwise it is the single grade
            // that is present. Visibility is set in every branch because the row may be recycled
            // from one where the score was hidden.
            holder.scoreView.setVisibility(View.GONE);
        }else if (room.getCleanGrade() != null && room.getRoomGrade() != null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(
                    AppConstants.shortDecimalFormat.format(
                            (room.getCleanGrade() + room.getRoomGrade()) / 2.0) + "分");
        }else if (room.getCleanGrade() != null && room.getRoomGrade() == null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(
                    AppConstants.shortDecimalFormat.format(
                            room.getCleanGrade().doubleValue()) + "分");
        }else if (room.getCleanGrade() == null && room.getRoomGrade() != null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(
                    AppConstants.shortDecimalFormat.format(
                            room.getRoomGrade().doubleValue()) + "分");
        }
        // Loads the cover picture into the row asynchronously, using the application's shared
        // picture options.
        ImageLoader.getInstance().displayImage(room.getCoverPic(),
                holder.coverView, AppApplication.getInstance().getPictureImageOptions());

        // 设置点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Passes the clicked row and the room captured at this bind to the listener set
                // through setClickListener.
                clickListener.onRoomItemClick(v, room);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views and its favourite presenter, so recycled rows skip findViewById
     * and keep a single presenter.
     */
    class RoomListHolder {
        CustomCheckBox favoriteBox;
        ImageView coverView;
        TextView priceView;
        TextView titleView;
        TextView typeView;
        TextView liveCountView;
        TextView scoreView;
        LinearLayout tagLayout;
        // 收藏的控制器
        RoomPresenter favoriteController;
    }

    public interface OnRoomItemClickListener {
        /**
         * Receives the clicked row view and the room bound to it.
         */
        void onRoomItemClick(View view, RoomItem room);
    }
}
