/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads page by page through
 * NewsPresenter. The presenter reports back through the NewsView callbacks showNews, showError,
 * showEmpty and showMoreError. onCreate inflates and injects the layout, onCreateView returns it
 * as-is, and onActivityCreated sets up the list and presenter. Loading starts when the fragment is
 * marked visible to the user; if that happens before setup, the request is deferred until
 * onActivityCreated. page and totalPages are shared by the refresh listeners and showNews, which
 * use them to decide whether results replace or extend the list and whether pull-up stays enabled.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.NewsInfoAdapter;
import com.taldevex.xbed.bean.NewsInfoItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.presenter.NewsPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.view.NewsView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息界面
 */
public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener, NewsView {
    private Context context;
    private View rootView;
    @ViewInject(R.id.lv_news)
    private PullToRefreshListView listView;
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;
    private LinearLayoutManager layoutManager;//线性布局管理器
    private NewsPresenter presenter;
    // Set when the pager shows this tab before onActivityCreated, which then loads it.
    private boolean loadWhenCreated;
    private NewsInfoAdapter adapter;
    /**
     * Number of pages already shown. 0 means nothing is on screen yet or a full refresh is
     * pending, so the next result replaces the list. Requests always ask for page + 1, so
     * requested page numbers start at 1.
     */
    private int page = 0; //页数
    /**
     * Total from the last showNews; compared with page to decide whether pull-up may load more.
     */
    private int totalPages = 0; //总页数
    /**
     * Closes the refresh indicator. It is posted with a delay when there is nothing more to load,
     * so the no-more-data label stays visible briefly.
     */
    private Runnable refreshFinishedRunnable = new Runnable() {//刷新完成

        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };

    /**
     * Wired by the xUtils injection in onCreate for the right toolbar button, the failed-loading
     * view and the empty-state action button.
     */
    @Event({R.id.tv_right, R.id.view_loading_failed, R.id.btn_action})
    private void onToolbarClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (AppApplication.getInstance().isLoggedIn()) {
                    //清空消息
                    DialogHelper.showTwoConfirmDialog((Activity) context, "提示", "确定清空消息吗?清空后将无法恢复", "确定", "取消", "tag_delete_news", new DialogCallbacks.OnDialogClickListener() {
                        // dismissDialog runs for both buttons; only confirm_tv goes on to call the
                        // presenter, so cancel just closes the dialog.
                        @Override
                        public void onDialogClick(DialogFragment fragment, View confirmBt, View cancelBt) {
                            fragment.dismissDialog();
                            switch (confirmBt.getId()) {
                                case R.id.confirm_tv:
                                    presenter.loadNewsList();
                                    break;
                            }
                        }
                    });
                } else {
                    showToast("您未登陆,请先登陆");
                }
                break;
            case R.id.btn_action:
                if (AppApplication.getInstance().isLoggedIn()) {
                    ClickUtils.openHomePage(context);
                } else {
                    // Request code 0 ties this launch to onActivityResult, which reloads the list
                    // after a successful login.
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent1, 0);
                }
                break;
            case R.id.view_loading_failed:
                reloadData();
                break;
            default:
                break;
        }
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    private void initPresenter() {
        presenter = new NewsPresenter(this);
    }

    /**
     * Attaches the adapter and item clicks to the inner ListView. It also installs the refresh
     * listener whose two directions share page and totalPages with showNews.
     */
    private void initListView() {
        adapter = new NewsInfoAdapter();
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page makes showNews replace the list instead of appending, and makes
                // this request ask for page 1.
                page = 0;
                String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // (true, false) selects the header loading layout; the pull-up branch uses (false,
                // true) for the footer.
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                presenter.loadMoreNews(page + 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with page 2 of totalPages 3, this requests page 3. Once page reaches
                // totalPages, no request is made and the footer shows no-more-data instead.
                if (page < totalPages) {
                    String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                    presenter.loadMoreNews(page + 1);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.no_more_data));
                    // Removing any pending copy first keeps repeated pulls from stacking several
                    // delayed completions.
                    refreshView.removeCallbacks(refreshFinishedRunnable);
                    refreshView.postDelayed(refreshFinishedRunnable, 600);
                }
            }
        });
        presenter = new NewsPresenter(this);

    }

    /**
     * Starts a fresh load from page 1 with a loading dialog. Without a login it opens
     * LoginActivity instead, so onActivityResult calls this again once login succeeds.
     */
    private void reloadData() {
        if (AppApplication.getInstance().isLoggedIn()) {
            page = 0;
            showLoadingDialog();
            presenter.loadMoreNews(page + 1);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, 0);
        }

    }

    @Override
    public void showEmpty() {
        loadingView.setContentText("暂时无消息,去首页看看吧");
    }

    /**
     * Hides both progress indicators. The failed view appears only when page is 0, meaning a first
     * load or a pull-down refresh; a failed pull-up keeps the list and only shows the toast.
     */
    @Override
    public void showError(String errorString) {
        Log.v("消息界面", "失败" + errorString);
        hideLoadingDialog();
        listView.onRefreshComplete();
        ClickUtils.showToast(context, errorString);
        if (page == 0) {
            loadingView.showFailed();
        }
    }

    @Override
    public void showNews(List<NewsInfoItem> newsInfoItems, int totalPage) {
        hideLoadingDialog();
        listView.onRefreshComplete();
        totalPages = totalPage;
        if (page == 0) {//第一次加载或下拉刷新
            if (newsInfoItems == null || newsInfoItems.isEmpty()) {//没消息
                loadingView.setContentText("暂时无消息,去首页看看吧");
            } else {//有消息
                loadingView.hideView();
            }

            adapter.setNewsItems(newsInfoItems);//第一次或下拉刷新时,设置适配器
        } else {
            loadingView.hideView();//隐藏所有提示框
            adapter.addNewsItems(newsInfoItems);//加载更多时,添加适配器
        }
        page++;//页码累加
        adapter.notifyDataSetChanged();
        if (page < totalPages) {//有更多数据
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {//无更多数据
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

    }

    @Override
    public void showMoreError(String errorString) {
        ClickUtils.showToast(context, errorString);
    }


    /**
     * Setup happens here. The deferred load runs only if the fragment is still visible to the user
     * at this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        initPresenter();
        initLayoutManager();
        Log.v("消息界面", "消息");
        if (loadWhenCreated && getUserVisibleHint()) {
            reloadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    reloadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Inflating without a parent and injecting here means the views and the @Event handler
        // exist before onCreateView, which only returns this root.
        rootView = View.inflate(context, R.layout.fragment_news, null);
        x.view().inject(this, rootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        NewsInfoItem newsInfoItem = adapter.getNewsItem(position - 1);//listView刚开始有一个headerView,多减一
        // Types 1 to 4 open the order detail for the message's checkin id, type 5 opens the home
        // page, and any other type does nothing.
        switch (newsInfoItem.getType()) {//根据消息类型跳转到指定页面
            case 1:
            case 2:
            case 3:
            case 4:
                context.startActivity(OrderDetailActivity.createIntent(context, newsInfoItem.getCheckinId()));
                break;
            case 5:
                ClickUtils.openHomePage(context);
                break;
            default:
                break;
        }
    }

    /**
     * A non-null presenter shows that onActivityCreated has run, so the load can start now;
     * otherwise the flag defers it. Each time the fragment becomes visible, the list reloads from
     * page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                reloadData();
            } else {
                loadWhenCreated = true;
            }
        }
    }
}
