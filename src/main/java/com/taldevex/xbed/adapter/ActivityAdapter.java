/*
 * Shows activity items in a RecyclerView, one coupon_list_item row per ActivityItem.
 * onCreateViewHolder inflates the row and binds its views through ViewHolder. onBindViewHolder
 * then fills the title and date range, shows a large discount figure chosen by reward type, and
 * wires the tv_introduce view to open a dialog. The context given to the constructor must be an
 * Activity, because the click handler casts it.
 */
package com.taldevex.xbed.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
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
import com.taldevex.xbed.utils.DialogHelper;

/**
 * “活动”列表适配器
 */

public class ActivityAdapter extends BaseRecyclerAdapter<ActivityItem> {

    /**
     * Discount column width is the screen width less 30dp, times 0.32, and is computed once when
     * the adapter is built. For example, if 30dp is 90px on a 1080px screen, the width is (1080 -
     * 90) * 0.32 = 316.8, truncated to 316px.
     */
    private final int itemWidth = (int) ((ClickUtils.getScreenWidth(AppApplication.getInstance()) - ClickUtils.dip2px(AppApplication.getInstance(), 30.0f)) * 0.32f);

    public ActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupon_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        final ActivityItem item = getItem(position);

        // The row's ll_discount must sit inside a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.mLlDiscount.getLayoutParams();
        layoutParams.width = itemWidth;
        mHolder.mLlDiscount.setLayoutParams(layoutParams);

        mHolder.mTvTitle.setText(item.getTitle());

        mHolder.mTvLeastCost.setVisibility(View.GONE);

        // A fixed range shows both ends as yyyy.MM.dd joined by a dash; otherwise the item's own
        // text is shown.
        mHolder.mTvUsefulDate.setText(item.isFixTimeRange()?
                DateUtils2.formatDate(item.getBeginTime(), "yyyy.MM.dd") + "-" + DateUtils2.formatDate(item.getEndTime(), "yyyy.MM.dd")
                : item.getNoFixTimeRangeTxt());

        mHolder.mTvDescription.setVisibility(View.GONE);

        // The span covers everything but the three-character suffix 房/晚, so only the number is
        // enlarged 2.12 times; for example, 2 gives 2房/晚 with the 2 enlarged. The cap is divided
        // by 100 in integer math, so 15050 shows as 150.
        if (item.getRewardType() == 5) {// 间夜券
            SpannableString sp = new SpannableString(item.getExchangeNumber() + "房/晚");
            CharacterStyle sizeSmall = new RelativeSizeSpan(2.12f);
            sp.setSpan(sizeSmall, 0, sp.length() - 3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mHolder.mTvDiscountPrice.setText(sp);
            mHolder.mTvDiscountMax.setText("最高减￥" + item.getMaxCost() / 100);
            mHolder.mTvDiscountMax.setVisibility(View.VISIBLE);
        } else if (item.getRewardType() == 2) {// 现金券
            // The span starts at index 1 to skip the ￥ sign; for example, 5000 becomes ￥50 with 50
            // enlarged. This type shows no cap line.
            SpannableString sp = new SpannableString("￥" + item.getReduceCost() / 100);
            CharacterStyle sizeSmall = new RelativeSizeSpan(2.12f);
            sp.setSpan(sizeSmall, 1, sp.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mHolder.mTvDiscountPrice.setText(sp);
            mHolder.mTvDiscountMax.setVisibility(View.GONE);
        } else if (item.getRewardType() == 1) {// 折扣券
            // The span stops one character short of the end, so the trailing 折 stays normal size
            // while the number is enlarged.
            SpannableString sp = new SpannableString(item.getDiscount() + "折");
            CharacterStyle sizeSmall = new RelativeSizeSpan(2.12f);
            sp.setSpan(sizeSmall, 0, sp.length() - 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mHolder.mTvDiscountPrice.setText(sp);
            mHolder.mTvDiscountMax.setText("最高减￥" + item.getMaxCost() / 100);
            mHolder.mTvDiscountMax.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so that it captures this row's item. The dialog
        // shows the item's title and description with a single 知道了 button.
        mHolder.mTvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DialogHelper.showConfirmDialog((Activity) context,
                        item.getTitle(), item.getDescription(), "知道了");
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_top)
        NewCouponView mViewTop;
        @BindView(R.id.ll_discount)
        LinearLayout mLlDiscount;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
