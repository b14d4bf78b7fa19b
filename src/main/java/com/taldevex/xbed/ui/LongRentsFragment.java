/*
 * Shows a paged list of long-rent rooms with pull-to-refresh: pulling down reloads page 1, pulling
 * up appends the next page, and RentListPresenter answers through showRentList or showError.
 * currentPage and totalPages are shared by the refresh listener, refresh and showRentList, and
 * decide which page is requested and whether pull-up stays enabled. A failed first load falls back
 * to long-rent JSON cached in AppPrefs. Tapping a room opens RoomDetailActivity from the top-level
 * fragment's activity, and the favourite state it returns is written back into the matching row.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.RoomListAdapter5;
import com.taldevex.xbed.adapter.SearchCondition;
import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.presenter.RentListPresenter;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.RentListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongRentsFragment extends BaseFragment implements RentListView {
    /**
     * Request code for the room detail screen; onActivityResult matches on it because MainActivity
     * forwards every result to every fragment.
     */
    private static final int REQUEST_ROOM_DETAIL = 15;
    protected View rootView;
    protected RentListPresenter presenter;
    protected Context context;
    @ViewInject(R.id.lv_room_list)
    protected PullToRefreshListView roomListView;
    @ViewInject(R.id.view_loading)
    private LoadingView loadingView;
    private RoomListAdapter5 listAdapter;
    /**
     * Number of pages already shown; the next request is for page currentPage + 1, so page numbers
     * sent to the presenter start at 1.
     */
    protected int currentPage = 0;
    protected int totalPages;
    private String startDate;
    private String endDate;

    /**
     * Set only by a pull-up load so showRentList keeps the scroll position; any other load jumps
     * back to the first row.
     */
    private boolean refreshingFromPull;
    protected List<SearchCondition> rentItems;
    private int rentType = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated and injected here rather than in onCreateView, so initList can wire
        // the views and the first load can start before the view is requested; onCreateView just
        // returns it.
        rootView = View.inflate(context, R.layout.fragment_long_rents, null);
        x.view().inject(this, rootView);
        initList();
        // The presenter must exist before refresh, which calls it at once; the listeners set in
        // initList only use it later.
        presenter = new RentListPresenter(this);
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    private void initList() {
        roomListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes showRentList replace the rows instead of appending, and
                // since refreshingFromPull stays false the list scrolls back to the top.
                currentPage = 0;
                presenter.loadRentList(getPageSize(), currentPage + 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after two of three pages currentPage is 2, so page 3 is requested; once
                // it arrives currentPage equals totalPages and later pulls take the else branch.
                if (currentPage < totalPages) {
                    refreshingFromPull = true;
                    // 设置最后更新的时间
                    refreshingFromPull = true;
                    String arg1 = DateUtils.formatDateTime(context, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(arg1);

                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getString(R.string.pull_to_refresh_refreshing_label));
                    presenter.loadRentList(getPageSize(), currentPage + 1);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getString(R.string.no_more_rooms));
                    // Removing a pending stop task before posting keeps repeated pulls from
                    // stacking several; the spinner closes 600 ms later so the no-more label can
                    // be seen.
                    refreshView.removeCallbacks(stopRefreshTask);
                    refreshView.postDelayed(stopRefreshTask, 600L);
                }
            }

        });

        listAdapter = new RoomListAdapter5(context);
        roomListView.setAdapter(listAdapter);

        listAdapter.setRoomClickListener(new RoomListAdapter5.OnRoomClickListener() {
            @Override
            public void onRoomClick(View v, RoomItem room) {
                // Repeated fast taps are dropped so only one detail screen opens.
                if (ClickUtils.isFastClick())
                    return;
                int roomId = room.getRoomId();
                // The result is requested through the top-level fragment's activity, so it returns
                // via MainActivity.onActivityResult, which passes it down to this fragment.
                Fragment fragment = getRootFragment();
                fragment.getActivity().startActivityForResult(
                        RoomDetailActivity.createIntent(context, roomId, rentType, room.getPriceText(), true),
                        REQUEST_ROOM_DETAIL
                );
            }
        });
    }

    private int getPageSize() {
        return 2;
    }

    private Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            roomListView.onRefreshComplete();
        }
    };

    /**
     * Climbs getParentFragment to the outermost fragment; the first call must return a parent, so
     * this fragment has to be nested inside another fragment.
     */
    private Fragment getRootFragment() {
        Fragment fragment = getParentFragment();
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /**
     * Shows the loading dialog and reloads from page 1; showRentList or showError hides the dialog
     * again.
     */
    protected void refresh() {
        showLoadingDialog();
        currentPage = 0;
        presenter.loadRentList(getPageSize(), currentPage + 1);
    }

    @Override
    public void showRentList(RentListInfo rentListInfo) {
        hideLoadingDialog();
        // Ends any running pull animation, whichever way the load was started.
        roomListView.onRefreshComplete();
        totalPages = rentListInfo.getTotalPages();
        if (currentPage == 0) {
            if (rentListInfo.getContent() != null && rentListInfo.getContent().isEmpty()) {
            }
            listAdapter.setRooms(rentListInfo.getContent());
        } else {
            listAdapter.addRooms(rentListInfo.getContent());
        }
        // Counted after the rows are applied; with currentPage 0, page 1 replaces the rows and
        // currentPage becomes 1.
        currentPage++;
        listAdapter.notifyDataSetChanged();
        if (refreshingFromPull) {
            refreshingFromPull = false;
        } else {
            roomListView.getRefreshableView().setSelection(0);
        }
        // Pull-up is enabled only while more pages remain; for example, totalPages 1 leaves only
        // pull-down.
        if (currentPage < totalPages) {
            roomListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            roomListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void showError(String error) {
        hideLoadingDialog();
        refreshingFromPull = false;
        hideLoadingDialog();
        roomListView.onRefreshComplete();

        // 首次加载或刷新失败时显示缓存的长租数据
        RentListInfo info = JSON.parseObject(AppPrefs.getLongRentData(), RentListInfo.class);
        if (info != null && currentPage == 0) {
            showRentList(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("获取数据", "小住" + requestCode);

        switch (requestCode) {
            case REQUEST_ROOM_DETAIL:
                Log.v("获取数据", "小住" + requestCode + "进来");

                // Reads the favourite state and room id returned by the detail screen; a missing
                // id yields -1.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean collected = data.getBooleanExtra("extra_collect_state", false);
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<RoomItem> rooms = listAdapter.getRooms();
                    if (rooms != null && !rooms.isEmpty()) {
                        // A probe item carrying only the id is searched with indexOf, which relies
                        // on RoomItem.equals; the matched row is updated in place and the list
                        // redrawn.
                        RoomItem roomItem = new RoomItem();
                        roomItem.setRoomId(roomId);
                        int index = rooms.indexOf(roomItem);
                        if (index != -1) {
                            RoomItem room = rooms.get(index);
                            room.setCollected(collected);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
}
