/*
 * Delivers a store-room comment list, or the message of a failed comment load, from two overridden
 * ResponseHandler hooks to the View2 callback, forwarding each value unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.StoreRoomCommentList;

public class StoreRoomCommentPresenter extends ResponseHandler {
    private View2 view;
    public StoreRoomCommentPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showStoreRoomComments(StoreRoomCommentList list) {
        view.showComments(list);
    }

    @Override
    protected void onStoreRoomCommentsFailed(String s) {
        view.onCommentError(s);
    }

    public interface View2{
        void showComments(StoreRoomCommentList list);
        void onCommentError(String s);
    }
}
