/*
 * Sends one submission request through ApiRequests and passes the result to a LocationView. The
 * constructor builds a CheckPresenter loader with this object as its callback target and the
 * view's context. The loader goes with each request, and the two overrides below move a success or
 * a failure message back onto the view.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.CheckPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.LocationView;

import java.util.List;

public class BookingPresenter implements CheckPresenter.CheckView {
    private LocationView view;
    private CheckPresenter loader;

    public BookingPresenter(LocationView view) {
        this.view = view;
        loader = new CheckPresenter(this, view.getContext());
    }

    public void requestBookingList(int status, int listId, int Id, int uid, String state, String area, String level, List<Integer> commitIds, List<Integer> cleanIds, List<Integer> moveIds, List<String> washNames, boolean bookingMark) {
        // Sends the fixed leading code 262, then every parameter in the order it was received. The
        // same ApiRequests method is used elsewhere with code 132.
        ApiRequests.submitRoomComment(262, status, listId, Id, uid, state, area, level, commitIds, cleanIds, moveIds, washNames, bookingMark, loader);
    }

    @Override
    public void onSuccess262() {
        view.showLocating();
    }

    @Override
    public void onSubmitCommentFailed(String message) {
        view.showError(message);
    }
}
