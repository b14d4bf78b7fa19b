/*
 * Shows a list of city names as grid cells and reports taps with the tapped position. The click
 * listener is attached once, when a cell is created. The position is written into the view tag on
 * each bind, so a reused cell always reports the item it currently shows.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;

public class HistoryCityGirdItemAdapter
    extends BaseRecyclerAdapter<String>
    implements View.OnClickListener {

    public HistoryCityGirdItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType) {
        final View itemView = inflater.inflate(
            R.layout.city_gird_item,
            parent,
            false);
        itemView.setOnClickListener(this);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder vh,
        int position) {
        ViewHolder holder = (ViewHolder) vh;
        String city = getItem(position);
        // The tag must be an Integer, since onClick casts it back to read the position.
        holder.itemView.setTag(position);
        holder.mCity.setText(city);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // The listener is optional; taps are ignored while it is null.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city)
        TextView mCity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
