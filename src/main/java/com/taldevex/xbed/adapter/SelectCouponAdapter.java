/*
 * Lists usable coupons first, then, if any are disabled, a header row followed by the disabled
 * ones, and tracks the chosen usable coupon by card code. Positions 0 to coupons.size()-1 are
 * usable coupons, position coupons.size() is the header, and later positions are disabled coupons;
 * getItemCount, getItemViewType, getCoupon and onBindViewHolder all follow this mapping. Usable
 * rows offer a use action that stores the card code, notifies the listener and refreshes the list;
 * disabled rows open a dialog with the reason instead. The setters only store values, so the
 * caller must trigger a refresh.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.component.NewCouponView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;

import java.util.List;

public class SelectCouponAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Same card width rule as the activity list: screen width minus dp2px(30), times 0.32,
     * truncated.
     */
    private final int itemWidth =
            (int) ((ClickUtils.getScreenWidth(AppApplication.getInstance()) - ClickUtils
                    .dp2px(AppApplication.getInstance(), 30.0f)) * 0.32f);

    /**
     * getItemViewType returns only these two values, so onCreateViewHolder always gets one it
     * handles.
     */
    private final int viewTypeTitle = 1;
    private final int viewTypeItem = 2;

    private OnCouponSelectedListener listener3;
    private List<CouponItem> coupons;
    private List<CouponItem> disabledCoupons;
    /**
     * Compared with equals against each usable coupon's code; null matches none, so nothing is
     * highlighted.
     */
    private String selectedCardCode;


    public SelectCouponAdapter(Context context) {
        super(context);
    }

    /**
     * Chooses one of four texts from the two flags; e.g. weekend true and holiday false fails the
     * first two tests and returns the weekend-usable, holiday-unusable text.
     */
    private String getAvailabilityText(boolean canUseInHoliday, boolean canUseInWeekend) {
        if (canUseInHoliday && canUseInWeekend) {
            return "预订周末、节假日可用";
        } else if (!canUseInWeekend && !canUseInHoliday) {
            return "预订周末、节假日不可用";
        } else if (canUseInWeekend) {
            return "预订周末可用、节假日不可用";
        } else {
            return "预订周末不可用、节假日可用";
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 3 usable and 2 disabled gives 3 + 2 + 1 = 6 rows; with no disabled coupons no
        // header is counted, so the count equals the usable count.
        int itemSum = 0;
        if (coupons != null)
            itemSum = coupons.size();
        // 不可用券前加一行标题
        if (disabledCoupons != null && disabledCoupons.size() > 0)
            itemSum += disabledCoupons.size() + 1;
        return itemSum;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (coupons != null) {
            // With 3 usable coupons, position 3 is the header. When coupons is set and no disabled
            // coupons exist, getItemCount never reaches this index, so every row is an item.
            if (position != coupons.size())
                viewType = viewTypeItem;
            else
                viewType = viewTypeTitle;
        } else {
            // With no usable list, the header sits first and disabled coupons start at position 1.
            if (position != 0)
                viewType = viewTypeItem;
            else
                viewType = viewTypeTitle;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeItem) {
            View view = inflater.inflate(R.layout.select_coupon_list_item, parent, false);
            holder = new ViewHolder(view);
            // Whole-row clicks reach onClick below, which only reports to analytics; selection
            // happens through the introduce text.
            view.setOnClickListener(this);
        } else if (viewType == viewTypeTitle) {
            View view = inflater.inflate(R.layout.coupon_disable_text, parent, false);
            holder = new ViewHolderTitle(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == viewTypeItem) {
            final CouponItem coupon = getCoupon(position);
            ViewHolder holder = (ViewHolder) viewHolder;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                    .mLlDiscount
                    .getLayoutParams();

            // Only the existing params object is changed; no setLayoutParams call follows as it
            // does in the activity adapter.
            layoutParams.width = itemWidth;

            // The title reads as the card-type name, " | ", then the coupon's own title.
            holder.mTvTitle.setText(String.format("%s | %s", ClickUtils.getCardTypeName(coupon.getCardType
                    ()), coupon.getTitle()));

            // %d requires an integral value, so leastCost is an integer and the division
            // truncates: 9950 shows as "满99元可用".
            holder.mTvLeastCost.setText(String.format("满%d元可用", coupon.getLeastCost() / 100));
            holder.mTvUsefulDate.setText(DateUtils2.formatDateWith(coupon.getBeginTime(),
                    "yyyy.MM.dd") + "-" + DateUtils2.formatDateWith(coupon.getEndTime(),
                    "yyyy.MM.dd"));
            holder.mTvDescription.setText(getAvailabilityText(coupon.isCanUseInHoliday(),
                    coupon.isCanUseInWeekend()));

            // The whole number is enlarged, for example "3" in "3房/晚".
            if (coupon.getCardType() == 1) {
                // Card type 1 is the room-night exchange coupon; note these type numbers differ
                // from the activity adapter's reward types.
                SpannableString showPrice = new SpannableString(coupon.getExchangeNumber() + "房/晚");
                showPrice.setSpan(new RelativeSizeSpan(2.12f), 0, showPrice.length() - 3, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTvDiscountPrice.setText(showPrice);
                holder.mTvDiscountMax.setText("最高减￥" + coupon.getMaxCost() / 100);
                holder.mTvDiscountMax.setVisibility(View.VISIBLE);

            } else if (coupon.getCardType() == 2) {
                // Card type 2 is a fixed reduction; the span from 1 leaves the "￥" at normal size,
                // and the max line is hidden.
                SpannableString showPrice = new SpannableString("￥" + coupon.getReduceCost() /
                        100);
                showPrice.setSpan(new RelativeSizeSpan(2.12f), 1, showPrice.length(), Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTvDiscountPrice.setText(showPrice);
                holder.mTvDiscountMax.setVisibility(View.GONE);
            } else if (coupon.getCardType() == 3) {
                // Card type 3 is a discount; the span ends one short of the length so the trailing
                // "折" stays small.
                SpannableString showDiscount = new SpannableString(coupon.getDiscount() + "折");
                showDiscount.setSpan(new RelativeSizeSpan(2.12f), 0, showDiscount.length() - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTvDiscountPrice.setText(showDiscount);
                holder.mTvDiscountMax.setText("最高减￥" + coupon.getMaxCost() / 100);
                holder.mTvDiscountMax.setVisibility(View.VISIBLE);
            }
            // A position below coupons.size() is a usable coupon; every other item row is a
            // disabled one.
            if (coupons != null && coupons.size() > 0 && position < coupons.size()) {
                // Re-enabling is needed because a recycled holder may last have shown a disabled
                // coupon.
                holder.mViewTop.setEnabled(true);
                holder.mTvIntroduce.setText(R.string.use_text);
                holder.mTvIntroduce.setTextColor(context.getResources().getColor(R.color
                        .color_primary));
                holder.mTvIntroduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Storing the code before notifyDataSetChanged makes the rebind move the
                        // highlight to this coupon.
                        selectedCardCode = coupon.getCardCode();
                        if (listener3 != null)
                            listener3.onItemSelected(v, selectedCardCode, coupon.getTitle());
                        notifyDataSetChanged();
                    }
                });
                // getCardCode() must not return null here, since equals is called on it.
                holder.mViewTop.setSelected(coupon.getCardCode().equals(selectedCardCode));
                if (coupon.getCardCode().equals(selectedCardCode) && listener3 != null) {
                    // Each bind of the selected row also reports it with a null view, so a preset
                    // selection reaches the listener; after a tap the listener is called again
                    // during the refresh, and it must accept repeats and a null view.
                    listener3.onItemSelected(null, selectedCardCode, coupon.getTitle());
                }
                holder.mTvIntroduce.setVisibility(coupon.getCardCode().equals(selectedCardCode) ?
                        View.INVISIBLE : View.VISIBLE);
                // Asks the coupon view to redraw with its new selected and enabled state.
                holder.mViewTop.invalidate();
            } else {
                // Selection and enabled state are reset explicitly because a recycled holder may
                // carry a usable coupon's state.
                holder.mViewTop.setSelected(false);
                holder.mViewTop.setEnabled(false);
                holder.mViewTop.invalidate();
                holder.mTvIntroduce.setText(R.string.look_reason);
                holder.mTvIntroduce.setVisibility(View.VISIBLE);
                holder.mTvIntroduce.setTextColor(context.getResources().getColor(R.color.light_gray10));
                holder.mTvIntroduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Shows the coupon's own disable reason under a fixed title.
                        DialogHelper.showConfirmDialogWithText(context, R.string
                                .coupon_unable, coupon.getDisableReason());
                    }
                });
            }

        } else if (getItemViewType(position) == viewTypeTitle) {
            // The header row needs no data; its text comes from the layout.
            ViewHolderTitle holder = (ViewHolderTitle) viewHolder;
        }

    }

    public void setOnItemClickListener(OnCouponSelectedListener listener) {
        this.listener3 = listener;
    }

    public void setSelectedCardCode(String selectedCardCode) {
        // Does not rebind; a later refresh both shows the highlight and fires the listener from
        // the bind.
        this.selectedCardCode = selectedCardCode;
    }

    public void setCoupons(List<CouponItem> coupons) {
        // Stores the list as given; call a notify method afterwards so positions and counts are
        // recomputed.
        this.coupons = coupons;
    }

    public void setDisabledCoupons(List<CouponItem> disabledCoupons) {
        this.disabledCoupons = disabledCoupons;
    }

    @Override
    public Object getItem(int position) {
        // Returns a CouponItem, or null at the header position.
        return getCoupon(position);
    }

    public String getSelectedCardCode() {
        return selectedCardCode;
    }

    /**
     * E.g. 3 usable and 2 disabled: position 5 maps to disabledCoupons index 5 - 1 - 3 = 1, and
     * the 1 skips the header; position 3 returns null.
     */
    public CouponItem getCoupon(int position) {
        CouponItem item = null;
        if (getItemViewType(position) != viewTypeTitle) {
            if (coupons != null && position < coupons.size()) {
                item = coupons.get(position);
            } else if (disabledCoupons != null) {
                item = disabledCoupons.get(position - 1 - (coupons != null ? coupons.size() : 0));
            }
        }
        return item;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only reports the click to the GrowingIO agent; it changes no selection.
        VdsAgent.onClick(this, view);
    }

    public interface OnCouponSelectedListener {
        /**
         * The view is null when the call comes from binding rather than a tap.
         */
        void onItemSelected(View view, String cardCode, String title);
    }

    /**
     * One coupon card row; the companion binding class fills the annotated fields during
     * construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The header row placed before the disabled coupons; only its title view is bound.
     */
    static class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
