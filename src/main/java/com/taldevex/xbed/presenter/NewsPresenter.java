package com.taldevex.xbed.presenter;

import android.util.Log;

import com.taldevex.xbed.bean.NewsInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.view.NewsView;

public class NewsPresenter implements com.taldevex.xbed.callback.NewsPresenter.NewsView {
    private NewsView view;
    private com.taldevex.xbed.callback.NewsPresenter request;

    public NewsPresenter(NewsView view) {
        this.view = view;
        request = new com.taldevex.xbed.callback.NewsPresenter(this, view.getContext());
    }

    /**
     * This only sends the clear-unread request (145). The message list itself comes from
     * loadMoreNews.
     */
    public void loadNewsList() {
        //清除未读消息的数量
        Log.v("getToken","" + AppApplication.getInstance().getToken());
        ApiRequests.clearMsgRecords(145, request);
    }

    public void loadMoreNews(int page) {
        // Page size is fixed at 20.
        ApiRequests.getAllMsgRecords(144, page, 20, request);
    }

    @Override
    public void showNews(NewsInfo data) {
        view.showNews(data.getContent(), data.getTotalPages());
    }

    @Override
    public void onFailure145(String msg) {
        view.showError(msg);
    }

    /**
     * The completion hook is shown as the empty state.
     */
    @Override
    public void onSuccess145() {
        view.showEmpty();
    }

    /**
     * Helper messages are shown as load-more errors.
     */
    @Override
    public void onNewsListFailed(String msg) {
        view.showMoreError(msg);
    }
}
