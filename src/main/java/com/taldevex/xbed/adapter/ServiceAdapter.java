/*
 * Lists service items in a RecyclerView, with each row showing the item's name and an image loaded
 * from its URL. Rows come from the facilities_list_item layout and are bound by ButterKnife
 * through the ViewHolder. The inflater, context, listener and item lookup come from
 * BaseRecyclerAdapter.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ServiceItem;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceItem> implements View.OnClickListener {


    public ServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listener is set on the created view here, so onClick below runs only where
        // other code registers this adapter.
        View view = inflater.inflate(R.layout.facilities_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ServiceItem serviceItem = getItem(position);
        viewHolder.mTv.setText(serviceItem.getName());
        // tag_defualt is the placeholder drawable passed along with the item URL.
        ImageLoader2.load(context,R.drawable.tag_defualt,serviceItem.getUrl(), viewHolder.mImage);

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // The reported position is always 0, whatever view was clicked.
            listener.onItemClick(v, 0);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.tv)
        TextView mTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
