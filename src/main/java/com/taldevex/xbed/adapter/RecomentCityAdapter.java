/*
 * Lists recommended cities as image-only RecyclerView rows backed by HotCity items.
 * onCreateViewHolder delegates to inflateViewHolder, which inflates the row and makes the adapter
 * its click listener. onBindViewHolder tags the row with its position and loads the city picture.
 * onClick turns that tag back into a position for the inherited listener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class RecomentCityAdapter extends BaseRecyclerAdapter<HotCity> implements View.OnClickListener {

    public RecomentCityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the inherited items list directly, so position must be within its range.
        final HotCity city = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // This tag is the value onClick later passes to the listener.
        viewHolder.itemView.setTag(position);
        ImageLoader2.loadWithPlaceholder(inflater.getContext(), R.drawable.pic_xbed, city.getCityPicUrl(), 4, viewHolder.mIvCity);
    }

    /**
     * Public, so a city row can also be inflated outside onCreateViewHolder. viewType is ignored.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recomment_city_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null)
            listener.onItemClick(v, (Integer) v.getTag());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_city)
        ImageView mIvCity;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
