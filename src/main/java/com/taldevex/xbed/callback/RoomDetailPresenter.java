/*
 * Relays room detail results from ResponseHandler to a RoomDetailView: the detail itself, two
 * failures and page index changes. A favorite toggle is folded into the same view method that
 * handles a page change.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.RoomDetailInfo;

public class RoomDetailPresenter extends ResponseHandler {
    private static final String TAG = RoomDetailPresenter.class.getSimpleName();
    private RoomDetailView view;

    public RoomDetailPresenter(RoomDetailView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onRoomDetailFailed(String message) {
        view.onRoomDetailFailed(message);
    }

    @Override
    protected void showRoomDetail(RoomDetailInfo roomDetailInfo) {
        view.showRoomDetail(roomDetailInfo);
    }

    @Override
    protected void onCollectRoomFailed(String message) {
        view.onCollectRoomFailed(message);
    }

    /**
     * A room collect (96) answers with the room's new state, handed on as a status of 1 or 0.
     */
    @Override
    protected void onFavoriteToggled(boolean collected) {
        // Both a toggle and a page change arrive through onPageIndexChanged; for example,
        // collected true reaches the view as 1 and false as 0.
        view.onPageIndexChanged(collected ? 1 : 0);
    }

    @Override
    protected void onPageIndexChanged(int position) {
        view.onPageIndexChanged(position);
    }

    /**
     * A screen implements all four methods, and failure messages are passed on as received.
     */
    public interface RoomDetailView {
        void onRoomDetailFailed(String msg);

        void showRoomDetail(RoomDetailInfo roomDetailInfo);

        void onCollectRoomFailed(String message);

        void onPageIndexChanged(int position);
    }
}
