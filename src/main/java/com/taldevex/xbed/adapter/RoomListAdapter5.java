/*
 * Adapts a list of RoomItem records to list rows. Each row shows the price, name, house type,
 * capacity, an icon strip, a cover picture, a combined grade and a favorite box. Every row keeps a
 * RoomPresenter bound to its favorite box. Tapping the box either calls collectRoom for a
 * logged-in user, or unchecks the box and opens LoginActivity. Row taps go to the listener set by
 * setRoomClickListener. setRooms replaces the list and addRooms appends to it.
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
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.List;

/**
 * 房源列表适配器
 */
public class RoomListAdapter5 extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context context;
    private List<RoomItem> rooms;
    private OnRoomClickListener roomClickListener;

    public RoomListAdapter5(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public RoomItem getRoom(int position) {
        return rooms.get(position);
    }

    /**
     * Returns the same list the adapter reads, so changes made through it appear in the rows after
     * the next notify.
     */
    public List<RoomItem> getRooms() {
        return rooms;
    }

    public void setRoomClickListener(OnRoomClickListener listener) {
        this.roomClickListener = listener;
    }

    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends into the list passed to setRooms, so that list must be mutable; rooms added before
     * any setRooms call are dropped. The caller still has to call notifyDataSetChanged.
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
    public Object getItem(int i) {
        return getRoom(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RoomListViewHolder holder = null;
        if (convertView == null) {
            holder = new RoomListViewHolder();
            convertView = View.inflate(viewGroup.getContext(),
                    R.layout.base_rent_item, null);
            holder.favoriteBox = (CustomCheckBox) convertView
                    .findViewById(R.id.cb_favorite);
            holder.excellentIcon = (ImageView) convertView.findViewById(R.id.iv_excellent_room);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_room_price);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_room_title);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.tv_room_type);
            holder.liveCountView = (TextView) convertView
                    .findViewById(R.id.tv_live_count);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.tv_room_score);
            holder.tagLayout = (LinearLayout) convertView
                    .findViewById(R.id.tag_ll);
            // One RoomPresenter per inflated row, tied to that row's favorite box and reused
            // whenever the row is recycled.
            holder.favoriteHelper = new RoomPresenter(holder.favoriteBox);
            convertView.setTag(holder);
        } else {
            holder = (RoomListViewHolder) convertView.getTag();
        }

        final RoomItem room = rooms.get(position);
        LabelLayoutUtils.showImageStrip(context, holder.tagLayout,
                room.getIconArray());
        // The box is set from the room's collected flag on every bind, so a recycled row does not
        // keep the previous room's state. The room is also stored as the box's tag.
        holder.favoriteBox.setChecked(room.isCollected());
        holder.favoriteBox.setTag(room);
        // A final copy of the holder lets the click listener reach this row's presenter and box.
        final RoomListViewHolder clickHolder = holder;
        holder.favoriteBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (AppApplication.getInstance().isLoggedIn()) {
                    // The action code passed depends on the current collected flag: 2 when the
                    // room is already collected and 1 otherwise. It is sent along with the room id
                    // and rent type.
                    clickHolder.favoriteHelper.collectRoom(room.getRoomId(),
                            room.isCollected() ? 2 : 1, room.getRentType());
                } else {
                    // Without a login, the box is forced back to unchecked before the login screen
                    // opens.
                    clickHolder.favoriteBox.setChecked(false);
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        holder.priceView.setText(room.getPriceText());
        holder.titleView.setText(room.getRoomName());
        holder.typeView.setText(room.getHouseType());
        // A live count of 4 gives the text 可住4人.
        holder.liveCountView.setText("可住" + room.getLiveCount() + "人");
        // A missing grade is skipped, not taken as zero. Both null hides the score. One grade
        // shows that grade: only 9 gives 9. Both show their mean: 8 and 9 give 8.5.
        if (room.getRoomGrade() == null && room.getCleanGrade() == null) {
            holder.scoreView.setVisibility(View.GONE);
        } else if (room.getRoomGrade() == null && room.getCleanGrade() != null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(AppConstants.shortDecimalFormat.format(room.getCleanGrade().doubleValue()) + "分");
        } else if (room.getRoomGrade() != null && room.getCleanGrade() == null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(AppConstants.shortDecimalFormat.format(room.getRoomGrade().doubleValue()) + "分");
        } else if (room.getRoomGrade() != null && room.getCleanGrade() != null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(AppConstants.shortDecimalFormat.format((room.getRoomGrade().doubleValue() + room.getCleanGrade().doubleValue()) / 2.0) + "分");
        }

        // Glide loads the cover into the excellentIcon view, showing pic_xbed while loading and on
        // failure.
        com.bumptech.glide.Glide.with(context).load(room.getCoverPic()).placeholder(R.drawable.pic_xbed)
                .error(R.drawable.pic_xbed).into(holder.excellentIcon);
        // Set on each bind so the listener reports the room currently shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                roomClickListener.onRoomClick(view, room);
            }
        });
        return convertView;
    }

    /**
     * Per-row cache stored as the row's tag, including the row's favorite presenter.
     */
    class RoomListViewHolder {
        CustomCheckBox favoriteBox;
        ImageView excellentIcon;
        TextView priceView;
        TextView titleView;
        TextView typeView;
        TextView liveCountView;
        LinearLayout tagLayout;
        TextView scoreView;
        RoomPresenter favoriteHelper;
    }

    /**
     * Receives the tapped row view and its RoomItem.
     */
    public static interface OnRoomClickListener {
        public void onRoomClick(View v, RoomItem room);
    }

}
