/*
 * Shows the user's coupons and promotional activities in two RecyclerViews, switched by a radio
 * group. onCreate binds the views with ButterKnife, then fetches both lists through
 * CouponPresenter, which reports back through the CouponContract view methods. currentTab
 * remembers which list is visible, so a tap on the loading view retries the matching fetch.
 * Redeeming a code from the title bar's right button can add a coupon to the top of the list; this
 * marks the screen as changed, so finish returns RESULT_OK to the caller.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.ActivityAdapter;
import com.taldevex.xbed.adapter.CouponListAdapter;
import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.component.CustomTitleBar;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.contract.CouponContract;
import com.taldevex.xbed.presenter2.CouponPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener, CouponContract.CouponView {
    private CouponListAdapter couponAdapter;
    private LinearLayoutManager couponLayoutManager;
    private List<CouponItem> coupons;
    private LinearLayoutManager activityLayoutManager;
    private ActivityAdapter activityAdapter;
    private CouponPresenter presenter;
    /**
     * Set once a coupon has been added on this screen; finish reports RESULT_OK only in that case.
     */
    private boolean couponChanged;

    @BindView(R.id.view_loading)
    FailedAndNoDataView mViewLoading;
    @BindView(R.id.lv_coupon)
    RecyclerView mLvCoupon;
    @BindView(R.id.lv_activity)
    RecyclerView mLvActivity;
    @BindView(R.id.coupon_radio)
    RadioButton mCouponRadio;
    @BindView(R.id.activity_radio)
    RadioButton mActivityRadio;
    @BindView(R.id.rg_change)
    RadioGroup mRgChange;
    @BindView(R.id.title_layout)
    CustomTitleBar mTitleLayout;


    /**
     * 0 means the coupon tab and 1 the activity tab; set in onCheckedChanged.
     */
    private int currentTab = 0;

    private void initRecyclerViews() {
        couponLayoutManager = new LinearLayoutManager(this);
        couponLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvCoupon.setLayoutManager(couponLayoutManager);

        activityLayoutManager = new LinearLayoutManager(this);
        activityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvActivity.setLayoutManager(activityLayoutManager);

        couponAdapter = new CouponListAdapter(this);
        mLvCoupon.setAdapter(couponAdapter);
        activityAdapter = new ActivityAdapter(this);
        mLvActivity.setAdapter(activityAdapter);
        // From now on, every change of the checked button refetches that tab's list through
        // onCheckedChanged.
        mRgChange.setOnCheckedChangeListener(this);
    }

    @Override
    public void showCouponItem(CouponItem item) {
        mViewLoading.hideView();
        couponChanged = true;
        // Switches to the coupon tab. If that tab was not already checked, onCheckedChanged also
        // starts a coupon fetch.
        mCouponRadio.setChecked(true);

        // coupons can still be null if no coupon list has arrived, or if a null list arrived.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        AppApplication.getInstance().setCouponActivityCount(AppApplication.getInstance().getCouponActivityCount() + 1);
        // The new coupon goes to index 0 so it appears first, and the same list object is then
        // handed to the adapter.
        coupons.add(0, item);
        couponAdapter.setCoupons(coupons);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivities(List<ActivityItem> activityItems) {
     hideLoadingDialog();

        // The list is made visible only when the activity tab is checked, because both fetches can
        // finish while the other tab is showing.
        mLvActivity.setVisibility(this.mActivityRadio.isChecked() ? View.VISIBLE : View.GONE);
        mViewLoading.hideView();
        // activityItems must not be null here, because its size is read for the tab label.
        mActivityRadio.setText(getString(R.string.activity) + "（" + activityItems.size() + "）");
        activityAdapter.setItems(activityItems);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCoupons(List<CouponItem> coupons, List<CouponItem> expiredCoupons) {
       hideLoadingDialog();
        mViewLoading.hideView();
        mLvCoupon.setVisibility(this.mCouponRadio.isChecked() ? View.VISIBLE : View.GONE);
        this.coupons = coupons;
        // The tab count covers valid and expired coupons together, and a null list counts as 0.
        // Example: 3 current and 2 expired coupons give a label count of 5.
        int total = 0;

        if (coupons != null) {
            total += coupons.size();
        }

        if (expiredCoupons != null) {
            total += expiredCoupons.size();
        }

        mCouponRadio.setText("卡券（" + total + "）");
        couponAdapter.setCoupons(coupons);
        couponAdapter.setExpiredCoupons(expiredCoupons);
        couponAdapter.notifyDataSetChanged();

    }

    @Override
    public void finish() {
        // The result is set before super.finish so that the caller receives it.
        if (couponChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Resets the coupon tab count to 0 and sets the empty-state text of the shared loading view.
     */
    @Override
    public void showLoading() {
        mCouponRadio.setText("卡券（0）");
        mViewLoading.setContentText("您暂时还没有卡券!");
    }

    @Override
    public void hideLoading() {
        mViewLoading.showFailed();
    }

    @Override
    public void showEmpty() {
        // Resets the activity tab count to 0 and sets the empty-state text for activities.
        mActivityRadio.setText(getString(R.string.activity) + "（0）");
        mViewLoading.setContentText("暂时没有优惠活动呢!");
    }


    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        switch (checkedId) {
            case R.id.coupon_radio:
                currentTab = 0;
                mLvActivity.setVisibility(View.GONE);
                mLvCoupon.setVisibility(View.VISIBLE);
                // Each tab switch refetches its list instead of reusing an earlier result.
                showLoadingDialog();
                presenter.fetchCoupons();
                break;
            case R.id.activity_radio:
                currentTab = 1;
                mLvActivity.setVisibility(View.VISIBLE);
                mLvCoupon.setVisibility(View.GONE);
                showLoadingDialog();
                presenter.fetchActivities();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initRecyclerViews();
        presenter = new CouponPresenter();
        presenter.attachView(this);
        // One loading dialog covers both initial fetches; showCoupons and showActivities each hide
        // it.
        showLoadingDialog();
        presenter.fetchCoupons();
        presenter.fetchActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.view_loading, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_loading:
                showLoadingDialog();
                // The loading view also acts as a retry button for whichever tab is current.
                if (currentTab == 0) {
                    presenter.fetchCoupons();
                } else {
                    presenter.fetchActivities();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:

                DialogHelper.showChangeCouponDialog(CouponActivity.this, new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment dialog, View button, View view) {
                        dialog.dismiss();
                        // The clicked button's tag is read as a String and passed to
                        // fetchCouponItem.
                        String text = (String) button.getTag();
                        presenter.fetchCouponItem(text);
                    }
                });
                break;
            default:
                break;
        }
    }


}
