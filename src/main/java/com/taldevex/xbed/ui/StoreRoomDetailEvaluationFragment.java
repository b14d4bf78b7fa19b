/*
 * Shows a room's evaluation scores in a list header and pages through individual evaluations below
 * them, 20 per request, through RoomEvaluationPresenter. onCreate inflates and injects the views.
 * onActivityCreated then reads the arguments and wires up the list, the header, touch handling and
 * the first request. The presenter calls back into showEvaluations or showError, and both share
 * pageIndex, pageCount and isScrolling with onScroll, which requests the next page when the list
 * reaches its bottom. onScroll also records whether the list sits at its top, and the touch
 * listener uses that to decide whether an enclosing ScrollView may take over vertical drags.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.StoreRoomEvaluationListAdapter;
import com.taldevex.xbed.bean.RoomComment;
import com.taldevex.xbed.bean.RoomEvaluationItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.contract.RoomEvaluationContract;
import com.taldevex.xbed.presenter2.RoomEvaluationPresenter;
import com.taldevex.xbed.utils.AppConstants;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StoreRoomDetailEvaluationFragment extends BaseFragment implements AbsListView.OnScrollListener, RoomEvaluationContract.RoomEvaluationView {

    /**
     * Scroll position states written by onScroll and read by the touch listener; only
     * SCROLL_STATE_TOP lets a downward drag pass to the parent ScrollView.
     */
    private final static int SCROLL_STATE_INIT = 0;
    private final static int SCROLL_STATE_TOP = 1;
    private final static int SCROLL_STATE_BOTTOM = 2;

    public StoreRoomDetailEvaluationFragment() {
    }

    @ViewInject(R.id.tv_score_total)
    private TextView totalScore;
    @ViewInject(R.id.tv_evaluation_count)
    private TextView evaluationCount;
    @ViewInject(R.id.tv_room_score)
    private TextView roomScore;
    @ViewInject(R.id.tv_clean_score)
    private TextView cleanScore;
    @ViewInject(R.id.tv_safe_score)
    private TextView safeScore;
    @ViewInject(R.id.room_rating_bar)
    private RatingView roomRatingBar;
    @ViewInject(R.id.clean_rating_bar)
    private RatingView cleanRatingBar;
    @ViewInject(R.id.safe_rating_bar)
    private RatingView safeRatingBar;
    @ViewInject(R.id.list_view)
    private ListView listView;
    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;
    @ViewInject(R.id.tv_none_evaluation)
    private TextView noEvaluationView;

    private StoreRoomEvaluationListAdapter adapter;
    private RoomComment roomComment;
    private int roomTypeId;     // 房型ID，请求房间评价时用到
    private int roomId;         // 房间ID，请求房间评价时用到
    private int storeType;      // 房间类型，为1时按房间ID请求评价

    private View footerView;
    private View headerView;
    private Context context;
    /**
     * Number of pages already loaded, starting at 0; every request asks for page pageIndex + 1, so
     * the first request is page 1.
     */
    private int pageIndex;
    /**
     * Total pages reported by the last response; it starts at 1, so a bottom-of-list check before
     * any response still sees a page left to load (0 < 1).
     */
    private int pageCount = 1;
    private View rootView;
    private int scrollState;
    private ScrollView parentScrollView;
    /**
     * Stops onScroll from sending a second page request while one is still outstanding; both
     * showEvaluations and showError clear it.
     */
    private boolean isScrolling;

    private RoomEvaluationPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in onCreateView works because onAttach has already stored
        // context; injection then binds the @ViewInject fields and @Event handlers found in this
        // layout.
        rootView = View.inflate(context, R.layout.fragment_store_room_detail_evaluation, null);
        x.view().inject(this, rootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built in onCreate instead of inflating into the given container.
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read first, because setupViews uses roomComment for the header scores
        // and storeType, roomId and roomTypeId for the first request.
        readArguments();
        setupViews();
    }

    private void setupViews() {
        adapter = new StoreRoomEvaluationListAdapter();
        listView.setAdapter(adapter);

        // The footer is inflated once here; showEvaluations later attaches or detaches it
        // depending on whether the last page has been loaded.
        headerView = View.inflate(context, R.layout.store_room_evaluation_header, null);
        footerView = View.inflate(context, R.layout.comment_foot_no_more, null);
        // A second injection, against the header, binds the @ViewInject fields whose views live in
        // the header layout.
        x.view().inject(this, headerView);

        listView.addHeaderView(headerView);

        listView.setOnScrollListener(this);
        // Decides for each gesture whether the enclosing ScrollView may intercept touches;
        // returning false keeps the ListView's own scrolling working.
        listView.setOnTouchListener(new View.OnTouchListener() {
            public int startY;
            public int startX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int moveY = (int) event.getRawY();
                int moveX = (int) event.getRawX();
                switch (event.getAction()) {
                    // On touch down the parent is blocked so the list gets the gesture first, and
                    // the start point is kept for the move deltas.
                    case MotionEvent.ACTION_DOWN:
                        startY = moveY;
                        startX = moveX;
                        if (parentScrollView != null) {
                            parentScrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int deltaY = moveY - startY;
                        int deltaX = moveX - startX;

                        // deltaY > 0 means the finger moved down; for example, a start of 500 and
                        // a current 540 give 40. Only when the list is already at its top may the
                        // parent intercept, so the outer page scrolls instead of the list; any
                        // other drag stays with the list.
                        if (deltaY > 0) {
                            if (parentScrollView != null) {
                                if (scrollState == SCROLL_STATE_TOP) {
                                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        } else {
                            if (parentScrollView != null) {
                                parentScrollView.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (parentScrollView != null) {
                            parentScrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    // Lifting the finger releases the block so the parent can react normally to
                    // the next gesture.
                    case MotionEvent.ACTION_UP:
                        if (parentScrollView != null) {
                            parentScrollView.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }

        });

        // These reads need roomComment from the arguments; each score is shown with one decimal
        // and also drives its rating bar.
        totalScore.setText(AppConstants.oneDecimalFormatAlt.format(roomComment.getGrade()));
        roomScore.setText(AppConstants.oneDecimalFormatAlt.format(roomComment.getRoomGrade()));
        cleanScore.setText(AppConstants.oneDecimalFormatAlt.format(roomComment.getCleanGrade()));
        safeScore.setText(AppConstants.oneDecimalFormatAlt.format(roomComment.getSecurityGrade()));

        roomRatingBar.setRating((float) roomComment.getRoomGrade());
        cleanRatingBar.setRating((float) roomComment.getCleanGrade());
        safeRatingBar.setRating((float) roomComment.getSecurityGrade());

        presenter = new RoomEvaluationPresenter();
        presenter.attachView(this);

        // storeType 1 asks for the evaluations of a single room by roomId; any other value asks
        // for the room type summary by roomTypeId. Both request page pageIndex + 1 with 20 per
        // page.
        if (storeType == 1) {
            presenter.fetchEvaluations(pageIndex + 1, roomId, 20);
        } else {
            presenter.fetchEvaluationSummary(pageIndex + 1, roomTypeId, 20);
        }
    }

    @Override
    public void showEvaluations(List<RoomEvaluationItem> itemList, int totalPages, int totalEvaluations) {
        // Any response ends the outstanding request, so the loading dialog and the isScrolling
        // guard are both cleared before the data is applied.
        hideLoadingDialog();
        isScrolling = false;
        loadingView.hideView();
        pageCount = totalPages;

        // With zero evaluations the count label is hidden rather than showing 0.
        if (totalEvaluations == 0) {
            evaluationCount.setVisibility(View.INVISIBLE);
        } else {
            evaluationCount.setText(String.format("%d条评价", totalEvaluations));
            evaluationCount.setVisibility(View.VISIBLE);
        }

        // The total is also passed up to whichever of the two host activities holds this fragment;
        // any other host is left alone.
        if (getActivity() != null && getActivity() instanceof StoreRoomDetailActivity) {
            ((StoreRoomDetailActivity) getActivity()).updateEvaluationCount(totalEvaluations);
        } else if (getActivity() != null && getActivity() instanceof DetailOfRoomActivity) {
            ((DetailOfRoomActivity) getActivity()).setEvaluationCount(totalEvaluations);
        }

        if (pageIndex == 0) {
            // 如果是从头开始的则设置数据，否则是添加数据
            if (itemList != null && itemList.size() > 0) {
                adapter.setItems(itemList);
            } else {
                // An empty first page shows the no-evaluation view and replaces the header scores
                // with dashes.
                noEvaluationView.setVisibility(View.VISIBLE);

                totalScore.setText("-");
                roomScore.setText("-");
                cleanScore.setText("-");
                safeScore.setText("-");
            }
        } else {
            // Later pages are appended; an empty later page leaves the list as it is.
            if (itemList != null && itemList.size() > 0) {
                adapter.addItems(itemList);
            }
        }
        adapter.notifyDataSetChanged();

        // pageIndex becomes the number of pages now loaded. With totalPages 3, the third response
        // brings it to 3 and the no-more footer is added; with totalPages 0 it becomes 1, which
        // never matches, so no footer appears.
        pageIndex += 1;
        if (pageIndex == pageCount) {
            listView.addFooterView(footerView);
        } else {
            // 只有存在底部视图时才移除
            if (listView.getFooterViewsCount() != 0) {
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Clearing isScrolling lets the next bottom-of-list scroll retry the same page, since
        // pageIndex was not advanced.
        hideLoadingDialog();
        isScrolling = false;
        // 如果没有任何数据的时候，显示加载失败
        if (pageIndex == 0) {
            loadingView.showFailed();
        }
    }

    /**
     * Bound by the injection in onCreate; retries the same next page, choosing between roomId and
     * roomTypeId the same way setupViews does.
     */
    @Event({R.id.view_loading_failed})
    private void onRetryClick(View v) {
        switch (v.getId()) {
            case R.id.view_loading_failed:
                showLoadingDialog();
                if (storeType == 1) {
                    presenter.fetchEvaluations(pageIndex + 1, roomId, 20);
                } else {
                    presenter.fetchEvaluationSummary(pageIndex + 1, roomTypeId, 20);
                }
                break;
        }
    }

    /**
     * Without arguments all ids stay 0 and roomComment stays null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomTypeId = bundle.getInt("extra_room_type_id");
            roomComment = (RoomComment) bundle.getSerializable("extra_room_commont");
            roomId = bundle.getInt("extra_room_id");
            storeType = bundle.getInt("extra_room_store_type");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * When the parent is cleared, the old parent's interception block is released first so it is
     * not left unable to intercept.
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        if (parentScrollView != null) {
            this.parentScrollView = parentScrollView;
        } else {
            if (this.parentScrollView != null) {
                this.parentScrollView.requestDisallowInterceptTouchEvent(false);
            }
            this.parentScrollView = parentScrollView;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the header, so the list counts as at its top only when the header's top
        // edge sits exactly at the list's top.
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = listView.getChildAt(0);
            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                Log.d("ListView", "##### 滚动到顶部 #####");
                scrollState = SCROLL_STATE_TOP;
            } else {
                scrollState = SCROLL_STATE_INIT;
            }
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
            if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {
                Log.d("ListView", "##### 滚动到底部 ######");
                // While pages remain, the next one is requested once under the isScrolling guard;
                // after the last page the state becomes SCROLL_STATE_BOTTOM.
                if (pageIndex < pageCount) {
                    scrollState = SCROLL_STATE_INIT;

                    if (!isScrolling) {
                        isScrolling = true;
                        showLoadingDialog();
                        if (storeType == 1) {
                            presenter.fetchEvaluations(pageIndex + 1, roomId, 20);
                        } else {
                            presenter.fetchEvaluationSummary(pageIndex + 1, roomTypeId, 20);
                        }
                    }
                } else {
                    scrollState = SCROLL_STATE_BOTTOM;
                }
            }
        } else {
            scrollState = SCROLL_STATE_INIT;
        }
    }

}
