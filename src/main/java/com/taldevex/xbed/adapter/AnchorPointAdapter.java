/*
 * Lists plain strings, one anchor_point_list_item row each, and reports row clicks by position to
 * the inherited listener. The adapter itself handles clicks for every row: onCreateViewHolder
 * attaches it, onBindViewHolder stores the bound position as the row's tag, and onClick reads that
 * tag back.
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

public class AnchorPointAdapter extends BaseRecyclerAdapter<String> implements View.OnClickListener {

    public AnchorPointAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.anchor_point_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // onClick later passes on the position stored here, so it reflects the last bind of this
        // row.
        mHolder.itemView.setTag(position);
        String tag = getItem(position);

        mHolder.mTv.setText(tag);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, clicks are only passed to VdsAgent.
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView mTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
