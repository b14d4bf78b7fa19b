/*
 * Shows a paged list of short-rent rooms in a pull-to-refresh list, fetched through
 * RentListPresenter, which reports back as a RentView through showRent or showError. onCreate
 * inflates and injects the layout, wires the list listeners, creates the presenter and requests
 * the first page. pageIndex counts pages already shown, so every request asks for pageIndex + 1,
 * and showRent replaces the adapter content when pageIndex is 0 or appends to it otherwise. The
 * totalPages value in each response decides whether pull-up paging stays enabled. Tapping a room
 * opens its detail screen for a result, and the returned favourite state is written back into the
 * matching row.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.RoomListAdapter3;
import com.taldevex.xbed.adapter.SearchCondition;
import com.taldevex.xbed.bean.RentListInfo;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.presenter.RentListPresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.view.RentView;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShortRentsFragment extends BaseFragment implements RentView
{
    protected Context hostContext;

    protected View rootView;
    /**
     * Ends the pull-up animation when there is no next page; it is held in a field so a pending
     * post of it can be removed before it is posted again.
     */
    private Runnable completeRefreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            mListView.onRefreshComplete();
        }
    };
    protected RentListPresenter presenter;
    @ViewInject(R.id.view_loading)
    private LoadingView loadingView;
    @ViewInject(R.id.lv_room_list)
    protected PullToRefreshListView mListView;
    /**
     * Set while a pull-up page request is in flight, so showRent keeps the scroll position instead
     * of jumping back to the top.
     */
    private boolean loadingMore;
    private RoomListAdapter3 adapter;
    protected int totalPages;
    /**
     * Number of pages already shown; 0 means the next response replaces the list rather than
     * appending to it.
     */
    protected int pageIndex = 0;
    protected List<SearchCondition> roomRows;
    /**
     * Passed on to the detail screen with each opened room.
     */
    private int rentType = 1;
    private String searchKeyword;
    private String sortOrder;

    /**
     * Request code that onActivityResult matches to pick up a result from the detail screen.
     */
    private static final int REQUEST_ROOM_DETAIL = 15;



    private void initView()
    {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Resetting to 0 makes showRent replace the list, and the request asks for page 1.
                pageIndex = 0;
                Log.v("页数", pageIndex + "");
                presenter.loadRentList(1,pageIndex+1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Example: with totalPages 3 and pageIndex 2, page 3 is requested; with pageIndex
                // 3, no request is made and the "no more rooms" label is shown instead.
                if (pageIndex < totalPages)
                {
                    loadingMore = true;
                    refreshView.getLoadingLayoutProxy(false, true);
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                    presenter.loadRentList(getRequestType(),pageIndex+1);
                }
                else
                {
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel(getString(R.string.no_more_rooms));
                    // Removing before posting keeps at most one pending completion, so repeated
                    // pulls within 600 ms don't stack callbacks.
                    refreshView.removeCallbacks(completeRefreshTask);
                    refreshView.postDelayed(completeRefreshTask, 600);
                }
            }
        });

        adapter = new RoomListAdapter3(hostContext);
        mListView.setAdapter(adapter);
        adapter.setClickListener(new RoomListAdapter3.OnRoomItemClickListener()
        {
            @Override
            public void onRoomItemClick(View view, RoomItem room)
            {
                // Taps that ClickUtils.isFastClick reports as fast are ignored, so rapid taps
                // don't open several detail screens.
                if (!ClickUtils.isFastClick())
                {
                    int roomId = room.getRoomId();
                    // The detail screen is started from the activity of the outermost parent
                    // fragment, so under Android's rules its result goes to that activity's
                    // onActivityResult rather than straight to this fragment.
                    getRootFragment().getActivity().startActivityForResult(
                            RoomDetailActivity.createIntent(hostContext, roomId, rentType, room.getPriceText())
                            , REQUEST_ROOM_DETAIL);
                }

            }

        });
    }

    private int getRequestType()
    {
            return 1;
    }
    /**
     * Expects this fragment to sit inside at least one parent fragment, and climbs the chain until
     * it reaches a fragment with no parent.
     */
    private Fragment getRootFragment()
    {
        Fragment fragment = getParentFragment();
        while (fragment.getParentFragment() != null)
        {
            fragment = fragment.getParentFragment();
        }
        return fragment;

    }


    /**
     * load first page of data list.
     */
    protected void loadFirstPage()
    {
        // The loading dialog shown here is hidden again by showRent or showError.
        showLoadingDialog();
        pageIndex = 0;

        presenter.loadRentList(getRequestType(),pageIndex+1);

    }

    @Override
    public void showRent(RentListInfo rentListInfo)
    {
        hideLoadingDialog();
        mListView.onRefreshComplete();

        // Refreshed on every response, so paging limits follow the latest server count.
        totalPages = rentListInfo.getTotalPages();
        Log.v("总页数","="+totalPages);
        if(pageIndex == 0){
            if(rentListInfo.getContent()!=null&&rentListInfo.getContent().isEmpty()){

            }
            adapter.setRooms(rentListInfo.getContent());

        }else{
            adapter.addRooms(rentListInfo.getContent());
        }


        // Counts the page just placed; e.g. after the first response pageIndex becomes 1, so the
        // next pull-up asks for page 2.
        pageIndex++;
        adapter.notifyDataSetChanged();

        // A first load or refresh scrolls to the top, while a finished page load keeps the
        // position and clears the flag.
        if (loadingMore)
        {
            loadingMore = false;

        }
        else
        {
            ((ListView) mListView.getRefreshableView()).setSelection(0);
        }

        // BOTH enables pull-up for the next page and PULL_FROM_START allows only refresh; e.g.
        // totalPages 1 after the first page gives pageIndex 1, which is not below 1, so only
        // pull-down remains.
        if(pageIndex < totalPages){
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

    }

    @Override
    public void showError(String error) {

        hideLoadingDialog();
        // Clears the paging flag so the next successful response is not treated as a page append
        // for scrolling purposes.
        loadingMore = false;


        hideLoadingDialog();
        mListView.onRefreshComplete();
        // On a first load or refresh, falls back to the short-rent list stored in AppPrefs. When it
        // yields no object, or a later page fails, the list is left as it was.
        RentListInfo rentListInfo = JSON.parseObject(AppPrefs.getShortRentData(), RentListInfo.class);
        if (pageIndex == 0 && rentListInfo != null)
        {
            showRent(rentListInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("获取数据","小住"+requestCode);
        switch (requestCode)
        {
            case REQUEST_ROOM_DETAIL:
                Log.v("获取数据","小住"+requestCode+"进来");
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    boolean collectState = data.getBooleanExtra("extra_collect_state", false);
                    // Defaults to -1 when the extra is absent.
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<RoomItem> rooms = adapter.getRooms();
                    if (rooms == null || rooms.isEmpty())
                    {
                        return;
                    }
                    // A RoomItem carrying only the id is used as a probe: indexOf compares with
                    // RoomItem.equals, so the row is found only when that equality matches on the
                    // id.
                    RoomItem roomItem = new RoomItem();
                    roomItem.setRoomId(roomId);
                    int position = rooms.indexOf(roomItem);
                    if (position != -1)
                    {
                        rooms.get(position).setCollected(collectState);
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the context stored here is ready for inflating the
        // layout and building the adapter.
        hostContext = context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built and injected once in onCreate, so the injected views exist before
        // initView and the first load; onCreateView just hands back this same instance.
        rootView = View.inflate(hostContext, R.layout.fragment_short_rents, null);
        x.view().inject(this, rootView);
        initView();
        // Created before loadFirstPage, which calls into it straight away.
        presenter = new RentListPresenter(this);
        loadFirstPage();

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }
}
