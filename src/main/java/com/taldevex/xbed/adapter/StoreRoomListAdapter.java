/*
 * Binds store room items to store list rows. Each row shows a cover photo, a name with an optional
 * district prefix, a price, a room type count, and low-stock and sold-out markers. Rows are
 * recycled through a holder in the view tag, and each bind sets the shown values again. Items come
 * from setRooms or addRooms and are held by reference.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.StoreRoomItem;
import com.taldevex.xbed.utils.AppConstants;

import java.util.List;

public class StoreRoomListAdapter extends BaseAdapter {

    private final Context context;
    private List<StoreRoomItem> rooms;

    public StoreRoomListAdapter(Context context) {
        this.context = context;
    }

    public StoreRoomItem getRoom(int position) {
        return rooms.get(position);
    }

    public List<StoreRoomItem> getRooms() {
        return rooms;
    }

    public void setRooms(List<StoreRoomItem> rooms) {
        this.rooms = rooms;
    }

    /**
     * Appends when a list exists; otherwise the given list becomes the adapter's list as it is.
     */
    public void addRooms(List<StoreRoomItem> items) {
        if (rooms != null) {
            rooms.addAll(items);
        } else {
            rooms = items;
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
        StoreRoomHolder holder = null;
        if (convertView == null) {
            holder = new StoreRoomHolder();
            convertView = View.inflate(parent.getContext(), R.layout.store_list_item, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image_store);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.lessText = (TextView) convertView.findViewById(R.id.tv_room_less);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceDescText = (TextView) convertView.findViewById(R.id.tv_price_desc);
            holder.roomTypeCountText = (TextView) convertView.findViewById(R.id.tv_room_type_num);
            holder.soldOutImage = (ImageView) convertView.findViewById(R.id.image_no);

            convertView.setTag(holder);
        } else {
            holder = (StoreRoomHolder) convertView.getTag();
        }

        // This reads the list directly, so a list must be set; getCount returns zero when none is,
        // so the view does not ask for any row.
        StoreRoomItem item = rooms.get(position);

        // Glide shows pic_xbed as both the placeholder and the error image for the cover.
        Glide.with(context).load(item.getCoverImage()).placeholder(R.drawable.pic_xbed).error(R.drawable.pic_xbed).into(holder.coverImage);
        // The name is written as 【district】name when a district is present, else as the plain name.
        if (!TextUtils.isEmpty(item.getDistrict())) {
            holder.nameText.setText("【" + item.getDistrict() + "】" + item.getChannelHotelName());
        } else {
            holder.nameText.setText(item.getChannelHotelName());
        }
        // A zero price shows "￥-". Otherwise the price is divided by 100.0f before
        // noDecimalFormat, so 25800 becomes 258.0 before formatting, and a "￥" prefix is added.
        if (item.getPrice() != 0) {
            holder.priceText.setText("￥" + AppConstants.noDecimalFormat.format(item.getPrice() / 100.0f));
        } else {
            holder.priceText.setText("￥-");
        }
        // The room_type_count string resource is used as a format pattern and filled with the room
        // type count.
        holder.roomTypeCountText.setText(String.format(context.getString(R.string.room_type_count), item.getRoomTypeCount()));
        // Each marker is visible only when its flag equals exactly 1. Any other value hides it,
        // which also clears the marker on a recycled row.
        holder.lessText.setVisibility(item.getIsLowStorage() == 1 ? View.VISIBLE : View.GONE);
        holder.soldOutImage.setVisibility(item.getIsFull() == 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private static class StoreRoomHolder {

        ImageView coverImage;
        TextView nameText;
        TextView lessText;
        ImageView soldOutImage;
        TextView priceText;
        TextView priceDescText;
        TextView roomTypeCountText;

    }
}
