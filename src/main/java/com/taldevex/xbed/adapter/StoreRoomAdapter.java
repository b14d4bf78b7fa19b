/*
 * Feeds a RecyclerView with a store's room types. Each card shows name, rooms left, lowest price,
 * an optional room-type name, house type, bed count and capacity, plus a cover image.
 * onCreateViewHolder delegates to createHolder, which inflates the card and caches its views in a
 * StoreRoomHolder. onBindViewHolder then fills that holder and sets a click listener that passes
 * the room type to the OnStoreRoomClickListener. Optional fields are shown or hidden on every
 * bind, so recycled cards never keep a previous card's visibility.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.StoreRoomTypeInfo;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.List;

public class StoreRoomAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    private List<StoreRoomTypeInfo> rooms;
    // 监听器
    private OnStoreRoomClickListener clickListener = null;

    public StoreRoomAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Final so the click listener below can capture it. The lowest price is divided by 100 as
        // a float before noDecimalFormat, so 19900 becomes 199.0 and is shown after the ￥ sign.
        final StoreRoomTypeInfo roomType = rooms.get(position);
        StoreRoomHolder roomHolder = (StoreRoomHolder) holder;

        // 门店名称
        roomHolder.nameView.setText(roomType.getName());
        // 剩余房间数
        roomHolder.roomLessView.setText(String.format(context.getString(R.string.room_count_overplus), roomType.getRoomCount()));
        // 最低价格
        roomHolder.priceView.setText("￥" + AppConstants.noDecimalFormat.format(roomType.getMinPrice() / 100.0f));
        // 房型名称
        if (!TextUtils.isEmpty(roomType.getRoomTypeName())) {
            // 房型名称如果有就显示出来
            roomHolder.roomTypeNameView.setVisibility(View.VISIBLE);
            // Visibility is restored here because this card may have hidden the view for an
            // earlier room type.
            roomHolder.roomTypeNameView.setText(roomType.getRoomTypeName());
        }else {
            // 如果没有就隐藏
            roomHolder.roomTypeNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(roomType.getHouseType())) {
            // 房间类型也同样，有就显示
            roomHolder.houseTypeView.setVisibility(View.VISIBLE);
            roomHolder.houseTypeView.setText(roomType.getHouseType());
        }else {
            // 没有就隐藏
            roomHolder.houseTypeView.setVisibility(View.GONE);
        }

        // 床数, 这个不为0的话，就显示，否则就隐藏
        if (roomType.getBedCount() != 0) {
            roomHolder.bedCountView.setVisibility(View.VISIBLE);
            // For example, a bed count of 2 reads 2床.
            roomHolder.bedCountView.setText(roomType.getBedCount() + "床");
        }else {
            roomHolder.bedCountView.setVisibility(View.GONE);
        }

        // 可住人数
        if (roomType.getLiveCount() != 0) {
            roomHolder.liveCountView.setVisibility(View.VISIBLE);
            // The live count is filled into the live_count_num string resource template.
            roomHolder.liveCountView.setText(String.format(context.getString(R.string.live_count_num), roomType.getLiveCount()));
        }else {
            roomHolder.liveCountView.setVisibility(View.GONE);
        }

        // 加载图片
        ImageLoader2.displayImage(
                context, R.drawable.pic_xbed,
                roomType.getCoverImgUrl(),
                4,
                roomHolder.imageView);

        // A new listener on every bind captures this position's room type, so a reused card
        // reports the room type it currently shows.
        roomHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                clickListener.onStoreRoomClick(v, roomType);
            }
        });
    }

    public void setClickListener (OnStoreRoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * UI数据绑定类
     */
    class StoreRoomHolder extends RecyclerView.ViewHolder {

        // 门店信息
        ImageView imageView;
        TextView nameView;
        TextView roomLessView;

        TextView priceView;
        TextView priceDescView;

        TextView roomTypeNameView;
        TextView houseTypeView;
        TextView bedCountView;
        TextView liveCountView;

        public StoreRoomHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image_store);
            nameView = (TextView) itemView.findViewById(R.id.tv_room_name);
            roomLessView = (TextView) itemView.findViewById(R.id.tv_room_less);

            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            priceDescView = (TextView) itemView.findViewById(R.id.tv_price_desc);

            roomTypeNameView = (TextView) itemView.findViewById(R.id.tv_room_type_name);
            houseTypeView = (TextView) itemView.findViewById(R.id.tv_room_house_type);
            bedCountView = (TextView) itemView.findViewById(R.id.tv_bed_count);
            liveCountView = (TextView) itemView.findViewById(R.id.tv_live_count);
        }
    }

    /**
     * 创建出ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    public StoreRoomHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // and the RecyclerView adds the card itself.
        View view = inflater.inflate(R.layout.store_room_list_item, parent, false);
        return new StoreRoomHolder(view);
    }

    public void setRooms(List<StoreRoomTypeInfo> rooms) {
        // Kept by reference. A null list gives zero items.
        this.rooms = rooms;
    }

    /**
     * 门店房型的点击监听接口
     */
    public interface OnStoreRoomClickListener {
        /**
         * Receives the clicked card view and the room type bound to it.
         */
        void onStoreRoomClick (View view, StoreRoomTypeInfo storeRoomType);
    }
}
