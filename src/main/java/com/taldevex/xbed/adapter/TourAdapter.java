/*
 * Shows tour articles in a RecyclerView, each row with a cover image, title, creation date, source
 * label and a row of city labels. It builds on BaseRecyclerAdapter and uses its inflater, context,
 * item access and item click listener. Every row view gets this adapter as its click listener when
 * created. Binding writes the adapter position into the row's tag, and onClick turns that tag back
 * into an onItemClick call.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.TourListItem;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TourAdapter extends BaseRecyclerAdapter<TourListItem> implements View.OnClickListener{
    public TourAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tour_list_item, parent, false);
        // One listener serves all rows; onClick tells them apart only by the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {

        ViewHolder holder = (ViewHolder)vHolder;
        // the position is read back in onClick
        holder.itemView.setTag(position);

        TourListItem item = getItem(position);
        ImageLoader2.loadImage(context, R.drawable.pic_xbed, item.getCoverPicPath(), 4,
                holder.mImageCover);

        String city = item.getCity();
        holder.mTitleTour.setText(item.getTitle());
        holder.mDateTour.setText(DateUtils2.formatDateWith(item.getCreateDate(), "yyyy年MM月dd日"));
        // Source 1 shows "原创" with the label enabled; any other value shows "转载" with the label
        // disabled.
        holder.mTvType.setText(item.getSource() == 1 ? "原创" : "转载");
        holder.mTvType.setEnabled(item.getSource() == 1);

        // A null or empty city clears the city row.
        if (!TextUtils.isEmpty(city)) {
            List<String> citys;
            // "A,B" splits into two labels, A and B. A value without a comma becomes a one-element
            // list holding the whole string.
            if (city.contains(",")) {
                citys = Arrays.asList(item.getCity().split(","));
            } else {
                citys = new ArrayList<>();
                citys.add(city);
            }
            Log.v("宽度", holder.mLlCity.getMeasuredWidth() + "/" + position);
            LabelLayoutUtils.addTruncatedCities(context, holder.mLlCity, citys);
        } else {
            holder.mLlCity.removeAllViews();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told of the click before the listener runs. With no listener set, the click
        // goes nowhere else.
        VdsAgent.onClick(this, v);
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_cover)
        ImageView mImageCover;
        @BindView(R.id.title_tour)
        TextView mTitleTour;
        @BindView(R.id.date_tour)
        TextView mDateTour;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.ll__city)
        LinearLayout mLlCity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
