/*
 * Drives an expandable order list in which each group is an OrderItem and its children are that
 * order's check-in entries (OrderItemInfo). A group row shows the room name of the first check-in
 * entry and a status text derived from the order type. A child row shows the floor and room
 * number, the room picture, the stay's date range, the price, and a command button that appears
 * only for command state 1. Items enter through addOrderItems, which notifies, or
 * appendOrderItems, which does not. clearOrderItems empties the list and notifies. Subclasses may
 * swap the child layout through getChildLayoutId.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.OrderItem;
import com.taldevex.xbed.bean.OrderItemInfo;
import com.taldevex.xbed.listener.OrderActionListener;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The pattern passed to DateUtils2.formatDateRange for the check-in and check-out dates.
     */
    private static final String DATE_FORMAT = "MM/dd";

    /**
     * Created empty so that adding works before anything is set. Package-private, so other classes
     * in this package can reach it.
     */
    List<OrderItem> orderItems = new ArrayList<OrderItem>();

    private OrderActionListener listener;

    public OrderItem getOrderItem(int position) {
        return orderItems.get(position);
    }

    public OrderItemInfo getOrderItemInfo(int groupPosition, int childPosition) {
        // Both indices must be in range, and the group's check-in list must be non-null.
        return orderItems.get(groupPosition).getCheckinOrderList().get(childPosition);
    }

    public void clearOrderItems() {
        if (orderItems != null)
            orderItems.clear();
        // Notifies even when the list was already empty, so the list always redraws.
        notifyDataSetChanged();
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the items and notifies at once. Compare appendOrderItems, which skips the notification.
     */
    public void addOrderItems(List<OrderItem> orderItems) {
        this.orderItems.addAll(orderItems);
        notifyDataSetChanged();
    }

    /**
     * A layout supplied by an override must still contain every view id that getChildView looks
     * up.
     */
    protected int getChildLayoutId() {
        return R.layout.order_list_child_item;
    }

    /**
     * Ignores a null argument and does not notify, so the caller must call notifyDataSetChanged
     * after appending.
     */
    public void appendOrderItems(List<OrderItem> orderItems) {
        if (this.orderItems != null && orderItems != null)
            this.orderItems.addAll(orderItems);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getOrderItemInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, consistent with hasStableIds returning false.
        return childPosition;
    }

    private static class ChildViewHolder {
        TextView descriptionView;
        TextView dateView;
        TextView priceView;
        ImageView roomImage;
        Button commandButton;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(parent.getContext(), getChildLayoutId(), null);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_room_desc);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.roomImage = (ImageView) convertView.findViewById(R.id.iv_room);
            holder.commandButton = (Button) convertView.findViewById(R.id.btn_getcommand);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        OrderItemInfo info = getOrderItemInfo(groupPosition, childPosition);
        OrderItem item = orderItems.get(groupPosition);

        if (info.getRoomInfo() != null) {
            // With no floor only the room number is shown. Otherwise the floor comes first: floor
            // "3" and room "A1" produce "3楼A1".
            if (info.getRoomInfo().getRoomFloor() == null) {
                holder.descriptionView.setText(info.getRoomInfo().getCustRoomNo());
            } else {
                holder.descriptionView.setText(String.format(Locale.US, "%s楼%s", info.getRoomInfo().getRoomFloor(), info
                        .getRoomInfo().getCustRoomNo()));
            }
            // The picture loads asynchronously into the recycled ImageView using the app's rounded
            // display options.
            ImageLoader.getInstance().displayImage(info.getRoomInfo().getPicture(), holder.roomImage, AppApplication
                    .getInstance().getRoundedImageOptions6());
        } else {
            // Without room info, the text is cleared and any pending load is cancelled, so a
            // recycled row never shows the previous order's picture.
            holder.descriptionView.setText("");
            ImageLoader.getInstance().cancelDisplayTask(holder.roomImage);
            holder.roomImage.setImageDrawable(null);
        }

        // The range is built from check-in date, check-out date and room days, with DATE_FORMAT
        // for each date.
        holder.dateView.setText(DateUtils2.formatDateRange(info.getCheckinDate(), info.getCheckoutDate(), info
                .getRoomDay(), DATE_FORMAT));
        holder.priceView.setText(String.format("￥%s", PriceUtils.formatPrice(info.getPrice())));

        // The button is shown only for command state 1. Every other value uses GONE, so the button
        // takes no space.
        if (info.getCommandState() == 1)
            holder.commandButton.setVisibility(View.VISIBLE);
        else
            holder.commandButton.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null check-in list counts as zero children, so the group still renders.
        List<OrderItemInfo> checkinOrderList = orderItems.get(groupPosition).getCheckinOrderList();
        return checkinOrderList == null ? 0 : checkinOrderList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getOrderItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orderItems == null ? 0 : orderItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private static class GroupViewHolder {
        private TextView titleView;
        private TextView statusView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.order_list_group_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_room_title);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        OrderItem item = orderItems.get(groupPosition);

        // Title and status come only from the first check-in order. The title is empty when that
        // order has no room info.
        if (item.getCheckinOrderList() != null && !item.getCheckinOrderList().isEmpty()) {
            OrderItemInfo info = item.getCheckinOrderList().get(0);
            holder.titleView.setText(info.getRoomInfo() != null ? info.getRoomInfo().getCustRoomName() : "");
            // The status text comes from the order-level type, not from the check-in entry.
            holder.statusView.setText(AppApplication.getInstance().getOrderStatusText(item.getType()));
        } else {
            holder.titleView.setText("");
            holder.statusView.setText("");
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks reach the list's listener.
        return true;
    }
}
