/*
 * Shows HotCity items as city_gird_item cells labelled with the city name, and forwards cell
 * clicks by position. The adapter handles clicks for every cell: it is attached when the cell is
 * created, and each bind saves the bound position as the view's tag. onClick casts that tag back
 * to Integer for the inherited listener.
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
import com.taldevex.xbed.bean.HotCity;

/**
 * 热门城市列表适配器
 */
public class CityGirdItemAdapter extends BaseRecyclerAdapter<HotCity> implements View.OnClickListener {

    public CityGirdItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_gird_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        HotCity item = getItem(position);

        // This must be set on every bind because onClick relies on the tag; otherwise a recycled
        // cell would report its old position.
        mHolder.itemView.setTag(position);
        mHolder.mCity.setText(item.getCityName());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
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
