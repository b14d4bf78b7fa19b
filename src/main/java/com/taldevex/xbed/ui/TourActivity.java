/*
 * Shows a searchable, paged list of tour entries whose rows open their URL when tapped. The
 * presenter is created in onCreate and fetches page pageNo + 1 with 20 items and the current
 * keyword. It answers through showTourList, showLoading or hideLoading. pageNo counts the pages
 * already shown, and totalPages is the last count the presenter reported. Pull-to-refresh, each
 * search-text change and a tap on the failure view all go through that same fetch. showTourList
 * then either replaces the list, when pageNo is 0, or appends to it.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.TourAdapter;
import com.taldevex.xbed.bean.TourListItem;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.contract.TourListContract;
import com.taldevex.xbed.presenter2.TourPresenter;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.List;

/**
 *  趣玩
 */

public class TourActivity extends BaseActivity implements TextWatcher, TourListContract.TourView {

    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_search_two)
    TextView mTvSearchTwo;
    @BindView(R.id.failed_no_data)
    FailedAndNoDataView mFailedNoData;
    @BindView(R.id.xry_food)
    XRecyclerView mXryFood;


    private TourAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TourPresenter presenter;

    /**
     * Number of pages currently shown; 0 means the next result replaces the list instead of
     * extending it.
     */
    private int pageNo;

    private int totalPages;

    /**
     * Trimmed search text, null until the user first types; it goes with every fetch.
     */
    private String keyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        // Runs after setContentView because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        initViews();
        // The presenter exists only after initViews, which is fine because the listeners there
        // reach it only once the user acts.
        presenter = new TourPresenter();
        presenter.attachView(this);
        // 初始加载第一页的攻略列表
        presenter.fetchTourList(pageNo + 1, 20,keyword);

    }
    private void initViews() {
        mEditSearch.addTextChangedListener(this);
        // Swaps the two search labels only when the field gains focus; losing focus changes
        // nothing here.
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mTvSearch.setVisibility(View.GONE);
                    mTvSearchTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TourAdapter(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TourListItem item = (TourListItem) adapter.getItem(position);
                ClickUtils.openUrl(TourActivity.this,item.getUrl());

            }

        });
        mXryFood.setAdapter(adapter);
        mXryFood.setLayoutManager(layoutManager);
        mXryFood.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes showTourList replace the items instead of appending a
                // duplicate first page.
                pageNo=0;
                presenter.fetchTourList(pageNo + 1, 20,keyword);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                if (pageNo < totalPages) {
                    // With pageNo 1 and totalPages 3 this asks for page 2; once pageNo reaches
                    // totalPages the list is told there is nothing more.
                    presenter.fetchTourList(pageNo + 1, 20,keyword);
                } else {
                    mXryFood.noMoreLoading();
                }
            }
        });

    }

    @Override
    public void showLoading() {
        mXryFood.refreshComplete();
        // Only when nothing has loaded yet does the empty view get a message, chosen by whether a
        // keyword is set; a null keyword counts as empty.
        if (pageNo == 0) {
            mFailedNoData.setContentText(TextUtils.isEmpty(keyword) ? "暂时没有攻略哟" : "未查询到相关攻略,请更换关键字查询");

        }
    }

    @Override
    public void hideLoading() {
        mXryFood.refreshComplete();

        // Any failure swaps in the failure view, whose tap retries the same page through
        // onViewClicked.
        mFailedNoData.showFailed();
    }

    @Override
    public void showTourList(List<TourListItem> list, int totalPages) {
        mXryFood.refreshComplete();
        mFailedNoData.hideView();
        if (pageNo == 0) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        adapter.notifyDataSetChanged();
        // Incremented after the items are placed, so the pageNo == 0 check above still sees the
        // pre-load value.
        pageNo++;
        this.totalPages=totalPages;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /*************************************************************点击****************************************************************/
    @OnClick({R.id.image_back, R.id.failed_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.failed_no_data:
                // Retries the page that has not been shown yet, using the current keyword.
                presenter.fetchTourList(pageNo + 1,20,keyword);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        keyword = editable.toString().trim();
        // Each edit resets paging and fetches page 1 again, so every keystroke sends a new
        // request.
        mXryFood.reset();
        pageNo=0;
        presenter.fetchTourList(pageNo + 1,20,keyword);
    }
}
