/*
 * Shows ActivityItem promotions as coupon-style cards and lets the user pick one of them.
 * onCreateViewHolder inflates the shared coupon row, and onBindViewHolder fills it from getItem
 * and highlights the row whose activity id equals selectedActivityId. Tapping a row's introduce
 * text stores that id, calls the listener and rebinds every row so the previous highlight clears.
 * The selection starts at -1, matching no row unless an item has that id, and can be preset with
 * setSelectedActivityId before the list is shown.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.component.NewCouponView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;

public class SelectActivityAdapter extends BaseRecyclerAdapter<ActivityItem> {
    /**
     * Screen width minus dp2px(30), times 0.32, truncated once when the adapter is built; e.g. a
     * 1080 px screen where dp2px gives 90 yields (1080 - 90) * 0.32 = 316.8, so 316.
     */
    private final int itemWidth = (int) ((ClickUtils.getScreenWidth(AppApplication.getInstance()) - ClickUtils.dp2px(AppApplication.getInstance(), 30.0f)) * 0.32f);
    /**
     * Optional; while null, a tap still moves the highlight but nobody is told.
     */
    private OnActivitySelectedListener listener2;
    private int selectedActivityId = -1;

    public SelectActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.select_coupon_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ActivityItem item = getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        // Assumes ll_discount sits directly in a RelativeLayout; any other parent makes this cast
        // throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLlDiscount.getLayoutParams();

        layoutParams.width = itemWidth;
        // Assigning the params back requests a new layout, so the new width takes effect.
        holder.mLlDiscount.setLayoutParams(layoutParams);

        holder.mTvTitle.setText(item.getTitle());

        // 隐藏使用限制
        holder.mTvLeastCost.setVisibility(View.GONE);
        // Fixed-range items show begin and end as yyyy.MM.dd joined by "-"; other items use the
        // item's own range text.
        holder.mTvUsefulDate.setText(item.isFixTimeRange() ? DateUtils2.formatDateWith(item.getBeginTime(), "yyyy.MM.dd") + "-" +
                DateUtils2.formatDateWith(item.getEndTime(), "yyyy.MM.dd") : item.getNoFixTimeRangeTxt());

        // 隐藏节假日或周末是否可用字段
        holder.mTvDescription.setVisibility(View.GONE);

        // Reward type 5 shows a count of room-nights. The span stops three chars before the end,
        // so only the number is enlarged; "12房/晚" has length 5, giving span [0, 2).
        if (item.getRewardType() == 5) {
            SpannableString showPrice = new SpannableString(item.getExchangeNumber() + "房/晚");
            showPrice.setSpan(new RelativeSizeSpan(2.12f), 0, showPrice.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvDiscountPrice.setText(showPrice);
            // maxCost is divided by 100 before display; with integer values, 1550 shows as 15.
            holder.mTvDiscountMax.setText("最高减￥" + item.getMaxCost() / 100);
            holder.mTvDiscountMax.setVisibility(View.VISIBLE);

        } else if (item.getRewardType() == 2) {
            // Reward type 2 shows a fixed amount. The span starts at 1 so the currency sign keeps
            // its normal size, and the max line is hidden because it does not apply.
            SpannableString showPrice = new SpannableString("￥" + item.getReduceCost() / 100);
            showPrice.setSpan(new RelativeSizeSpan(2.12f), 1, showPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvDiscountPrice.setText(showPrice);
            holder.mTvDiscountMax.setVisibility(View.GONE);
        } else if (item.getRewardType() == 1) {
            // Reward type 1 enlarges everything but the trailing "折". Any other reward type
            // matches no branch and leaves the price and max views as they were last bound.
            SpannableString showDiscount = new SpannableString(item.getDiscount() + "折");
            showDiscount.setSpan(new RelativeSizeSpan(2.12f), 0, showDiscount.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvDiscountPrice.setText(showDiscount);
            holder.mTvDiscountMax.setText("最高减￥" + item.getMaxCost() / 100);
            holder.mTvDiscountMax.setVisibility(View.VISIBLE);
        }
        // A fresh listener per bind captures this position's item, so a recycled holder reports
        // the item it currently shows.
        holder.mTvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                selectedActivityId = item.getActivityId();
                Log.v("活动2", selectedActivityId + "/");

                if (listener2 != null)
                    listener2.onItemSelected(v, selectedActivityId, item.getTitle());
                // Rebinding every row is what clears the old highlight, since each bind recomputes
                // selection from the id.
                notifyDataSetChanged();
            }
        });
        holder.mViewTop.setSelected(item.getActivityId() == selectedActivityId);
        // INVISIBLE rather than GONE keeps the text's space, so the card does not shift when
        // selected.
        holder.mTvIntroduce.setVisibility(item.getActivityId() == selectedActivityId ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Replaces any earlier listener; despite the name, it receives selections from the introduce
     * text, not row clicks.
     */
    public void setOnItemClickListener(OnActivitySelectedListener listener) {
        this.listener2 = listener;
    }

    public int getSelectedActivityId() {
        return selectedActivityId;
    }

    public void setSelectedActivityId(int selectedActivityId) {
        // Does not refresh the list; call a notify method afterwards for the highlight to change
        // on screen.
        this.selectedActivityId = selectedActivityId;
    }

    public interface OnActivitySelectedListener {
        /**
         * Receives the tapped introduce view plus the chosen item's activity id and title.
         */
        void onItemSelected(View view, int activityId, String title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_least_cost)
        TextView mTvLeastCost;
        @BindView(R.id.tv_useful_date)
        TextView mTvUsefulDate;
        @BindView(R.id.tv_description)
        TextView mTvDescription;
        @BindView(R.id.tv_discount_price)
        TextView mTvDiscountPrice;
        @BindView(R.id.tv_discount_max)
        TextView mTvDiscountMax;
        @BindView(R.id.tv_introduce)
        TextView mTvIntroduce;
        @BindView(R.id.view_top)
        NewCouponView mViewTop;
        @BindView(R.id.ll_discount)
        LinearLayout mLlDiscount;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class, so they
         * are usable once the constructor returns.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
