/*
 * Shows order check-in items in a RecyclerView, one inflated row per OrderCheckItem.
 * onCreateViewHolder inflates the row and makes the adapter its click listener. onBindViewHolder
 * tags the row with its position and fills the room, status, image, date, price and button from
 * the item. A row tap goes through onClick, which reads the position tag back and hands it to the
 * listener inherited from BaseRecyclerAdapter. The command button posts the whole item on RxBus
 * instead.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;
import com.taldevex.xbed.utils.event.RxBus;

import java.util.Locale;

public class OrderCheckInListAdapter extends BaseRecyclerAdapter<OrderCheckItem> implements View.OnClickListener {

    public OrderCheckInListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.order_check_in_list_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // One adapter instance listens to every row, and it tells rows apart only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The tag is rewritten on every bind because recycled row views move between positions;
        // onClick casts it back to Integer.
        viewHolder.itemView.setTag(position);
        final OrderCheckItem item = getItem(position);

        // Only types 0 and 1 can take the package layout; every other type uses the single-room
        // layout in the else branch.
        if (item.getType() == 1 || item.getType() == 0) {
            // 套餐房
            if (item.getIsPackage() == 1) {
                // Package rows show the chain name, the room type and a room count, e.g. 2 rooms
                // gives "2间". The count view is made visible here because a recycled row may have
                // hidden it.
                viewHolder.mTvRoomTitle.setText(item.getChainName());
                viewHolder.mTvRoomDesc.setText(item.getRoomTypeName());
                viewHolder.mTvRoomCount.setText(item.getRoomCount() + "间");
                viewHolder.mTvRoomCount.setVisibility(View.VISIBLE);

            } else {
                viewHolder.mTvRoomTitle.setText(item.getRoomName());
                // Hidden so that a count left over from a package row bound earlier does not show.
                viewHolder.mTvRoomCount.setVisibility(View.GONE);
                // Floor 0 shows the room number alone; otherwise floor and number are joined, e.g.
                // floor 3 and room "305" give "3楼305".
                if (item.getRoomFloor() == 0) {
                    viewHolder.mTvRoomDesc.setText(item.getRoomNo());
                } else {
                    viewHolder.mTvRoomDesc.setText(String.format(Locale.US, "%s楼%s", item.getRoomFloor(), item.getRoomNo()));
                }
            }
        } else {
            // This is the same single-room layout as the non-package branch above, applied to
            // every type other than 0 and 1.
            viewHolder.mTvRoomTitle.setText(item.getRoomName());
            viewHolder.mTvRoomCount.setVisibility(View.GONE);
            if (item.getRoomFloor() == 0) {
                viewHolder.mTvRoomDesc.setText(item.getRoomNo());
            } else {
                viewHolder.mTvRoomDesc.setText(String.format(Locale.US, "%s楼%s", item.getRoomFloor(), item.getRoomNo()));
            }
        }

        // The label text comes from the application for the raw type. For the colour, types 1 and
        // 4 are red, 2 and 3 take the primary colour, and any other type is light gray.
        viewHolder.mTvStatus.setText(AppApplication.getInstance().getOrderStatusLabel(item.getType()));
        if (item.getType() == 1 || item.getType() == 4) {
            viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else if (item.getType() == 2 || item.getType() == 3) {
            viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.color_primary));
        } else {
            viewHolder.mTvStatus.setTextColor(context.getResources().getColor(R.color.light_gray7));
        }


        // Loads the item picture into the room image, with pic_xbed as the placeholder.
        ImageLoader2.loadWithPlaceholder(context,
                R.drawable.pic_xbed,
                item.getPicture(),
                4,
                viewHolder.mIvRoom);
        // Check-in and check-out times are each formatted as month and day and joined with a dash,
        // then the night count is appended, e.g. 3 nights ends in "  共3 晚".
        viewHolder.mTvDate.setText(DateUtils2.formatMonthDayMillis(item.getCheckinTime()) + "-" + DateUtils2.formatMonthDayMillis(item.getCheckoutTime()) + String.format("  共%d 晚", item.getRoomDays()));
        viewHolder.mTvPriceTitle.setText("应付金额：");
        // The price goes through PriceUtils.formatPrice before the "￥" sign is prefixed.
        viewHolder.mTvPrice.setText(String.format("￥%s", PriceUtils.formatPrice(item.getOrderPrice())));
        // 状态为 1 时显示按钮，其余隐藏
        if (item.getCommandState() == 1) {
            viewHolder.mBtnGetcommand.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBtnGetcommand.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures this position's item. Subscribers
        // on RxBus receive the OrderCheckItem itself, not a position.
        viewHolder.mBtnGetcommand.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                RxBus.getInstance().post(item);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, row taps are ignored.
        if (listener != null)
            listener.onItemClick(v, (Integer) v.getTag());
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter. ButterKnife.bind fills the
     * annotated fields from the row view during construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_title)
        TextView mTvRoomTitle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.view_my_order)
        LinearLayout mViewMyOrder;
        @BindView(R.id.iv_room)
        ImageView mIvRoom;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_room_desc)
        TextView mTvRoomDesc;
        @BindView(R.id.tv_room_count)
        TextView mTvRoomCount;
        @BindView(R.id.tv_price_title)
        TextView mTvPriceTitle;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.btn_getcommand)
        TextView mBtnGetcommand;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
