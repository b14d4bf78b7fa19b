/*
 * Extends BaseView with a RecommendInfo callback and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.RecommendInfo;

public interface RecommendView extends BaseView {

    void showRecommend(RecommendInfo result);

    void showError(String text);
}
