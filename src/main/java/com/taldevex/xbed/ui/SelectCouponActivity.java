/*
 * Shows coupons and promotions as two pager pages, coupons at index 0 and activities at index 1,
 * with a radio tab bar kept in step with the pager. createIntent packs the booking data into
 * extras, and onCreate reads them back and passes them to the two fragments as arguments. Activity
 * id -1 and an empty card code mean nothing is chosen, and the cancel and confirm bar is hidden in
 * that state. setCardCode and setActivityId forward a choice to the fragments built in onCreate,
 * and returnResult sends both choices back with RESULT_OK.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ActivityItem;
import com.taldevex.xbed.bean.CouponItem;
import com.taldevex.xbed.component.CustomTitleBar;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠（卡券，活动） 一级界面
 */
public class SelectCouponActivity extends SwipeBackActivity
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.title_layout)
    CustomTitleBar mTitleLayout;
    @BindView(R.id.tab_indicator)
    RadioGroup mTabIndicator;
    @BindView(R.id.btn_coupon)
    RadioButton mBtnCoupon;
    @BindView(R.id.btn_activity)
    RadioButton mBtnActivity;
    @BindView(R.id.vp_coupon)
    ViewPager mVpCoupon;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.cancel_button)
    Button mCancelButton;
    @BindView(R.id.confirm_button)
    Button mConfirmButton;

    private ActivityFragment activityFragment;
    private SelectCouponFragment couponFragment;

    // 用于ViewPager的Fragment
    private List<Fragment> fragments = new ArrayList<>();
    // 活动列表数据
    private List<ActivityItem> activityList;

    // 提交参数（用于传递给Fragment）
    private String beginDate;
    private String endDate;
    private int roomId;
    private int activityId;
    private String cardCode;
    private List<CouponItem> usefulCoupons;//可用优惠卡券item
    private List<CouponItem> disabledCoupons;


    // 页面跳转入口
    public static Intent createIntent(Context context,
                                      List<ActivityItem> activityList,
                                      String beginDate,
                                      String endDate,
                                      int roomId,
                                      int activityId,
                                      String code,
                                      List<CouponItem> couponItems,
                                      List<CouponItem> disabledItems) {
        // The lists are cast to Serializable, so callers must pass serializable list types; the
        // keys must match those read in readIntent.
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("extra_activity_list", (Serializable) activityList);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_end_date", endDate);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_activity_id", activityId);
        intent.putExtra("extra_card_code", code);
        intent.putExtra("extra_coupon_useful_list", (Serializable) couponItems);
        intent.putExtra("extra_coupon_disable_list", (Serializable) disabledItems);
        return intent;
    }

    /**
     * 获取参数
     */
    private void readIntent(Intent intent) {
        if (intent != null) {

            // Missing extras give roomId 0 and activityId -1, the no-activity value; missing lists
            // and strings stay null.
            activityList = (List<ActivityItem>) intent.getSerializableExtra("extra_activity_list");
            beginDate = intent.getStringExtra("extra_begin_date");
            endDate = intent.getStringExtra("extra_end_date");
            roomId = intent.getIntExtra("extra_room_id", 0);
            activityId = intent.getIntExtra("extra_activity_id", -1);
            cardCode = intent.getStringExtra("extra_card_code");
            usefulCoupons = (List<CouponItem>) intent.getSerializableExtra("extra_coupon_useful_list");
            disabledCoupons = (List<CouponItem>) intent.getSerializableExtra("extra_coupon_disable_list");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);

        readIntent(getIntent());
        setupViewPager();
    }


    /**
     * 设置  按钮显示
     */
    private void updateButtonVisibility() {
        // The bar is hidden only when neither fragment holds a selection: no card code and
        // activity id -1.
        mLlButton.setVisibility(TextUtils.isEmpty(couponFragment.getCardCode())
                && activityFragment.getActivityId() == -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 配置 viewpager
     */
    private void setupViewPager() {
        // 初始化活动Fragment
        activityFragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_activity_id", activityId);
        bundle.putSerializable("extra_activity_list", (Serializable) activityList);
        activityFragment.setArguments(bundle);

        // 初始化卡券Fragment
        couponFragment = new SelectCouponFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("extra_begin_date", beginDate);
        bundle1.putString("extra_end_date", endDate);
        bundle1.putInt("extra_room_id", roomId);
        bundle1.putString("extra_card_code", cardCode);
        bundle1.putSerializable("extra_coupon_useful_list", (Serializable) usefulCoupons);
        bundle1.putSerializable("extra_coupon_disable_list", (Serializable) disabledCoupons);
        couponFragment.setArguments(bundle1);

        // 将两个Fragment添加到列表
        fragments.add(couponFragment);
        // Adding the coupon fragment first makes it page 0, matching the tab handling in
        // onCheckedChanged and onPageSelected.
        fragments.add(activityFragment);
        // 卡券和活动
        mLlButton.setVisibility(
                activityId == -1 && TextUtils.isEmpty(cardCode) ? View.GONE : View.VISIBLE
        );
        // 设置ViewPager
        mVpCoupon.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Both listeners are set: a tab change moves the pager, and the page change re-checks the
        // same button, which raises no further change.
        mVpCoupon.addOnPageChangeListener(this);
        mTabIndicator.setOnCheckedChangeListener(this);

        //设置优惠活动为活动列表数量
        if (activityList != null) {
            // A null activity list shows a count of 0.
            mBtnActivity.setText(getString(R.string.activity) + "（" + activityList.size() + "）");
        } else {
            mBtnActivity.setText(getString(R.string.activity) + "（0）");
        }
        //设置优惠卡券为卡券数量
        if (usefulCoupons == null && disabledCoupons == null) {
            mBtnCoupon.setText("卡券（0）");
        } else {
            // The coupon tab counts usable and disabled coupons together, a null list counting as
            // zero: 3 usable and 2 disabled give 卡券（5）.
            int count = 0;
            if (usefulCoupons != null) {
                count += usefulCoupons.size();
            }
            if (disabledCoupons != null) {
                count += disabledCoupons.size();
            }
            mBtnCoupon.setText("卡券（" + count + "）");
        }
    }

    /**
     * 选择卡券
     *
     * @param cardCode 卡券代号
     */
    public void setCardCode(String cardCode) {
        // Needs couponFragment from setupViewPager; the bar visibility is recomputed from both
        // fragments after each change.
        couponFragment.setCardCode(cardCode);
        updateButtonVisibility();
    }

    /**
     * 选择活动
     *
     * @param activityId 优惠活动id
     */
    public void setActivityId(int activityId) {
        activityFragment.setActivityId(activityId);
        updateButtonVisibility();
    }

    /**
     * 返回结果
     */
    public void returnResult() {
        Intent data = new Intent();
        // 保存两种优惠方式
        data.putExtra("extra_activity_id", activityFragment.getActivityId());
        data.putExtra("extra_card_code", couponFragment.getCardCode());
        // Also returns the coupon fragment's selected code under the "extra_coupon_descri" key.
        data.putExtra("extra_coupon_descri", couponFragment.getSelectedCode());
        // 返回到调用它的Activity，成功
        setResult(RESULT_OK, data);
        finish();
    }

    // 返回、取消和确认按钮点击
    @OnClick({R.id.view_back, R.id.cancel_button, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:  // 取消优惠
                // Cancel clears both choices and hides the bar but keeps the screen open.
                setActivityId(-1);
                setCardCode("");
                mLlButton.setVisibility(View.GONE);
                break;
            case R.id.confirm_button: // 选择优惠
                returnResult();
                break;
            case R.id.view_back:      // 退回到房间订单确认页
                // Back clears both choices and still finishes with RESULT_OK, so the caller
                // receives activity id -1 and an empty card code.
                setActivityId(-1);
                setCardCode("");
                returnResult();
                break;
        }
    }

    // RadioButton选中事件回调Listener
    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Tab ids map to page 0 for coupons and page 1 for activities.
        switch (checkedId) {
            case R.id.btn_coupon:
                mVpCoupon.setCurrentItem(0);
                break;
            case R.id.btn_activity:
                mVpCoupon.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                mBtnCoupon.setChecked(true);
                break;
            case 1:
                mBtnActivity.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Fragment适配器
    public class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from the fragments list, so its order fixes the tab order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeping the default position result means existing pages are not recreated when the
            // data set changes.
            return super.getItemPosition(object);
        }
    }
}
