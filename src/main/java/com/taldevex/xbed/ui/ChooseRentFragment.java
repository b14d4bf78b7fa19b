/*
 * Paged list of rental rooms with pull-to-refresh. A RentListPresenter fetches pages and calls
 * back either showRentInfo or showError. pageIndex counts pages already shown and totalPages comes
 * from the latest response; together they decide whether pulling up loads more and which pull
 * modes are enabled. A first page replaces the adapter contents and later pages are appended.
 * Tapping a room opens its detail screen for a result, and onActivityResult copies the returned
 * collected state back into the matching list item.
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
import com.taldevex.xbed.adapter.SearchCondition;
import com.taldevex.xbed.adapter.RoomListAdapter5;
import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.presenter.RentListPresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.view.RentInfoView;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChooseRentFragment extends BaseFragment implements RentInfoView {

    private static final int PAGE_SIZE = 15;

    @ViewInject(R.id.lv_room_list)
    protected PullToRefreshListView listView;

    @ViewInject(R.id.view_loading)
    private LoadingView loadingView;

    private RoomListAdapter5 roomAdapter;

    protected Context context;

    protected RentListPresenter presenter;
    /**
     * Number of pages already shown. Each request asks for page pageIndex + 1, so the first
     * request is page 1.
     */
    protected int pageIndex = 0;
    protected int totalPages;
    /**
     * Set when a further page is requested by pulling up, so that showRentInfo keeps the current
     * scroll position instead of jumping back to the top.
     */
    private boolean isPullingDown;

    private String sortKey;

    private String filterKey;

    protected View rootView;

    private int rentType = 1;

    protected List<SearchCondition> roomItems;

    /**
     * Posted with a delay to end the pull-up spinner when no pages remain, so the "no more rooms"
     * label stays visible briefly.
     */
    private Runnable refreshDoneTask = new Runnable() {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };

    private void initListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1. isPullingDown stays false, so the list
                // scrolls to the top when the page arrives.
                pageIndex = 0;

                presenter.loadRentList(getPageSize(), pageIndex + 1);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Example: with totalPages 4 and pageIndex 2, this requests page 3; once pageIndex
                // reaches 4, the else branch runs instead.
                if (pageIndex < totalPages) {
                    isPullingDown = true;
                    isPullingDown = true;
                    String text = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(text);
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                    presenter.loadRentList(getPageSize(), pageIndex + 1);

                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.no_more_rooms));
                    // Any pending completion is removed first, so repeated pulls do not stack
                    // several delayed completions.
                    refreshView.removeCallbacks(refreshDoneTask);
                    refreshView.postDelayed(refreshDoneTask, 600);
                }
            }
        });


        roomAdapter = new RoomListAdapter5(context);
        listView.setAdapter(roomAdapter);


        roomAdapter.setRoomClickListener(new RoomListAdapter5.OnRoomClickListener() {
            @Override
            public void onRoomClick(View view, RoomItem item) {
                // Rapid repeated taps are ignored, so only one detail screen is started.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                int roomId = item.getRoomId();
                // Started with request code 15, which is the only code onActivityResult below
                // handles.
                getParentRootFragment().getActivity().startActivityForResult(
                        RoomDetailActivity.createIntent(context, roomId, rentType, item.getPriceText(), true), 15);
            }
        });

    }

    private int getPageSize() {
        return 3;
    }

    /**
     * Walks up getParentFragment to the outermost fragment. This fragment must be nested, because
     * a null first parent makes the loop check throw NullPointerException.
     */
    private Fragment getParentRootFragment() {
        Fragment parent = getParentFragment();
        while (parent.getParentFragment() != null) {
            parent = parent.getParentFragment();
        }
        return parent;
    }

    /**
     * Shows the loading dialog and reloads from page 1; onCreate calls this for the first load.
     */
    protected void refreshData() {
        showLoadingDialog();
        pageIndex = 0;
        presenter.loadRentList(getPageSize(), pageIndex + 1);
    }

    @Override
    public void showRentInfo(RentListInfo rentInfo) {

        hideLoadingDialog();
        listView.onRefreshComplete();
        // totalPages is refreshed from every response, so the pull-up check always uses the latest
        // count.
        this.totalPages = rentInfo.getTotalPages();

        if (pageIndex == 0) {
            if (rentInfo.getContent() != null && rentInfo.getContent().isEmpty()) {
            }

            roomAdapter.setRooms(rentInfo.getContent());
        } else {
            roomAdapter.addRooms(rentInfo.getContent());
        }

        // Incremented after the adapter update, so the pageIndex == 0 check above marks the first
        // page. Example: after the first page it becomes 1, and the next pull-up requests page 2.
        pageIndex++;
        roomAdapter.notifyDataSetChanged();

        if (isPullingDown) {
            isPullingDown = false;
        } else {
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
        // Pull-up is offered only while pages remain; on the last page, only pull-down is allowed.
        if (pageIndex < totalPages) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void showError(String message) {
        hideLoadingDialog();
        isPullingDown = false;
        hideLoadingDialog();
        listView.onRefreshComplete();
        // Fall back to the locally saved list when loading fails
        RentListInfo info = JSON.parseObject(AppPrefs.getChooseRentData(),RentListInfo.class);
        // A null parse result, or a failed further page, leaves the current list as it is.
        if(info != null && pageIndex == 0){
            showRentInfo(info);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("获取数据","小住" + requestCode );
        switch (requestCode) {
            case 15: {
                Log.v("获取数据","小住" + requestCode + "进来" );
                // Only a successful result that carries data is used. A missing room id falls back
                // to -1.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean isCollect = data.getBooleanExtra("extra_collect_state", false);
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<RoomItem> items = roomAdapter.getRooms();
                    if (items != null && !items.isEmpty()) {
                        RoomItem item = new RoomItem();
                        item.setRoomId(roomId);
                        // The probe item carries only the room id, so a match is found only if
                        // RoomItem's equals compares room ids.
                        int index = items.indexOf(item);
                        if (index != -1) {
                            items.get(index).setCollected(isCollect);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
            break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the view, adapter and intents. onAttach runs before onCreate, so this
        // is set by the time onCreate needs it.
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are inflated and injected here rather than in onCreateView, because
        // initListeners and the first load need listView and the adapter. onCreateView returns
        // this same rootView.
        rootView = View.inflate(context, R.layout.fragment_long_rents, null);
        x.view().inject(this, rootView);
        initListeners();
        presenter = new RentListPresenter(this);
        refreshData();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }
}
