/*
 * Shows a coupon list made of usable and disabled coupons passed in through the fragment
 * arguments, and records the coupon the user picks. onAttach stores the context, and onCreate
 * reads the arguments before the view exists. onCreateView inflates and binds the layout, and
 * onViewCreated then builds the adapter and fills it. A selection stores the card code and the
 * order coupon id, and resets the activity id on the hosting SelectCouponActivity. Callers read
 * the choice back through getCardCode and getSelectedCode.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.SelectCouponAdapter;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.component.FailedAndNoDataView;

import java.util.List;

/**
 * 精选的优惠卡券, 折扣卡券显示Fragment
 */

public class SelectCouponFragment extends BaseFragment {
  @BindView(R.id.view_loading)
  FailedAndNoDataView mViewLoading;

  Unbinder unbinder;

  @BindView(R.id.list)
  RecyclerView mList;

  /**
   * cardCode starts as the argument value and is replaced by each selection, while selectedCode
   * stays null until the user picks a coupon.
   */
  private String cardCode, selectedCode;
  private List<CouponItem> usefulCoupons, disabledCoupons;

  private LinearLayoutManager layoutManager;
  private SelectCouponAdapter couponAdapter;
  private Context context;

  /**
   * With no arguments all three fields stay null, and showCoupons treats null lists as empty.
   */
  private void loadArguments(Bundle arguments) {
    if (arguments != null) {
      this.cardCode = arguments.getString("extra_card_code");
      this.usefulCoupons = (List<CouponItem>) arguments.getSerializable
          ("extra_coupon_useful_list");
      this.disabledCoupons = (List<CouponItem>) arguments.getSerializable
          ("extra_coupon_disable_list");
    }
  }

  private void showCoupons(List<CouponItem> items, List<CouponItem> disabledCoupons) {
    // The empty message appears only when both lists are null or empty. For example, 0 usable and
    // 2 disabled coupons still shows the list.
    if ((items == null || items.size() == 0) && (disabledCoupons == null || disabledCoupons.size
        () == 0)) {
      // The loading view stays visible with this text, and the adapter receives no data.
      mViewLoading.setContentText("您暂时还没有卡券!");
    } else {
      mViewLoading.hideView();
      couponAdapter.setCoupons(items);
      couponAdapter.setDisabledCoupons(disabledCoupons);
      couponAdapter.notifyDataSetChanged();
    }
  }

  private void initList() {
    layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mList.setLayoutManager(layoutManager);

    couponAdapter = new SelectCouponAdapter(context);
    // The card code is set before the data arrives, so the matching coupon is marked when the rows
    // are first drawn.
    couponAdapter.setSelectedCardCode(cardCode);
    couponAdapter.setOnItemClickListener(new SelectCouponAdapter.OnCouponSelectedListener() {
      @Override
      public void onItemSelected(View view, String cardCode, String orderCouponId) {
        // The cast requires the host to be a SelectCouponActivity, and any other host throws
        // ClassCastException.
        SelectCouponActivity activity = (SelectCouponActivity) getActivity();
        selectedCode = orderCouponId;

        /**
         * 传值
         */
        SelectCouponFragment.this.cardCode = cardCode;

        /* 清空活动id */
        activity.setActivityId(-1);
      }
    });
    mList.setAdapter(couponAdapter);

    showCoupons(usefulCoupons, disabledCoupons);
  }

  public String getCardCode() {
    return cardCode;
  }

  /**
   * 设置卡号
   *
   * @param cardCode 卡号
   */
  public void setCardCode(String cardCode) {
    // Requires initList to have run, because couponAdapter is created there in onViewCreated.
    this.cardCode = cardCode;
    couponAdapter.setSelectedCardCode(this.cardCode);
    couponAdapter.notifyDataSetChanged();
  }

  /**
   * 获取选中的优惠券订单id
   *
   * @return 优惠券订单id
   */
  public String getSelectedCode() {
    return this.selectedCode;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for initList, which builds the layout manager and adapter from it.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reading the arguments here guarantees they are loaded before onViewCreated calls initList.
    loadArguments(getArguments());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_coupon, container, false);
    // The Unbinder is kept so onDestroyView can clear the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after binding, so mList and mViewLoading are already assigned when initList uses them.
    initList();
  }
}
