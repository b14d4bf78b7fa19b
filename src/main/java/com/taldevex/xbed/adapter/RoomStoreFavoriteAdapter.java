/*
 * Shows the user's favorited stores in a RecyclerView and lets each row be un-favorited.
 * onBindViewHolder fills a row from a StoreCollectionListItem and stores the row position as the
 * item view's tag. The adapter-wide onClick reads that tag to report row taps to the inherited
 * listener. The favorite checkbox instead sends a request through ApiRequests.collectChain. On
 * success it removes the item from the adapter's list and redraws every row.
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
import com.taldevex.xbed.bean.StoreCollectionListItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ToastUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.List;

/** 门店收藏
 */
public class RoomStoreFavoriteAdapter extends BaseRecyclerAdapter<StoreCollectionListItem> implements View.OnClickListener {
   
    public RoomStoreFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Every row gets this adapter as its click listener, and onClick depends on the position
        // tag set during binding.
        View view = inflater.inflate(R.layout.store_list_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final StoreCollectionListItem item = getItem(position);
        // The position at bind time, which onClick casts back to int.
        holder.itemView.setTag(position);

        ImageLoader2.displayImage(context, R.drawable.pic_xbed, item.getCoverImage(), holder.mImageStore);

        holder.mTvRoomName.setText(item.getChannelHotelName());
        // City and district are shown together in brackets only when a district exists. Otherwise
        // the text is cleared, so a recycled row does not keep another store's location.
        if(!TextUtils.isEmpty(item.getDistrict())){
            holder.mTvRoomDisc.setText("【"+item.getCity() + item.getDistrict()+"】");
        } else {
            holder.mTvRoomDisc.setText("");
        }

        // The price is divided by 100 before formatting. For example, 12800 becomes 128.0, which
        // is then passed to noDecimalFormat.
        holder.mTvPrice.setText("￥"+ AppConstants.noDecimalFormat.format(item.getPrice()/100f));
        holder.mTvRoomTypeNum.setText(String.format(context.getString(R.string.room_type_count), item.getRoomTypeCount()));
        // The marker image shows only when isFull is exactly 1; any other value hides it.
        holder.mImageNo.setVisibility(item.getIsFull() == 1
                ? View.VISIBLE : View.GONE);

        //状态不是S01或房型数量为0时，不显示价格
        if(!item.getStatus().equals("S01") || item.getRoomTypeCount() == 0) {
            // This overwrites the count and price set above, so this block must run after them.
            holder.mTvRoomTypeNum.setText(String.format(context.getString(R.string.room_type_count), 0));
            holder.mTvPrice.setText("￥"+"-");
        }

        holder.mCbFavorite.setVisibility(View.VISIBLE);
        holder.mCbFavorite.setTag(item);
        // Every row here is a favorite, so the box is always shown checked. Each bind attaches a
        // new listener bound to the row's current item.
        holder.mCbFavorite.setChecked(true);
        holder.mCbFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Taps while logged out send no request.
                if(AppApplication.getInstance().isLoggedIn()){
                    ApiRequests.collectChain(290,
                            item.getChainId(), 2,
                            new ResponseHandler(RoomStoreFavoriteAdapter.this.context) {
                                @Override
                                protected void onCountChanged(int count) {
                                    ToastUtils.showToast(RoomStoreFavoriteAdapter.this.context, R.string.collect_cancelled);
                                    List<StoreCollectionListItem> stores = RoomStoreFavoriteAdapter.this.getItems();
                                    // The item is looked up again rather than using the bound
                                    // position, because rows can shift after other removals. The
                                    // lookup matches with StoreCollectionListItem.equals.
                                    int index = stores.indexOf(item);//找不到是-1

                                    if(index != -1) {
                                        stores.remove(index);
                                        // A full refresh is needed because every later row moves
                                        // up by one, and its position tag must be bound again.
                                        RoomStoreFavoriteAdapter.this.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                protected void onCollectStoreFailed(String message) {
                                   // On failure the handler's message is shown and the list stays
                                   // as it is.
                                   ToastUtils.showMessage(RoomStoreFavoriteAdapter.this.context, message);
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns the inherited items list object itself, so a caller's changes affect what the
     * adapter shows.
     */
    public List<StoreCollectionListItem> getFavorites() {
        return items;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_store)
        ImageView mImageStore;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.tv_room_disc)
        TextView mTvRoomDisc;
        @BindView(R.id.tv_room_less)
        TextView mTvRoomLess;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_price_desc)
        TextView mTvPriceDesc;
        @BindView(R.id.tv_room_type_num)
        TextView mTvRoomTypeNum;
        @BindView(R.id.image_no)
        ImageView mImageNo;
        @BindView(R.id.cb_favorite)
        CustomCheckBox mCbFavorite;

        ViewHolder(View view) {

            super(view);
            // Fills the @BindView fields through the matching ViewBinding class. An id absent from
            // store_list_item makes this throw.
            ButterKnife.bind(this,view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Row taps are dropped while no listener is set.
        if (listener != null) {
            // The tag is the position stored by onBindViewHolder.
            listener.onItemClick(v, (int) v.getTag());
        }
    }
}
