/*
 * Shows orders as sections in a RecyclerView. Each OrderItem is a header row with a room title and
 * a check box, followed by one row for each check-in order it holds. SectionedAdapter maps flat
 * positions to header or child rows through getChildCount, getGroupItem and getChildItem, and this
 * class supplies the views. Checking or unchecking a header adds or removes all of that group's
 * order numbers and prices in the shared selectedOrderNos and totalPrice, then reports both to the
 * listener set by setSelectionListener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.OrderItem;
import com.taldevex.xbed.bean.OrderItemInfo;
import com.taldevex.xbed.view.SelectOrderView;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.PriceUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectOrderListAdapter extends SectionedAdapter<OrderItem> {

    /**
     * Fills the inherited context and inflater fields, which are used when rows are created and
     * images are loaded.
     */
    public SelectOrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private static final String DATE_FORMAT = "MM/dd";
    /**
     * Holds the order numbers of checked groups in the order they were checked; unchecking removes
     * one matching entry per order.
     */
    private List<String> selectedOrderNos = new ArrayList<>();
    /**
     * Running sum of getPrice over every order in the checked groups, changed by adding and
     * subtracting rather than by recomputing.
     */
    private int totalPrice;
    /**
     * May stay null; in that case a check change only updates the fields above.
     */
    private SelectOrderView selectionListener;

    @Override
    protected int getChildCount(OrderItem item) {
        // Tells the base class how many child rows follow this group's header.
        return item.getCheckinOrderList().size();
    }

    @Override
    protected Object getGroupItem(int position) {
        return items.get(position);
    }

    @Override
    protected OrderItemInfo getChildItem(OrderItem item, int position) {
        return item.getCheckinOrderList().get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than header or item.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.select_order_list_group_item, parent, false);
            holder = new GroupViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.select_order_list_child_item, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_HEADER) {

            final GroupViewHolder viewHolder = (GroupViewHolder) holder;
            final OrderItem orderItem = (OrderItem) getItemAt(position);
            // Each group must hold at least one check-in order, because the title comes from the
            // first one's room info, if it has any.
            OrderItemInfo firstOrder = orderItem.getCheckinOrderList().get(0);
            viewHolder.mTvRoomTitle.setText(firstOrder.getRoomInfo() != null ? firstOrder.getRoomInfo().getCustRoomName() : null);
            // The listener is removed before setChecked because a recycled holder still carries
            // the listener of the group it showed before. Without this, setChecked would fire that
            // listener and change the totals for that other group.
            viewHolder.mBtnInvoice.setOnCheckedChangeListener(null);
            viewHolder.mBtnInvoice.setChecked(orderItem.isChecked());
            viewHolder.mBtnInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // The state is stored on the item, so a later bind restores the box after
                    // recycling.
                    orderItem.setChecked(isChecked);
                    // keep the selected order numbers and their total price in step with the check box
                    if (orderItem.getCheckinOrderList() != null && !orderItem.getCheckinOrderList().isEmpty()) {
                        // Every order of the group counts. A group with orders priced 200 and 300
                        // adds 500 to the total when checked.
                        for (OrderItemInfo order : orderItem.getCheckinOrderList()) {
                            if (isChecked) {
                                selectedOrderNos.add(order.getOrderNo());
                                totalPrice += order.getPrice();
                            } else {
                                // List.remove(Object) drops only the first equal entry, so each
                                // unchecked order removes one number.
                                selectedOrderNos.remove(order.getOrderNo());
                                totalPrice -= order.getPrice();
                            }
                        }
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(selectedOrderNos, totalPrice);
                    }
                }
            });

        } else if (viewType == TYPE_ITEM) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            OrderItemInfo itemInfo = (OrderItemInfo) getItemAt(position);
            // Without room info the row gets empty text and the placeholder image, so nothing from
            // a recycled row stays visible.
            if (itemInfo.getRoomInfo() != null) {
                if (itemInfo.getRoomInfo().getRoomFloor() == null) {
                    viewHolder.mTvRoomDesc.setText(itemInfo.getRoomInfo().getCustRoomNo());
                } else {
                    // Floor "3" and room "0302" show as "3楼0302"; with no floor, only the room
                    // number is shown.
                    viewHolder.mTvRoomDesc.setText(String.format(Locale.US, "%s楼%s", itemInfo.getRoomInfo().getRoomFloor(), itemInfo.getRoomInfo().getCustRoomNo()));
                }
                ImageLoader2.load(context,R.drawable.pic_xbed, itemInfo.getRoomInfo().getPicture(), 4,viewHolder.mIvRoom);
            } else {
                viewHolder.mTvRoomDesc.setText("");
                ImageLoader2.load(context, R.drawable.pic_xbed, null, 4, viewHolder.mIvRoom);
            }

            // Both dates are formatted as month/day through DATE_FORMAT and passed together with
            // getRoomDay.
            viewHolder.mTvDate.setText(DateUtils2.formatDateRange(itemInfo.getCheckinDate(), itemInfo.getCheckoutDate(), itemInfo.getRoomDay(), DATE_FORMAT));
            // The price goes through PriceUtils before the ¥ sign is put in front.
            viewHolder.mTvPrice.setText(String.format("¥%s", PriceUtils.formatPrice(itemInfo.getPrice())));

        }

    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setSelectionListener(SelectOrderView listener) {
        this.selectionListener = listener;
    }

    /**
     * Header row views, filled by ButterKnife.bind from the select_order_list_group_item layout.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_room_title)
        TextView mTvRoomTitle;

        @BindView(R.id.btn_invoice)
        CheckBox mBtnInvoice;

        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Child row views from the select_order_list_child_item layout; all five must exist there or
     * binding throws.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_room)
        ImageView mIvRoom;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_room_desc)
        TextView mTvRoomDesc;

        @BindView(R.id.tv_room_count)
        TextView mTvRoomCount;

        @BindView(R.id.tv_price)
        TextView mTvPrice;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
