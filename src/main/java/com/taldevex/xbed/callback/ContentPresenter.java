/*
 * Passes a loaded content list, and content-loading failures, from ResponseHandler hooks straight
 * to a View2 callback.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.Content;

import java.util.List;

public class ContentPresenter extends ResponseHandler {
    private View2 view;
    public ContentPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }


    /**
     * Failures reported through the Xdollar hook reach the view as onXdollarError, while the list
     * itself is forwarded untransformed.
     */
    @Override
    protected void onXdollarFailed(String s) {
        view.onXdollarError(s);
    }

    @Override
    protected void showContents(List<Content> list) {
        view.showContents(list);
    }

    public interface View2{
        void showContents(List<Content> list);
        void onXdollarError(String s);
    }
}
