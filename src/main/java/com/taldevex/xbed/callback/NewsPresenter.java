/*
 * Forwards news results from ResponseHandler to a NewsView: the news info, its failure, and the
 * onSuccess145 and onFailure145 pair. Every override passes its argument to the view method of the
 * same name.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.NewsInfo;

public class NewsPresenter extends ResponseHandler {
    private NewsView view;

    /**
     * The view is stored in a field so that callbacks arriving after construction have a target.
     */
    public NewsPresenter(NewsView newsView, Context context) {
        super(context);

        this.view = newsView;
    }

    @Override
    protected void onSuccess145() {
        view.onSuccess145();
    }

    @Override
    protected void showNews(NewsInfo newsInfo) {
        view.showNews(newsInfo);
    }

    @Override
    protected void onNewsListFailed(String message) {
        view.onNewsListFailed(message);
    }

    @Override
    protected void onFailure145(String message) {
        view.onFailure145(message);
    }

    public interface NewsView {
        void onSuccess145();

        void showNews(NewsInfo newsInfo);

        void onNewsListFailed(String message);

        void onFailure145(String message);
    }
}
