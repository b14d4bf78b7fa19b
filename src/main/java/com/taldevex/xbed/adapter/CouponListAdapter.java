/*
 * Lists coupons in two sections: the usable coupons first, then a title row and the expired
 * coupons if any exist. getItemCount and getItemViewType work out the rows from the two lists
 * given to setCoupons and setExpiredCoupons. getCoupon maps a row position back to a coupon and
 * returns null for the title row. onBindViewHolder formats each coupon by its card type. The
 * setters only store the lists and do not notify the RecyclerView.
 */
package com.taldevex.xbed.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class CouponListAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

	/**
	 * 32% of the screen width minus 30dp, truncated; e.g. a 1080 px screen with 30dp as 90 px
	 * gives (1080 - 90) * 0.32 = 316.8, so 316.
	 */
	private final int discountWidth = (int) ((ClickUtils.getScreenWidth(AppApplication.getInstance()) - ClickUtils.dp2px(AppApplication.getInstance(), 30f))*0.32f);
	private List<CouponItem> coupons;//可用的优惠券
	private List<CouponItem> expiredCoupons;//不可用的优惠券

	private final int TYPE_TITLE = 1;
	private final int TYPE_ITEM = 2;

	@Override
	public int getItemCount() {
		// The title row counts only when the expired list is non-empty, e.g. 3 usable and 2
		// expired give 3 + 1 + 2 = 6 rows, while 3 usable and no expired give 3.
		int a = 0;
		if (coupons != null) {
			a = coupons.size();
		}
		if (expiredCoupons != null && expiredCoupons.size() > 0) {
			a++;
			a += expiredCoupons.size();
		}
		return a;
	}

	// The title row sits right after the usable coupons, before the expired ones
	@Override
	public int getItemViewType(int position) {
		if (null != coupons) {
			if (position == coupons.size()) return TYPE_TITLE;
		} else {
			// With no usable list, the title takes position 0 and the expired coupons start at 1.
			if (position == 0) return TYPE_TITLE;
		}
		return TYPE_ITEM;
	}

	public CouponListAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder ret = null;
		if (viewType == TYPE_ITEM) {
			View view = inflater.inflate(R.layout.coupon_list_item, parent, false);
			ret = new ViewHolder(view);
			view.setOnClickListener(this);
		} else if (viewType == TYPE_TITLE) {
			View view = inflater.inflate(R.layout.coupon_disable_text, parent, false);
			ret = new ViewHolderTitle(view);
		}
		return ret;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (getItemViewType(position) == TYPE_ITEM) {
			final CouponItem coupon = getCoupon(position);
			ViewHolder holder = (ViewHolder) viewHolder;
			((RelativeLayout.LayoutParams)holder.mLlDiscount.getLayoutParams()).width = discountWidth;
			holder.mTvTitle.setText(String.format("%s |%s", ClickUtils.getCardTypeName(coupon.getCardType()), coupon.getTitle()));
			// Integer division drops the remainder, e.g. a least cost of 9950 shows as 99.
			holder.mTvLeastCost.setText(String.format("满%d元可用", coupon.getLeastCost() / 100));
			holder.mTvUsefulDate.setText(DateUtils2.formatDate(coupon.getBeginTime(), "yyyy.MM.dd") + "-" + DateUtils2.formatDate(coupon.getEndTime(), "yyyy.MM.dd"));
			holder.mTvDescription.setText(describeAvailability(coupon.isCanUseInHoliday(), coupon.isCanUseInWeekend()));
			// Card types 1, 2 and 3 show a room-night count, a fixed amount and a discount; any
			// other type leaves both price views unchanged.
			if (coupon.getCardType() == 1) {
				// The span stops 3 characters short to skip the 房/晚 suffix, e.g. "2房/晚" enlarges
				// only "2".
				SpannableString discountPrice = new SpannableString(coupon.getExchangeNumber() + "房/晚");
				// The whole number is enlarged.
				discountPrice.setSpan(new RelativeSizeSpan(2.12f), 0, discountPrice.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.mTvDiscountPrice.setText(discountPrice);
				holder.mTvDiscountMax.setText("最高减￥" + coupon.getMaxCost() / 100);
				holder.mTvDiscountMax.setVisibility(View.VISIBLE);
			} else if (coupon.getCardType() == 2) {
				SpannableString discountPrice = new SpannableString("￥" + coupon.getReduceCost() / 100);
				// Starting at index 1 skips the ￥ sign, e.g. "￥50" enlarges "50"; this type has no
				// maximum line, so it is hidden.
				discountPrice.setSpan(new RelativeSizeSpan(2.12f), 1, discountPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.mTvDiscountPrice.setText(discountPrice);
				holder.mTvDiscountMax.setVisibility(View.GONE);
			} else if (coupon.getCardType() == 3) {
				SpannableString discountPrice = new SpannableString(coupon.getDiscount() + "折");
				// Stopping one character short keeps 折 at normal size, e.g. in "9折" only "9"
				// grows.
				discountPrice.setSpan(new RelativeSizeSpan(2.12f), 0, discountPrice.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.mTvDiscountPrice.setText(discountPrice);
				holder.mTvDiscountMax.setText("最高减￥" + coupon.getMaxCost() / 100);
				holder.mTvDiscountMax.setVisibility(View.VISIBLE);
			}
			// Set again on each bind so the dialog shows this row's coupon; the context must be an
			// Activity for the cast.
			holder.mTvIntroduce.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					DialogHelper.showConfirmDialog((Activity) context, coupon.getTitle(), coupon.getDescription(), "知道了");
				}
			});
			// Only positions below coupons.size() are usable coupons, so expired rows get a
			// disabled top view.
			if(coupons!=null&&coupons.size()>0&&position<coupons.size()){
				holder.mViewTop.setEnabled(true);
			}else{
				holder.mViewTop.setEnabled(false);
			}
		} else if (getItemViewType(position) == TYPE_TITLE) {
			((ViewHolderTitle) viewHolder).mTvTitle.setText("以下卡券已过期");
		}
	}

	/**
	 * Maps the two flags to one of four fixed texts, e.g. weekend true and holiday false gives the
	 * weekend-only text.
	 */
	private String describeAvailability(boolean holiday, boolean weekend) {
		if (holiday && weekend) {
			return "预订周末、节假日可用";
		} else if (!weekend && !holiday) {
			return "预订周末、节假日不可用";
		} else if (weekend) {
			return "预订周末可用、节假日不可用";
		} else {
			return "预订周末不可用、节假日可用";
		}
	}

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

	static class ViewHolderTitle extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_title)
		TextView mTvTitle;

		ViewHolderTitle(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void setExpiredCoupons(List<CouponItem> expiredCoupons) {
		this.expiredCoupons = expiredCoupons;
	}

	public void setCoupons(List<CouponItem> coupons) {
		this.coupons = coupons;
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	public List<CouponItem> getExpiredCoupons() {
		return expiredCoupons;
	}

	/**
	 * Positions below coupons.size() index the usable list; later positions skip those rows and
	 * the title, e.g. with 3 usable coupons, position 5 reads expired index 5 - 3 - 1 = 1.
	 */
	public CouponItem getCoupon(int position) {
		if (getItemViewType(position) == TYPE_TITLE) {
			return null;
		}
		if (coupons != null && position < coupons.size()) {
			return coupons.get(position);
		} else if (expiredCoupons != null) {
			return expiredCoupons.get(position - (coupons != null ? coupons.size() : 0) - 1);
		}
		return null;
	}

	public List<CouponItem> getCoupons() {
		return coupons;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
	}

}
