/*
 * Lists area Tags by name and marks the one whose code matches the current selection. The
 * selection starts as a Tag holding the area_all_code string, and setSelectedTag replaces it and
 * redraws every row. Clicks reach the listener with the position stored as each row's tag.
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
import com.taldevex.xbed.bean.Tag;

public class AreaListAdapter extends BaseRecyclerAdapter<Tag> implements View.OnClickListener {

    /**
     * Only the code of this Tag is compared; its other fields are not read here.
     */
    private Tag selectedTag = new Tag();

    public AreaListAdapter(Context context) {
        super(context);
        selectedTag.setCode(this.context.getString(R.string.area_all_code));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.area_business_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        Tag tag = getItem(position);

        mHolder.mTvItem.setText(tag.getCname());
        if (selectedTag!=null) {
            // The matching row is shown selected and disabled, so it gives no further clicks.
            // Every item needs a non-null code for this equals call.
            mHolder.mTvItem.setSelected(tag.getCode().equals(selectedTag.getCode()));
            mHolder.itemView.setEnabled(!tag.getCode().equals(selectedTag.getCode()));
        }

        mHolder.itemView.setTag(position);
    }

    public void setSelectedTag(Tag tag){
        if (tag!=null){
            this.selectedTag = tag;
        }else {
            // Null resets the selection to a Tag holding the area_all_code string, as the
            // constructor does.
            this.selectedTag = new Tag();
            this.selectedTag.setCode(context.getString(R.string.area_all_code));
        }
        notifyDataSetChanged();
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

        @BindView(R.id.tv_item)
        TextView mTvItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
