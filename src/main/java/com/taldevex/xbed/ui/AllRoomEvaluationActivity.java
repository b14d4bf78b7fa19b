/*
 * Shows a room's three grades, their average, a comment count and a paged list of comments for one
 * room ID. The grades, count and ID come from Intent extras written by createIntent.
 * RoomCommentPresenter fetches pages and reports back through showCommentList or showError.
 * currentPage counts the pages already shown, every request asks for currentPage + 1, and a
 * successful response increments the count. Pull-up loading stays enabled only while currentPage
 * is below totalPages. A failure before the first page shows a retry state, and tapping it repeats
 * the request.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.RoomCommentAdapter;
import com.taldevex.xbed.bean.RoomCommentItem;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.RoomCommentPresenter;
import com.taldevex.xbed.utils.AppConstants;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.view.RoomCommentView;

import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AllRoomEvaluationActivity extends SwipeBackActivity implements RoomCommentView {
    @ViewInject(R.id.lv_all_evaluation)
    private PullToRefreshListView commentListView;
    @ViewInject(R.id.view_loading)
    private LoadingView loadingView;
    @ViewInject(R.id.tv_score)
    private TextView scoreText;
    @ViewInject(R.id.tv_comment_count)
    private TextView commentCountText;
    @ViewInject(R.id.tv_room_grade)
    private TextView roomGradeText;
    @ViewInject(R.id.tv_clean_grade)
    private TextView cleanGradeText;
    @ViewInject(R.id.tv_safe_grade)
    private TextView safeGradeText;

    @ViewInject(R.id.view_no_more)
    private TextView noMoreView;

    private RoomCommentAdapter commentAdapter;
    private RoomCommentPresenter commentPresenter;
    private View footerView;

    /**
     * currentPage is 0 until the first page arrives, and totalPages comes from the latest
     * response. With totalPages 3, pull-up stays enabled after pages 1 and 2 and is disabled once
     * currentPage reaches 3.
     */
    private int currentPage = 0;
    private int totalPages = 0;

    //传入数据
    private float cleanGrade, roomGrade, safeGrade;
    private int commentCount;
    private int roomId;

    /**
     * readIntentExtras reads these values back under the same keys and falls back to 0 for any
     * that are missing.
     */
    public static Intent createIntent(Context context, float cleanGrade, float roomGrade, float safeGrade, int commentCount, int roomId){
        Intent intent = new Intent(context, AllRoomEvaluationActivity.class);
        intent.putExtra("extra_clean_grade", cleanGrade);
        intent.putExtra("extra_room_grade", roomGrade);
        intent.putExtra("extra_safe_grade", safeGrade);
        intent.putExtra("extra_comments_count", commentCount);
        intent.putExtra("extra_room_id", roomId);
        return intent;
    }

    /**
     * Bound by xUtils to the view for the failed loading state, and asks again for the page after
     * the last one shown.
     */
    @Event(R.id.view_loading_failed)
    private void onRetryClick(View view){
        switch (view.getId()){
            case R.id.view_loading_failed:
                showLoadingDialog();
                commentPresenter.requestComments(currentPage+1, roomId);
                break;
        }
    }

    private void readIntentExtras(Intent intent){
        if (intent != null){
            cleanGrade = intent.getFloatExtra("extra_clean_grade", 0.0f);
            roomGrade = intent.getFloatExtra("extra_room_grade", 0.0f);
            safeGrade = intent.getFloatExtra("extra_safe_grade", 0.0f);
            commentCount = intent.getIntExtra("extra_comments_count", 0);
            roomId = intent.getIntExtra("extra_room_id", 0);
        }
        // The presenter is created even when the intent is null, so the first request in onCreate
        // always has a presenter to call.
        commentPresenter = new RoomCommentPresenter(this);
    }

    /**
     * Inflates the header and footer and runs xUtils injection on each one, so annotated fields
     * whose views live in those layouts get assigned.
     */
    private void initViews(){
        View headerView = View.inflate(this, R.layout.view_all_room_evaluation_header, null);
        footerView = View.inflate(this, R.layout.comment_foot_no_more, null);
        x.view().inject(this, headerView);
        x.view().inject(this, footerView);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. ListView headers and footers need
        // AbsListView.LayoutParams.
        headerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // The header is added before setAdapter below, which older ListView versions require.
        commentListView.getRefreshableView().addHeaderView(headerView);

        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is requested once every page is loaded. The footer is removed while the
                // next page loads, and showCommentList adds it back.
                if (currentPage < totalPages){//控制更新请求
                    commentListView.getRefreshableView().removeFooterView(footerView);
                    // The last-updated label shows the current date and time in abbreviated form.
                    String label = DateUtils.formatDateTime(getBaseContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                    // 实现上拉加载
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
                    commentPresenter.requestComments(currentPage+1, roomId);
                }
            }
        });
        commentAdapter = new RoomCommentAdapter();
        commentListView.setAdapter(commentAdapter);

        Log.v("分数2", cleanGrade + "=" + roomGrade);
        // Shows the plain average of the three grades, for example (4.0 + 4.5 + 5.0) / 3 = 4.5,
        // formatted by ClickUtils.formatNumber with 1 as its second argument.
        scoreText.setText(ClickUtils.formatNumber((roomGrade + cleanGrade + safeGrade) / 3.0f, 1));
        roomGradeText.setText(String.format("%s分", AppConstants.shortDecimalFormat.format(roomGrade)));
        cleanGradeText.setText(String.format("%s分", AppConstants.shortDecimalFormat.format(cleanGrade)));
        safeGradeText.setText(String.format("%s分", AppConstants.shortDecimalFormat.format(safeGrade)));
        // Locale.US keeps the %d count in ASCII digits whatever the device locale.
        commentCountText.setText(String.format(Locale.US, "%d条点评", commentCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_room_evaluation);
        readIntentExtras(getIntent());
        initViews();
        showLoadingDialog();
        // The first request asks for page 1 because currentPage starts at 0.
        commentPresenter.requestComments(currentPage+1, roomId);
    }

    /**
     * When currentPage is 0, nothing has been shown yet, so the full failed view with retry
     * appears. Otherwise only the pull-up spinner stops and the comments already shown stay in
     * place.
     */
    @Override
    public void showError(String errorMessage) {
        hideLoadingDialog();
        if (currentPage == 0){
            loadingView.showFailedState();
        } else {
            commentListView.onRefreshComplete();
        }
        showErrorText(errorMessage);
    }

    /**
     * The refresh spinner and loading states are cleared first. The footer removed in
     * onPullUpToRefresh is added back. The page count is incremented only after the items are
     * applied.
     */
    @Override
    public void showCommentList(List<RoomCommentItem> commentItems, int totalPages) {
        hideLoadingDialog();
        commentListView.onRefreshComplete();
        loadingView.hideAllStates();
        this.totalPages = totalPages;
        commentListView.getRefreshableView().addFooterView(footerView);
        // The first page replaces the adapter's contents, and later pages are appended.
        if (currentPage == 0){
            commentAdapter.setComments(commentItems);
        } else {
            commentAdapter.addComments(commentItems);
        }
        commentAdapter.notifyDataSetChanged();
        currentPage++;
        // PULL_FROM_END allows only pull-up loading. DISABLED turns off pulling once the last page
        // is in.
        if (currentPage < this.totalPages){
            commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            commentListView.setMode(PullToRefreshBase.Mode.DISABLED);//禁止加载更多
        }
    }

    /**
     * Lets the presenter reach this activity as a Context through the RoomCommentView interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
