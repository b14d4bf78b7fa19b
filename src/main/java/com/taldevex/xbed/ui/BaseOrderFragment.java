/*
 * Shows one order type as a paged list with pull-to-refresh and load-more, where a subclass
 * supplies the type through getOrderType. onAttach stores the context, and onCreate builds and
 * injects the views once and calls setupViews; onCreateView then only returns that root view.
 * setupViews wires the adapter, the loading listener, the presenter, a logout receiver and a bus
 * subscription, and onDestroy releases the last two. loadOrders decides whether to request a page,
 * and requestOrders hands the type and page to the presenter, whose CheckOrderView callbacks fill
 * the list, switch the loading view and move the paging counters. currentPage and totalPages are
 * shared by loadOrders, the loading listener and showMoreCheckItems, and lastRefreshTimes holds
 * the last successful load time per order type for a 10-second cache.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.OrderCheckInListAdapter;
import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.OrderPresenter2;
import com.taldevex.xbed.view.CheckOrderView;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.event.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 子列表Fragment的基类, 实现列表加载缓存和公共方法
 * 子类提供要加载的类型
 */
public abstract class BaseOrderFragment extends BaseFragment implements CheckOrderView{

    private static final String TAG = BaseOrderFragment.class.getName();

    /**
     * Counts the pages already shown. loadOrders sets it to page - 1 before a request and
     * showMoreCheckItems increments it once that page arrives, so 0 means the pending response
     * replaces the list.
     */
    private int currentPage = 0;  //当前列表页码
    /**
     * Page count from the last showMoreCheckItems. It starts at 0, so load-more reports no more
     * data until a first page has arrived.
     */
    private int totalPages; // 总页数
    /**
     * Used both as the request type and as the lastRefreshTimes key, so each subclass keeps its
     * own cache timestamp.
     */
    protected abstract int getOrderType();

    @ViewInject(R.id.lv_order_child)
    private XRecyclerView recyclerView;

    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;

    private OrderCheckInListAdapter adapter;
    private OrderPresenter2 presenter;

    private LinearLayoutManager layoutManager;

    private View rootView;
    private Context context;

    //记录上次刷新的时间
    private SparseArray<Long> lastRefreshTimes = new SparseArray<>();
    /**
     * Set in onActivityCreated, or later in requestWithParams if still null. The bus consumer
     * ignores events while it is null.
     */
    private MainActivity mainActivity;
    private Disposable checkItemSubscription;

