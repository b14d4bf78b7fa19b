/*
 * Lists the user's favorite rooms and favorite stores in two paged lists, with a radio group
 * choosing which list is visible. Each list keeps its own count of pages loaded and of total
 * pages. Requests ask the presenter for the next 1-based page, and the presenter answers through
 * the CollectView callbacks, which replace the list on the first page and append after it. One
 * shared status view shows the empty text, the failed state, or nothing. Results from the detail
 * and login screens update the loaded lists in place or reload them.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.xrecyclerview.XRecyclerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.CollectRoomAdapter;
import com.taldevex.xbed.adapter.RoomStoreFavoriteAdapter;
import com.taldevex.xbed.bean.CollectRoomItem;
import com.taldevex.xbed.bean.StoreCollectionListItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.presenter.CollectionPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.CollectView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FavoriteActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CollectView {

    /**
     * Request codes for the detail screens. The login screen uses 0, which onActivityResult also
     * handles.
     */
    private static final int REQUEST_ROOM_DETAIL = 10;
    private static final int REQUEST_STORE_DETAIL = 20;

    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView2;
    @ViewInject(R.id.rg_favorite)
    private RadioGroup favoriteGroup;
    @ViewInject(R.id.rd_store)
    private RadioButton storeRadio;
    @ViewInject(R.id.lv_collections)
    private XRecyclerView roomList;
    @ViewInject(R.id.lv_collections_store)
    private XRecyclerView storeList;

    private Context context;
    private View contentView;
    private CollectRoomAdapter roomAdapter;
    private RoomStoreFavoriteAdapter storeAdapter;
    private CollectionPresenter presenter;
    private LinearLayoutManager roomLayoutManager;
    private LinearLayoutManager storeLayoutManager;

    /**
     * Pages already loaded per list, so every request asks for this count plus one. Each count is
     * reset to 0 on refresh or tab change and raised by one after every successful page.
     */
    private int roomPage = 0;
    private int storePage = 0;
    /**
     * Total pages from the last response. Load-more stops once the loaded count reaches it.
     */
    private int roomPageCount = 0;
    private int storePageCount = 0;

    @Event({R.id.view_loading_failed, R.id.btn_action})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_loading_failed:
                showLoadingDialog();
                // Retry on the store tab asks for the next store page and keeps the pages already
                // loaded. On the room tab it reloads from page 1 through refreshData.
                if (storeRadio.isChecked()) {
                    showLoadingDialog();
                    presenter.loadStoreCollections(storePage + 1);
                } else {
                    refreshData();
                }
                break;

            case R.id.btn_action:
                // When logged in, the action button opens the home page. Otherwise login starts
                // with request code 0, and a successful login reloads the room list.
                if (AppApplication.getInstance().isLoggedIn()) {
                    ClickUtils.openHomePage(context);
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 0);
                }
                break;
        }
    }

    private void initViews() {
        favoriteGroup.setOnCheckedChangeListener(this);
        roomLayoutManager = new LinearLayoutManager(this);
        roomLayoutManager.setOrientation(1); // vertical
        storeLayoutManager = new LinearLayoutManager(this);
        storeLayoutManager.setOrientation(1); // vertical

        roomAdapter = new CollectRoomAdapter(this);
        storeAdapter = new RoomStoreFavoriteAdapter(this);
        // Only the room adapter gets the status view as its empty view. The store callbacks update
        // that view directly.
        roomAdapter.setEmptyView(loadingView2);

        roomList.setLayoutManager(roomLayoutManager);
        roomList.setAdapter(roomAdapter);
        storeList.setLayoutManager(storeLayoutManager);
        storeList.setAdapter(storeAdapter);

        storeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                storePage = 0;
                presenter.loadStoreCollections(storePage + 1);
            }

            @Override
            public void onLoadMore() {
                // Example: with storePageCount 3 and two pages loaded, storePage is 2 and page 3
                // is requested. After that storePage is 3, which is not below 3, so the list is
                // marked as having no more.
                if (storePage < storePageCount) {
                    presenter.loadStoreCollections(storePage + 1);
                } else {
                    storeList.noMoreLoading();
                }
            }
        });

        roomList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                roomPage = 0;
                presenter.loadCollectionPage(roomPage + 1);
            }

            @Override
            public void onLoadMore() {
                if (roomPage < roomPageCount) {
                    presenter.loadCollectionPage(roomPage + 1);
                } else {
                    roomList.noMoreLoading();
                }
            }
        });

        storeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opened for a result so a store that is no longer collected can be dropped from
                // this list on return.
                int channelHotelId = storeAdapter.getItem(position).getChannelHotelId();
                startActivityForResult(StoreDetailActivity
                        .newIntent(context, channelHotelId, null, null), REQUEST_STORE_DETAIL);
            }
        });
        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The room id and rent type choose the detail screen. Its result updates this
                // room's collected flag.
                int roomId = roomAdapter.getItem(position).getRoomId();
                int roomType = roomAdapter.getItem(position).getRentType();
                startActivityForResult(DetailOfRoomActivity.createIntent(context,
                        roomId, roomType), REQUEST_ROOM_DETAIL);
            }
        });

        presenter = new CollectionPresenter(this);
    }

    private void refreshData() {
        // Logged-out users get the empty text and no request.
        if (AppApplication.getInstance().isLoggedIn()) {
            roomPage = 0;
            showLoadingDialog();
            presenter.loadCollectionPage(roomPage + 1);
        } else {
            loadingView2.setContentText(R.string.no_collect_record);
        }
    }

    @Override
    public void showError(String errorMsg) {
        hideLoadingDialog();
        storeList.refreshComplete();
        showErrorText(errorMsg);
        if (storePage == 0) {
            loadingView2.showFailed();
        }
    }


    @Override
    public void showStoreCollections(List<StoreCollectionListItem> favorites, int totalPage) {
        hideLoadingDialog();
        storeList.refreshComplete();
        // On the first page a null or empty list shows the empty text, while later pages append
        // and hide the status view. storePage rises by one either way.
        storePageCount = totalPage;
        if (storePage == 0) {
            if (favorites == null || favorites.isEmpty()) {
                loadingView2.setContentText(R.string.no_collect_record);
            } else {
                loadingView2.hideView();
            }
            storeAdapter.setItems(favorites);
        } else {
            loadingView2.hideView();
            storeAdapter.addItems(favorites);
        }
        storePage++;
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreError(String errorMsg) {
        hideLoadingDialog();
        roomList.refreshComplete();
        ClickUtils.showToast(context, errorMsg);
        if (roomPage == 0) {
            loadingView2.showFailed();
        }
    }

    @Override
    public void showCollectRooms(List<CollectRoomItem> favoriteRooms, int totalPage) {
        hideLoadingDialog();
        roomList.refreshComplete();
        // Example: a first response with totalPage 2 sets roomPageCount to 2, replaces the items
        // and leaves roomPage at 1, so the next load-more asks for page 2.
        roomPageCount = totalPage;
        if (roomPage == 0) {
            if (favoriteRooms == null || favoriteRooms.isEmpty()) {
                loadingView2.setContentText(R.string.no_collect_record);
            } else {
                loadingView2.hideView();
            }
            roomAdapter.setItems(favoriteRooms);
        } else {
            loadingView2.hideView();
            roomAdapter.addItems(favoriteRooms);
        }
        roomPage++;
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.fragment_favorite, null);
        setContentView(contentView);
        x.view().inject(this, contentView);
        // getContext returns this activity.
        context = getContext();
        // initViews creates the presenter, so it must run before refreshData sends the first
        // request.
        initViews();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    refreshData();
                    break;
                case REQUEST_ROOM_DETAIL:
                    // The room is found with indexOf on a probe item holding only the returned id,
                    // which defaults to -1, so a match depends on how the item compares itself.
                    // The entry stays in the list and only its collected flag changes.
                    if (data != null) {
                        boolean isCollected = data.getBooleanExtra("extra_collect_state", false);
                        int roomId = data.getIntExtra("extra_room_id", -1);
                        List<CollectRoomItem> favorites = roomAdapter.getItems();
                        if (favorites != null && !favorites.isEmpty()) {
                            CollectRoomItem item = new CollectRoomItem();
                            item.setRoomId(roomId);
                            int index = favorites.indexOf(item);
                            if (index != -1) {
                                CollectRoomItem favorite = favorites.get(index);
                                favorite.setCollected(isCollected); // 更新对象本身
                                roomAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case REQUEST_STORE_DETAIL:
                    if (data != null) {
                        boolean isCollected = data.getBooleanExtra("extra_collect_state", false);
                        int channelHotelId = data.getIntExtra("extra_channel_hotel_id", -1);
                        List<StoreCollectionListItem> favorites = storeAdapter.getFavorites();
                        if (favorites != null && !favorites.isEmpty()) {
                            StoreCollectionListItem item = new StoreCollectionListItem();
                            item.setChainId(channelHotelId);
                            int index = favorites.indexOf(item);
                            // Unlike rooms, a store that is no longer collected is removed. If
                            // that empties the list, the empty text appears.
                            if (index != -1 && !isCollected) {
                                favorites.remove(index);
                                storeAdapter.notifyDataSetChanged();
                                if (favorites.size() == 0) {
                                    loadingView2.setContentText(R.string.no_collect_record);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Instrumented
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Reports the check change to the GrowingIO agent before handling it.
        VdsAgent.onCheckedChanged(this,group, checkedId);
        // Switching tabs resets both page counters and storePageCount, shows the chosen list,
        // hides the other, and loads page 1 of the chosen list.
        loadingView2.hideView();
        roomPage = 0;
        storePageCount = 0;
        switch (checkedId) {
            case R.id.rd_room:
                storePage = 0;
                roomPage = 0;
                loadingView2.hideView();
                roomList.setVisibility(View.VISIBLE);
                storeList.setVisibility(View.GONE);
                showLoadingDialog();
                presenter.loadCollectionPage(roomPage + 1);
                break;
            case R.id.rd_store:
                storePage = 0;
                roomPage = 0;
                loadingView2.hideView();
                roomList.setVisibility(View.GONE);
                storeList.setVisibility(View.VISIBLE);
                showLoadingDialog();
                presenter.loadStoreCollections(storePage + 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
