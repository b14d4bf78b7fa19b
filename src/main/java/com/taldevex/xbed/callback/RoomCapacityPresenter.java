/*
 * Turns collect-related responses into View2 updates. Count changes and room collect toggles both
 * land in showCount, and store and room collect failures go to separate error methods. Page-index
 * changes go to onPageChanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class RoomCapacityPresenter extends ResponseHandler {
    private View2 view;

    public RoomCapacityPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    /**
     * The count is forwarded unchanged, so showCount sees raw counts from here but only 1 or 0
     * from the toggle hook.
     */
    @Override
    protected void onCountChanged(int count) {
        view.showCount(count);
    }

    /**
     * A room collect (96) answers with the room's new state, passed on as a count of 1 or 0.
     */
    @Override
    protected void onFavoriteToggled(boolean collected) {
        view.showCount(collected ? 1 : 0);
    }

    @Override
    protected void onCollectStoreFailed(String msg) {
        view.onCollectStoreError(msg);
    }

    @Override
    protected void onCollectRoomFailed(String msg) {
        view.onCollectRoomError(msg);
    }

    @Override
    protected void onPageIndexChanged(int pageIndex) {
        view.onPageChanged(pageIndex);
    }

    public interface View2{
        void showCount(int count);
        void onCollectRoomError(String msg);
        void onCollectStoreError(String msg);
        void onPageChanged(int pageIndex);
    }
}
