/*
 * Extends BaseView with one callback that bundles a page number, kind strings, Content items and
 * an int total, plus a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.Content;

import java.util.List;

public interface ContentListView extends BaseView {



    void showContentPage(int page, List<String> kinds, List<Content> result, int total);

    void showError(String text);
}
