/*
 * Shows a list of collected rooms in a RecyclerView, one row per CollectRoomItem from the base
 * adapter. onCreateViewHolder inflates each row and routes row clicks to this adapter's onClick.
 * onBindViewHolder fills in price, area, rating and favorite state, and tags the row with its
 * position so onClick can pass that position to the item listener. An item whose flag is not 1 is
 * drawn disabled, with a covering view shown and no favorite toggle.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ornolfr.ratingview.RatingView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.component.CustomCheckBox;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.presenter.RoomPresenter;
import com.taldevex.xbed.ui.LoginActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.image.loader.ImageLoader2;

public class CollectRoomAdapter extends BaseRecyclerAdapter<CollectRoomItem> implements View.OnClickListener {
	private FailedAndNoDataView failedAndNoDataView;

	public CollectRoomAdapter(Context context) {
		super(context);
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.collected_room_list_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		// One adapter instance listens to every row; the position it reports comes from the tag
		// written at bind time, so it stays right when holders are recycled.
		view.setOnClickListener(this);
		return holder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		final CollectRoomItem item = getItem(position);
		// Each state is set in both directions because a recycled holder may still show the
		// previous item's settings.
		holder.itemView.setEnabled(item.getFlag() == 1);
		holder.mViewGone.setVisibility(item.getFlag() == 1 ? View.GONE : View.VISIBLE);

		holder.itemView.setTag(position);
		ImageLoader2.loadWithPlaceholder(context, R.drawable.pic_xbed, item.getCoverPic(), 4, holder.mRoomImage);
		ImageLoader2.loadIcon(context, holder.mImageIcon, item.getIcon());

		// A monthly price wins over the nightly one; the stored value is divided by 100 before
		// noDecimalFormat formats it, e.g. 12800 is formatted from 128.
		if (item.getMonthPrice() != null) {
			holder.mPrice.setText("￥" + AppConstants.noDecimalFormat.format(item.getMonthPrice() / 100.0));
			holder.mPriceType.setText("起/月");
		} else if (item.getPrice() != null) {
			holder.mPrice.setText("￥" + AppConstants.noDecimalFormat.format(item.getPrice() / 100.0));
			holder.mPriceType.setText("起/晚");
		} else {
			holder.mPrice.setText("暂无价格");
			// Clearing the unit keeps a recycled row from showing a stale unit next to the
			// no-price text.
			holder.mPriceType.setText("");
		}
		holder.mCbFavorite.setChecked(item.isCollected());

		holder.mArea.setText("【" + item.getCity() + item.getDistrict() + "】");
		holder.mRoomName.setText(item.getRoomName());

		// A grade of 0 means no rating, so the score and the stars are hidden rather than shown as
		// zero.
		if (item.getGrade() != 0) {
			holder.mScore.setText(item.getGrade() + "分");
			holder.mRatingView.setRating(item.getGrade());
			holder.mScore.setVisibility(View.VISIBLE);
			holder.mRatingView.setVisibility(View.VISIBLE);
		} else {
			holder.mScore.setVisibility(View.GONE);
			holder.mRatingView.setVisibility(View.GONE);
		}
		if (item.getFlag() == 1) {
			holder.mCbFavorite.setVisibility(View.VISIBLE);
			holder.mCbFavorite.setTag(item);
			// The listener is attached again on every bind so that it captures this bind's item.
			// When the user is logged in, it passes 2 if the item is already collected and 1
			// otherwise, plus the rent type. When logged out, it unchecks the box and opens the
			// login screen.
			holder.mCbFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View view) {
					VdsAgent.onClick(this, view);
					if (AppApplication.getInstance().isLoggedIn()) {
						holder.favoriteController.collectRoom(item.getRoomId(), item.isCollected() ? 2 : 1, item.getRentType());
					} else {
						holder.mCbFavorite.setChecked(false);
						context.startActivity(new Intent(context, LoginActivity.class));
					}
				}
			});
		} else {
			holder.mCbFavorite.setVisibility(View.GONE);
		}

	}


	public void setEmptyView(FailedAndNoDataView failedAndNoDataView) {
		this.failedAndNoDataView = failedAndNoDataView;

	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.room_image)
		ImageView mRoomImage;
		@BindView(R.id.image_icon)
		ImageView mImageIcon;
		@BindView(R.id.price)
		TextView mPrice;
		@BindView(R.id.price_type)
		TextView mPriceType;
		@BindView(R.id.cb_favorite)
		CustomCheckBox mCbFavorite;
		@BindView(R.id.area)
		TextView mArea;
		@BindView(R.id.room_name)
		TextView mRoomName;
		@BindView(R.id.rating_view)
		RatingView mRatingView;
		@BindView(R.id.score)
		TextView mScore;
		@BindView(R.id.view_gone)
		View mViewGone;

		RoomPresenter favoriteController;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// One presenter is built per holder around its checkbox and is reused for whichever
			// item the holder later shows.
			favoriteController = new RoomPresenter(mCbFavorite);
		}
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		if (listener != null) {
			// The tag is the position boxed in onBindViewHolder; the cast unboxes it.
			listener.onItemClick(view, (int) view.getTag());
		}
	}
}
