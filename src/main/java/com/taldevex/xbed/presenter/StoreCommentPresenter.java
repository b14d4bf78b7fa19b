/*
 * Loads pages of comments for a room and shows them, or an error, on a StoreCommentView.
 * loadComments sends the room id and page index with a page size of 20 through the handler built
 * in the constructor.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.StoreRoomCommentList;
import com.taldevex.xbed.callback.StoreRoomCommentPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.StoreCommentView;

public class StoreCommentPresenter implements StoreRoomCommentPresenter.View2 {

    private StoreCommentView view;

    private StoreRoomCommentPresenter request;

    public StoreCommentPresenter(StoreCommentView view) {
        this.view = view;

        this.request = new StoreRoomCommentPresenter(this, this.view.getContext());
    }

    public void loadComments(int roomId, int pageIndex) {
        ApiRequests.getRatingList(281, roomId, pageIndex, 20, request);
    }

    @Override
    public void showComments(StoreRoomCommentList comments) {
        view.showComments(comments);
    }

    @Override
    public void onCommentError(String errorMsg) {
        view.showError(errorMsg);
    }
}
