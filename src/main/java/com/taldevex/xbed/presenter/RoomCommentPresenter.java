/*
 * Requests pages of room comments and passes each page's list and total page count to a
 * RoomCommentView. The CommentListPresenter loader is built with this object as its callback
 * target. A failure message goes to the view's error display.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.RoomCommentListInfo;
import com.taldevex.xbed.callback.CommentListPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.RoomCommentView;

public class RoomCommentPresenter implements CommentListPresenter.CommentListView {
    private RoomCommentView view;
    private CommentListPresenter loader;

    public RoomCommentPresenter(RoomCommentView view) {
        this.view = view;
        loader = new CommentListPresenter(this, view.getContext());
    }

    public void requestComments(int rentId, int curPage) {
        // The page size is fixed at 20. Only the rent id and the page number vary from call to
        // call.
        ApiRequests.getRoomComments(133, rentId, curPage, 20, loader);
    }

    @Override
    public void showRoomCommentList(RoomCommentListInfo roomCommentListInfo) {
        // Splits the response into the comment list and the total page count. The view can then
        // tell whether more pages remain.
        view.showCommentList(roomCommentListInfo.getCommentList(), roomCommentListInfo.getTotalPages());
    }

    @Override
    public void onRoomCommentListFailed(String commentError) {
        view.showError(commentError);
    }
}
