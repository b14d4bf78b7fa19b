/*
 * Shows the user's orders as five tabs: a radio group and a ViewPager of child order lists that
 * follow each other, and each page change loads the chosen list. The radio group calls
 * onCheckedChanged, which moves the pager. The pager calls onPageSelected, which checks the
 * matching button and calls loadPage. Each command event from the bus sets command, commandName
 * and commandMobile and sets commandPending. The next loadPage call sends those values to the
 * child list instead of doing a plain load. setUnEvaluatePointVisible and resetToFirstPage choose
 * which tab setUserVisibleHint opens the next time the screen becomes visible.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.OrderPagerAdapter;
import com.taldevex.xbed.bean.InputCommandEVent;
import com.taldevex.xbed.component.CustomRadioGroup;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ThemeUtil;
import com.taldevex.xbed.utils.event.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的订单Fragment
 */
public class OrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, CustomRadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreate; the views are built from this context before onCreateView runs.
     */
    private Context context;
    private View rootView;


    @ViewInject(R.id.btn_to_be_paid)
    private AppCompatRadioButton toBePaidButton;
    @ViewInject(R.id.btn_to_be_check_in)
    private AppCompatRadioButton toBeCheckInButton;
    @ViewInject(R.id.btn_checked_in)
    private AppCompatRadioButton checkedInButton;
    @ViewInject(R.id.btn_to_be_evaluate)
    private AppCompatRadioButton toBeEvaluateButton;
    @ViewInject(R.id.btn_all_orders)
    private AppCompatRadioButton allOrdersButton;
    @ViewInject(R.id.vp_my_order)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_input_command)
    private TextView commandInputView;
    @ViewInject(R.id.view_point_un_evaluate)
    private View unEvaluatePointView;

    /**
     * Built in setupViews and used by loadPage to get the child list fragment for a page index.
     */
    private OrderPagerAdapter pagerAdapter;
    private String command;
    private String commandName;
    private String commandMobile;
    /**
     * Set only by the command event and cleared by the first loadPage after it, so a command
     * reaches exactly one list load.
     */
    private Boolean commandPending = false;
    private Boolean inputEnabled = true;
    /**
     * Null until onActivityCreated, so the click handler checks it before opening a dialog or
     * starting an activity.
     */
    private MainActivity mainActivity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The layout is inflated and injected in onCreate, not in onCreateView, so setupViews and
        // subscribeCommandEvent can use the views straight away.
        rootView = View.inflate(context, R.layout.fragment_my_order, null);
        x.view().inject(this, rootView);
        setupViews();
        // This runs after setupViews because the event handler uses viewPager and allOrdersButton.
        subscribeCommandEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreate and ignores the inflater and container.
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewPager is null if the hint arrives before onCreate has injected the views; in that
        // case nothing happens.
        if (isVisibleToUser && viewPager != null) {
            // pendingPageIndex 4 opens the to-be-evaluated tab. For example, from page 0 the else
            // branch checks that button and calls setCurrentItem(4), and onPageSelected(4) then
            // loads it. If page 4 is already current, loadPage is called directly, because no page
            // change takes place.
            if (pendingPageIndex == 4) {
                if (viewPager.getCurrentItem() == 4) {
                    loadPage(viewPager.getCurrentItem());
                } else {
                    toBeEvaluateButton.setChecked(true);
                    viewPager.setCurrentItem(4);
                }
            } else {
                if (viewPager.getCurrentItem() == 0) {
                    loadPage(viewPager.getCurrentItem());
                    if (!allOrdersButton.isChecked()) {
                        allOrdersButton.setChecked(true);
                    }
                    // pendingFirstLoad is used only when page 0 is already current. If the pager
                    // moves to page 0 in the else branch, the flag stays set until a later call
                    // finds page 0.
                    if (pendingFirstLoad) {
                        pendingFirstLoad = false;
                        BaseOrderFragment fragment = (BaseOrderFragment) pagerAdapter.getItem(0);
                        fragment.refresh();
                    }
                } else {
                    allOrdersButton.setChecked(true);
                    viewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is made in onCreate, so disposing it here stops events from reaching
        // views that no longer exist.
        commandSubscription.dispose();
    }

    /**
     * 4 means the to-be-evaluated tab and 0 means the all-orders tab. It is written by
     * setUnEvaluatePointVisible and resetToFirstPage and read by setUserVisibleHint.
     */
    private int pendingPageIndex = 0;
    private boolean pendingFirstLoad;


    /**
     * 设置按钮状态
     */
    private void highlightTab(int id) {
        // All five tabs are reset to the primary colour, then only the tab matching id gets the
        // theme colour; an id not in the switch leaves all five in the primary colour.
        toBePaidButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        toBeCheckInButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        checkedInButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        allOrdersButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        toBeEvaluateButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        switch (id) {
            case R.id.btn_all_orders:
                allOrdersButton.setTextColor(ThemeUtil.getThemeColor(context));
                break;
            case R.id.btn_to_be_paid:
                toBePaidButton.setTextColor(ThemeUtil.getThemeColor(context));
                break;
            case R.id.btn_to_be_check_in:
                toBeCheckInButton.setTextColor(ThemeUtil.getThemeColor(context));
                break;
            case R.id.btn_checked_in:
                checkedInButton.setTextColor(ThemeUtil.getThemeColor(context));
                break;
            case R.id.btn_to_be_evaluate:
                toBeEvaluateButton.setTextColor(ThemeUtil.getThemeColor(context));
                break;
        }
    }


    /**
     * 输命令点击事件
     */
    @Event(R.id.tv_input_command)
    private void onInputCommandClick(View view) {
        switch (view.getId()) {
            case R.id.tv_input_command:
                // Opens the command dialog only when input is enabled and the user is logged in;
                // otherwise it starts LoginActivity.
                if (inputEnabled && AppApplication.getInstance().isLogin()) {
                    if (mainActivity != null) {
                        DialogHelper.showInputCommandDialog(mainActivity);
                    }
                } else {
                    if (mainActivity != null) {
                        Intent intent = new Intent(mainActivity, LoginActivity.class);
                        mainActivity.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Sets the pending state and then runs the visibility logic directly. For example, with the
     * pager on page 2, the call checks all-orders and moves to page 0, and the extra refresh waits
     * for a later visible call.
     */
    public void resetToFirstPage() {
        pendingPageIndex = 0;
        pendingFirstLoad = true;
        setUserVisibleHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page indices match the radio buttons in this order: 0 all, 1 to be paid, 2 to be checked
        // in, 3 checked in, 4 to be evaluated. Checking a button calls onCheckedChanged, which
        // asks for the page that is already current.
        switch (position) {
            case 0:
                allOrdersButton.setChecked(true);
                break;
            case 1:
                toBePaidButton.setChecked(true);
                break;
            case 2:
                toBeCheckInButton.setChecked(true);
                break;
            case 3:
                checkedInButton.setChecked(true);
                break;
            case 4:
                toBeEvaluateButton.setChecked(true);
                break;
            default:
                break;
        }
        loadPage(position);
    }

    private void loadPage(int position) {
        // The adapter item is cast to BaseOrderFragment and skipped if null. A pending command is
        // used once through requestWithParams; otherwise the list is reloaded with loadOrders(1,
        // true, true).
        BaseOrderFragment fragment = (BaseOrderFragment) pagerAdapter.getItem(position);
        if (fragment != null) {
            if (commandPending) {
                fragment.requestWithParams(command, commandName, commandMobile);
                commandPending = false;
            } else {
                fragment.loadOrders(1, true, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {

        // This is the reverse of the mapping in onPageSelected; ids outside the five buttons leave
        // the pager where it is.
        switch (checkedId) {
            case R.id.btn_all_orders:
                Log.v("点击了", "点击");
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_to_be_paid:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_to_be_check_in:
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_checked_in:
                viewPager.setCurrentItem(3);
                break;
            case R.id.btn_to_be_evaluate:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * The null check covers calls made before injection. The flag still updates, so the next
     * visible hint opens page 4 when visible is true and page 0 otherwise.
     */
    public void setUnEvaluatePointVisible(boolean visible) {
        if (unEvaluatePointView != null) {
            unEvaluatePointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            pendingPageIndex = 4;
        } else {
            pendingPageIndex = 0;
        }
    }

    private void subscribeCommandEvent() {
        commandSubscription = RxBus.getInstance().observe(InputCommandEVent.class)
                .subscribe(new Consumer<com.taldevex.xbed.bean.InputCommandEVent>() {
                    @Override
                    public void accept(com.taldevex.xbed.bean.InputCommandEVent commandEVent) {
                        command = commandEVent.getCommand();
                        commandName = commandEVent.getCommandName();
                        commandMobile = commandEVent.getCommandMobile();
                        commandPending = true;
                        // If all-orders is already checked, the pager is normally on page 0, and
                        // setCurrentItem(0) would not select it again, so the page is loaded here.
                        // From any other page, setCurrentItem(0) reaches loadPage through
                        // onPageSelected.
                        if (allOrdersButton.isChecked()) {
                            loadPage(0);
                        }
                        viewPager.setCurrentItem(0);
                    }
                });
    }

    private Disposable commandSubscription;

    /**
     * 初始化view
     */
    private void setupViews() {
        // The adapter uses the child fragment manager, so the order list fragments belong to this
        // fragment.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // The radio group is found by id rather than injected; this fragment handles both the page
        // changes and the checked changes.
        CustomRadioGroup rg = (CustomRadioGroup) rootView.findViewById(R.id.radio_group);
        rg.setOnCheckedChangeListener(this);
    }
}
