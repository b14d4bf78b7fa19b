/*
 * Shows a paged, pull-to-refresh list of collected rooms that a RoomListPresenter loads and
 * delivers through the CollectRoomView callbacks. The page field counts loaded pages: refresh
 * resets it to 0, showCollectRooms replaces the list on page 0 or appends otherwise, then
 * increments it, and load-more stops once it reaches the total page count reported by the
 * presenter. Tapping a room opens its detail screen for a result, and a returned collect state is
 * written back into the matching list item.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.CollectRoomAdapter;
import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.contract.CollectRoomContract;
import com.taldevex.xbed.presenter2.RoomListPresenter;

import java.util.List;

public class FoodAndRoomActivity extends BaseActivity implements CollectRoomContract.CollectRoomView {
    @BindView(R.id.failed_no_data)
    FailedAndNoDataView mFailedNoData;
    @BindView(R.id.xry_food)
    XRecyclerView mXryFood;
    /**
     * Links the detail screen's result to this screen's handler in onActivityResult.
     */
    private static final int REQUEST_CODE_DETAIL = 10;
    private RoomListPresenter presenter;
    /**
     * Number of pages already shown; each request asks for page + 1, so 0 means the next request
     * gets the first page.
     */
    private int page;
    private int totalPages;
    private CollectRoomAdapter adapter;
    private LinearLayoutManager layoutManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, FoodAndRoomActivity.class);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new CollectRoomAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                CollectRoomItem roomItem = adapter.getItem(pos);
                startActivityForResult(DetailOfRoomActivity.createIntent(getContext(
                ), roomItem.getRoomId(), roomItem.getRentType()), REQUEST_CODE_DETAIL);
            }
        });
        mXryFood.setLayoutManager(layoutManager);
        mXryFood.setAdapter(adapter);
        mXryFood.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next showCollectRooms replace the list instead of
                // appending to it.
                page = 0;
                presenter.fetchCollectRooms(page + 1, 20, 3);
            }

            @Override
            public void onLoadMore() {
                // With totalPages 3, after three loads page is 3 and the list reports that there
                // is nothing more to load.
                if (page < totalPages) {
                    presenter.fetchCollectRooms(page + 1, 20, 3);
                } else {
                    mXryFood.noMoreLoading();
                }
            }
        });
    }

    @Override
    public void showCollectRooms(List<CollectRoomItem> items, int totalPages) {
        mXryFood.refreshComplete();
        // Page 0 replaces the items and any later page appends; page is only incremented after the
        // items are applied.
        if (page == 0) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        this.totalPages = totalPages;
        adapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries a state worth applying; cancelled returns are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (data != null) {
                    boolean isCollected = data.getBooleanExtra("extra_collect_state", false);
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<CollectRoomItem> roomItems = adapter.getItems();
                    if (roomItems == null || roomItems.isEmpty()) {
                        break;
                    }
                    // A probe item holding only the room id is looked up with indexOf, which
                    // compares through CollectRoomItem.equals; -1 leaves the list unchanged.
                    CollectRoomItem roomItem = new CollectRoomItem();
                    roomItem.setRoomId(roomId);
                    int index = roomItems.indexOf(roomItem);
                    if (index == -1) {
                        break;
                    }
                    roomItems.get(index).setCollected(isCollected);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_room);

        // The bound views must exist before initRecyclerView configures the list.
        ButterKnife.bind(this);
        initRecyclerView();
        presenter = new RoomListPresenter();
        presenter.attachView(this);
        // The first load asks for page 1 because page starts at 0.
        presenter.fetchCollectRooms(page + 1, 20, 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter work is disposed of before the view is detached, so no result arrives
        // at a finished activity.
        presenter.dispose();
        presenter.detachView();
    }

    @OnClick({R.id.image_back, R.id.failed_no_data})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.failed_no_data:
                // Tapping the failure view retries the next page that has not been loaded yet.
                presenter.fetchCollectRooms(page + 1, 20, 3);
                break;
        }
    }

    @Override
    public void showProgress() {
        mXryFood.refreshComplete();
        // The empty-list text is only set when nothing has been loaded yet.
        if (page == 0) {
            mFailedNoData.setContentText("暂时没有房间，去其他版块看看吧");
        }
    }

    @Override
    public void hideProgress() {
        mXryFood.refreshComplete();
        // Failure is only shown over the list when the first page has not arrived; later pages
        // just end the refresh indicator.
        if (page == 0) {
            mFailedNoData.showFailed();
        }
    }
}
