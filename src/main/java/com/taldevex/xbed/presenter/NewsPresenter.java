package com.taldevex.xbed.presenter;

import android.util.Log;

import com.taldevex.xbed.bean.NewsInfo;
import com.taldevex.xbed.callback.NewsCallback;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.view.NewsView;

public class NewsPresenter implements NewsCallback.Listener {
    private NewsView view;
    private NewsCallback request;

    public NewsPresenter(NewsView view) {
        this.view = view;
        request = new NewsCallback(this, view.getContext());
    }

    /**
     * This only sends the clear-unread request (145). The message list itself comes from
     * loadMoreNews.
     */
    public void loadNewsList() {
        //清除未读消息的数量
        Log.v("getToken","" + AppApplication.getInstance().getToken());
        AppApplication.getInstance().getToken();
        ApiRequests.clearMsgRecords(145, request);
    }

    public void loadMoreNews(int page) {
        // Page size is fixed at 20.
        ApiRequests.getAllMsgRecords(144, page, 20, request);
    }

    @Override
    public void onNewsLoaded(NewsInfo data) {
        view.showNews(data.getContent(), data.getTotalPages());
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    /**
     * The completion hook is shown as the empty state.
     */
    @Override
    public void hideLoading() {
        view.showEmpty();
    }

    /**
     * Helper messages are shown as load-more errors.
     */
    @Override
    public void showMessage(String msg) {
        view.showMoreError(msg);
    }
}
