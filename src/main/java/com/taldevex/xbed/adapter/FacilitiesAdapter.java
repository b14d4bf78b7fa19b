/*
 * Lists facility entries as icon-and-name cells, with the last cell turned into a "view all" link.
 * Binding chooses one of three looks per position: the link, a text-only cell with an invisible
 * image slot, or a full cell whose icon is loaded by ImageLoader2 with a fallback drawable. Only
 * the link cell gets the adapter as its click listener. That listener then reports index 0 to the
 * shared item listener.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.taldevex.xbed.bean.ServiceItem;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class FacilitiesAdapter
    extends BaseRecyclerAdapter<ServiceItem>
    implements View.OnClickListener {

    public FacilitiesAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType) {
        View view = inflater.inflate(
            R.layout.facilities_list_item,
            parent,
            false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder vh,
        int position) {
        ViewHolder holder = (ViewHolder) vh;
        final ServiceItem service = getItem(position);
        // The last position always becomes the link, whatever item sits there. Its text takes the
        // primary color and its image is hidden.
        if ((position == getItemCount() - 1)) {// 最后一个显示为查看全部
            holder.itemView.setVisibility(View.VISIBLE);
            holder.mImage.setVisibility(View.GONE);
            holder.mTv.setTextColor(context.getResources()
                .getColor(R.color.color_primary));
            holder.mTv.setText(context.getResources()
                .getString(R.string.view_all_2));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

        } else {
            // Holders are reused, so a former link cell gets back the default text colors and
            // loses its click listener here.
            holder.mTv.setTextColor(holder.mDefaultTextColors);
            holder.itemView.setOnClickListener(null);
            if (TextUtils.isEmpty(service.getUrl()) && TextUtils.isEmpty(
                service.getName())) {// 没有名称和图片时，名称仍然占位，图片不加载但保留占位
                // INVISIBLE rather than GONE keeps the image space, so cells without a name or
                // icon stay aligned with the rest.
                holder.mImage.setVisibility(View.INVISIBLE);
                holder.mTv.setText(service.getName());
            } else {
                holder.mTv.setText(service.getName());
                holder.mImage.setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(
                    context,
                    R.drawable.tag_defualt,
                    service.getUrl(),
                    holder.mImage);
            }

        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, 0);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImage;

        @BindView(R.id.tv)
        TextView mTv;

        ColorStateList mDefaultTextColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Saved once from the layout so that binding can undo the link color later.
            mDefaultTextColors = mTv.getTextColors();
        }
    }
}
