/*
 * Shows a list of content entries that starts from a first page passed in an Intent, and loads
 * later pages on pull-up. newIntent packs the list and page total, and onCreate reads them back,
 * fills the adapter and sets the pull mode. The ContentPresenter then delivers each further page
 * to showContents or an error to showError. pageNo counts loaded pages, and pull-up is switched
 * off once it reaches totalPages.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.ContentAdapter;
import com.taldevex.xbed.bean.Content;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.ContentPresenter;
import com.taldevex.xbed.view.ContentView;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class XdollarListActivity extends SwipeBackActivity implements ContentView {

    @ViewInject(R.id.lv_xdollar_detail)
    private PullToRefreshListView listView;

    private ContentAdapter adapter;

    private ContentPresenter presenter;

    private List<Content> contents;

    private int pageNo = 0;

    private int totalPages;

    /**
     * Ends the pull-up spinner; it is posted with a delay so the no-more-data label stays visible
     * briefly.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };

    /**
     * The list must be a Serializable implementation, or the cast throws ClassCastException; a
     * null list passes through.
     */
    public static Intent newIntent(Context context, List<Content> contents, int totalPages) {
        Intent intent = new Intent(context, XdollarListActivity.class);
        intent.putExtra("extra_xdollar_list", Serializable.class.cast(contents));
        intent.putExtra("extra_total_pages", totalPages);
        return intent;
    }

    private void readExtras() {
        contents = (List<Content>) getIntent().getSerializableExtra("extra_xdollar_list");
        // A missing page total reads as 0, which disables loading more.
        totalPages = getIntent().getIntExtra("extra_total_pages", 0);
    }

    private void initList() {
        adapter = new ContentAdapter();
        adapter.setItems(contents);
        listView.setAdapter(adapter);
        if (totalPages > 1) {
            // The list from the Intent is taken as page 1, so the first pull-up asks for page 2.
            pageNo = 1;
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // With totalPages 3: pageNo 1 loads page 2, pageNo 2 loads page 3; after that
                    // showContents sets pageNo to 3 and disables pulling.
                    if (pageNo < totalPages) {
                        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                                getString(R.string.pull_to_refresh_refreshing_label));
                        presenter.loadContents(pageNo + 1);
                    } else {
                        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.no_more_data));
                        // Removing any pending copy first keeps repeated pulls from queueing
                        // several hides.
                        refreshView.removeCallbacks(hideLoadingRunnable);
                        refreshView.postDelayed(hideLoadingRunnable, 500L);
                    }
                }
            });
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void showError(String error) {
        hideLoadingDialog();
        listView.onRefreshComplete();
        showErrorText(error);
    }

    @Override
    public void showContents(List<Content> contents) {
        hideLoadingDialog();
        listView.onRefreshComplete();
        pageNo++;
        // A null initial list is replaced by the first loaded page; a null page is skipped.
        if (this.contents == null) {
            this.contents = contents;
        } else if (contents != null) {
            this.contents.addAll(contents);
        }
        adapter.setItems(this.contents);
        adapter.notifyDataSetChanged();

        // The mode is rechecked after every page, so reaching the last page turns pull-up off.
        if (pageNo < this.totalPages) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdollar_detail);
        readExtras();;
        initList();
        // The presenter is created after initList; the refresh listener reaches it only when the
        // user pulls.
        presenter = new ContentPresenter(this);
    }
}
