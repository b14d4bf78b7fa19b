/*
 * Lists stores in a RecyclerView. Each StoreRoomItem row shows a cover image, a name prefixed with
 * its district when one exists, a price with a fixed suffix, a room type count and two markers set
 * from item flags. The adapter itself is the click listener for every row. onBindViewHolder stores
 * the row position in the view's tag, and onClick reads it back to report the click to the
 * listener inherited from BaseRecyclerAdapter.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.StoreRoomItem;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class StoreListAdapter extends BaseRecyclerAdapter<StoreRoomItem> implements View.OnClickListener {

    public StoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_store, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener instance serves all rows, so the clicked row is told apart only by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final StoreRoomItem storeRoomItem = getItem(position);
        // The tag must be set on every bind because recycled views move between positions; onClick
        // casts it back to Integer.
        viewHolder.itemView.setTag(position);
        ImageLoader2.load(context,R.drawable.pic_xbed , storeRoomItem.getCoverImage(), 4,viewHolder.mStoreImage);

        // The district is shown only when it exists. District "A" and hotel "B" give "【A】B", else "B".
        if (!TextUtils.isEmpty(storeRoomItem.getDistrict()))
            viewHolder.mStoreName.setText("【" + storeRoomItem.getDistrict() + "】" + storeRoomItem.getChannelHotelName());
        else
            viewHolder.mStoreName.setText(storeRoomItem.getChannelHotelName());
        // A price of 0 shows "￥-". Any other price is divided by 100 as a float, so 12800 becomes
        // 128.0 before noDecimalFormat formats it.
        if (storeRoomItem.getPrice() != 0) {
            // price is kept in cents
            viewHolder.mPrice.setText("￥" + AppConstants.noDecimalFormat.format(storeRoomItem.getPrice() / 100f));
        } else {
            viewHolder.mPrice.setText("￥-");
        }

        viewHolder.mPriceType.setText("起/晚");
        // Only an isLowStorage value of exactly 1 shows this label; any other value hides it and
        // frees its space.
        viewHolder.mImageCheckIn.setVisibility(storeRoomItem.getIsLowStorage() == 1 ? View.VISIBLE : View.GONE);

        // The count is passed as the single argument to the room_type_count format string.
        viewHolder.mRoomTypeCount.setText(String.format(context.getString(R.string.room_type_count), storeRoomItem.getRoomTypeCount()));

        // The mImageNo marker is the reverse of isCanBook: hidden for bookable stores and shown
        // otherwise.
        viewHolder.mImageNo.setVisibility(storeRoomItem.isCanBook() ? View.GONE : View.VISIBLE);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // Reports the position that onBindViewHolder saved in the tag.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_image)
        ImageView mStoreImage;

        @BindView(R.id.room_type_count)
        TextView mRoomTypeCount;

        @BindView(R.id.image_check_in)
        TextView mImageCheckIn;

        @BindView(R.id.price)
        TextView mPrice;

        @BindView(R.id.price_type)
        TextView mPriceType;

        @BindView(R.id.store_name)
        TextView mStoreName;

        @BindView(R.id.image_no)
        ImageView mImageNo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
