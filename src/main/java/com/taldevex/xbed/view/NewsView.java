/*
 * Extends BaseView with empty-state and news-list callbacks, the list paired with an int total,
 * plus showError and showMoreError.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.NewsInfoItem;

import java.util.List;

public interface NewsView extends BaseView {

    void showEmpty();

    void showNews(List<NewsInfoItem> data, int totalCount);

    void showError(String text);

    void showMoreError(String text);
}
