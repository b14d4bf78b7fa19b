/*
 * Passes room comment list results and failures from ResponseHandler to a CommentListView. Each
 * override runs the superclass version first and then hands the same value to the view.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.RoomCommentListInfo;

public class CommentListPresenter extends ResponseHandler {
    private CommentListView view;

    public CommentListPresenter(CommentListView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onRoomCommentListFailed(String message) {
        // The superclass runs first, so whatever it does with the message happens before the view
        // is told.
        super.onRoomCommentListFailed(message);
        view.onRoomCommentListFailed(message);
    }

    @Override
    protected void showRoomCommentList(RoomCommentListInfo commentListInfo) {
        super.showRoomCommentList(commentListInfo);
        view.showRoomCommentList(commentListInfo);
    }

    public interface CommentListView {
        void onRoomCommentListFailed(String msg);

        void showRoomCommentList(RoomCommentListInfo commentListInfo);
    }
}