    @Event({R.id.view_loading, R.id.btn_action})
    private void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.view_loading:
                // Tapping the loading or failed view reloads page 1 with a dialog and skips the
                // cache.
                loadOrders(1,true,false);
                break;
            case R.id.btn_action:
                if (AppApplication.getInstance().isLoggedIn()) {
                    ClickUtils.handleActionClick(context);
                } else {
                    // Request code 0 is the one onActivityResult checks to reload after a
                    // successful login.
                    startActivityForResult(new Intent(context, LoginActivity.class), 0);
                }
                break;
            default:
                break;
        }
    }

    private void setupViews(){
        adapter = new OrderCheckInListAdapter(context);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderCheckItem orderCheckItem = adapter.getItem(position);
                // Package orders of type 1 open the detail by order number. Every other item opens
                // it by check-in id.
                if(orderCheckItem.getIsPackage() == 1 && orderCheckItem.getType() == 1) {
                    startActivity(OrderDetailActivity.createIntentByOrderNo(context
                            , orderCheckItem.getOrderNo(), 1));
                } else {
                    startActivity(OrderDetailActivity.createIntent(context, orderCheckItem.getCheckinId()));
                }
            }
        });
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next request page 1 and makes showMoreCheckItems
                // replace the list instead of appending.
                currentPage = 0;
                loadOrders(currentPage + 1, true, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with currentPage 2 and totalPages 3, page 3 is requested. At 3 of 3 the
                // list reports no more loading.
                if(currentPage < totalPages){
                    loadOrders(currentPage + 1, true, false);
                }else{
                    recyclerView.noMoreLoading();
                }
            }
        });
        presenter = new OrderPresenter2(this);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldevex.action.LOGOUT");

        // Uses the context saved in onAttach. onDestroy unregisters through the same field.
        context.registerReceiver(logoutReceiver, filter);
        subscribeCheckItemEvents();
    }

    private void subscribeCheckItemEvents(){
        // Every OrderCheckItem posted on the bus opens the command dialog on mainActivity, until
        // onDestroy ends the subscription.
        checkItemSubscription = RxBus.getInstance().observe(OrderCheckItem.class)
                .subscribe(new Consumer<OrderCheckItem>() {
                    @Override
                    public void accept(OrderCheckItem checkItem) throws Exception {
                        if(mainActivity != null) {
                            DialogHelper.showGetCommandDialog(mainActivity, checkItem);
                        }
                    }
                });

    }

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.taldevex.action.LOGOUT".equals(action)){
                if(lastRefreshTimes != null) {
                    // Clearing the timestamps makes the next cached load go to the network after
                    // the user logs back in.
                    lastRefreshTimes.clear();
                }
                loadingView.setContentText("您还未登录，请先登录");
            }
        }
    };


    /**
     * 加载订单数据, 如果缓存失效,重新请求网络
     */
    public void loadOrders(int page, boolean refresh, boolean cache ){
        // Set even when the cache check below sends no request. Example: loadOrders(3, ...) leaves
        // currentPage at 2, and a page-3 response then appends and raises it to 3.
        this.currentPage = page - 1;
        if (AppApplication.getInstance().isLoggedIn()) {
            // With cache true, a request is sent only if this type has no timestamp or its
            // timestamp is stale. Otherwise nothing happens and the current list stays.
            if(cache) {
                Long lastRefresh = lastRefreshTimes.get(getOrderType());
                if(lastRefresh == null){
                    requestOrders(page, refresh);
                }else{
                    long now = System.currentTimeMillis();
                    long interval = now - lastRefresh;
                    // 缓存10秒后失效, 重新从网络请求
                    if(interval > 10000L || interval < 0){
                        requestOrders(page, refresh);
                    }
                }
            }else{
                requestOrders(page, refresh);
            }
        } else {
            // When logged out, nothing is requested. The login screen opens with request code 0
            // and the loading view shows the not-logged-in text.
            startActivityForResult(new Intent(context, LoginActivity.class), 0);
            loadingView.setContentText("您还未登录,请先登录");
        }
    }


    public void requestWithParams(String phone,String token,String orderNo){
        if(mainActivity == null){
            // This can run before onActivityCreated has set mainActivity, so the activity is
            // fetched here.
            mainActivity = (MainActivity) getActivity();
        }
        showLoadingDialog(mainActivity);
        presenter.submitOrderCheck(phone, token, orderNo);
    }
    // 请求订单数据
    private void requestOrders(int page, boolean showDialog) {
        // presenter is created in setupViews during onCreate. Calls made before that send no
        // request and show no dialog.
        if(presenter != null){
            if(showDialog){
                showLoadingDialog();
            }
            presenter.loadOrderPage(getOrderType(), page);
        }
    }

    @Override
    public void showLoadingView() {
        recyclerView.refreshComplete();
        loadingView.showFailed();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
        loadingView.setContentText("您暂时还没有任何订单");
        // Besides the no-orders text, a hint dialog tagged dialog_get_command is shown on
        // mainActivity and closes on click.
        DialogHelper.showHintDialogWithText(mainActivity, R.string.command_order_notice, "dialog_get_command", new DialogCallbacks.OnDialogClickListener() {
            @Override
            public void onDialogClick(DialogFragment dialog, View v, View content) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showCheckItems(List<OrderCheckItem> checkItems) {
        hideLoadingDialog();
        recyclerView.refreshComplete();
        // 清除掉失败和无数据View
        loadingView.hideView();
        // Replaces the whole list but leaves currentPage, totalPages and the cache timestamp
        // unchanged.
        adapter.setItems(checkItems);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多订单数据
     * @param checkItems  订单list
     * @param totalPage 显示list中一共有多少页
     */
    @Override
    public void showMoreCheckItems(List<OrderCheckItem> checkItems, int totalPage) {
        hideLoadingDialog();
        recyclerView.refreshComplete();
        // Stored before the branch so the next onLoadMore compares against the latest count.
        totalPages = totalPage;
        // 记录刷新时间
        lastRefreshTimes.put(getOrderType(), System.currentTimeMillis());
        // Page 1 replaces the list. An empty page 1 empties it and shows the no-orders text.
        // Later pages are appended even when empty.
        if(currentPage == 0){
            adapter.setItems(checkItems);
            if(checkItems != null && !checkItems.isEmpty()){
                // 清除掉失败和无数据View
                loadingView.hideView();
            }else{
                loadingView.setContentText("您暂时还没有任何订单");
            }
        }else{
            loadingView.hideView();
            adapter.addItems(checkItems);
        }
        // Incremented after the branch so the currentPage == 0 test sees the value loadOrders set.
        // Example: a page-1 response goes 0 → replace → 1.
        currentPage++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreError(String message) {
        hideLoadingDialog();
        // The counters and timestamp are left alone. currentPage stays at page - 1, so the next
        // load-more asks for the same page again.
        recyclerView.refreshComplete();
        loadingView.showFailed();
        showToast(message);
    }

    /**
     * Reloads page 1 with a dialog, ignoring the 10-second cache.
     */
    public void refresh(){
        this.currentPage = 0;
        loadOrders(1,true,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both login launches use request code 0. A successful login reloads page 1 without the
        // cache.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            loadingView.showFailed();
            loadOrders(1, true, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already set context by this point. The view tree is built once here, before
        // onCreateView, and is reused for the fragment's whole life.
        rootView = View.inflate(context, R.layout.fragment_child_order, null);
        x.view().inject(this, rootView);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in setupViews and the bus subscription made in
        // subscribeCheckItemEvents.
        context.unregisterReceiver(logoutReceiver);
        checkItemSubscription.dispose();
    }

}
