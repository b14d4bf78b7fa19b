/*
 * Sends lodger-related requests (head image update, home page info and client id update) through
 * ApiRequests, using a loader that is given this object as its callback target. Each override
 * passes a loaded lodger, a failure message, a success signal or a pair of counts to the matching
 * LodgerEditView method.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.LodgerEditView;

public class LodgerPresenter implements com.taldevex.xbed.callback.LodgerPresenter.LodgerView {
    private LodgerEditView view;
    private com.taldevex.xbed.callback.LodgerPresenter loader;

    public LodgerPresenter(LodgerEditView view) {
        this.view = view;
        loader = new com.taldevex.xbed.callback.LodgerPresenter(this, view.getContext());
    }

    public void updateHeadImage(String headImage) {
        // Only the head image value is sent, with code 71. onSuccess71 and onFailure71 below are
        // its result paths by name.
        ApiRequests.updateUserInfo(71, headImage, loader);
    }

    public void loadHomePageInfo() {
        ApiRequests.getHomePageInfo(115, loader);
    }

    public void updateClientId(String clientId) {
        ApiRequests.updateClientId(129, clientId, loader);
    }

    @Override
    public void showLodger(LodgerInfo lodgerInfo) {
        view.showLodger(lodgerInfo);
    }

    @Override
    public void onFailure71(String saveError) {
        view.showSaveError(saveError);
    }

    @Override
    public void onFailure80(String deleteError) {
        view.showDeleteError(deleteError);
    }

    @Override
    public void onFailure115(String lodgerError) {
        view.showError(lodgerError);
    }

    @Override
    public void onSuccess71() {
        view.showEmpty();
    }

    @Override
    public void onRangeChanged(int listSize, int ignoreCount) {
        // Both counts go to the view unchanged. This presenter neither checks their range nor
        // combines them.
        view.updateCounts(listSize, ignoreCount);
    }
}
