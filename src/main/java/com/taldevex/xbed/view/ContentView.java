/*
 * Extends BaseView with a callback for a Content list and a text error callback.
 */
package com.taldevex.xbed.view;

import com.taldevex.xbed.bean.Content;

import java.util.List;

public interface ContentView extends BaseView {

    void showError(String text);

    void showContents(List<Content> result);
}
