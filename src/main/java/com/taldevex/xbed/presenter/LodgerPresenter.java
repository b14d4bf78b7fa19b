package com.taldevex.xbed.presenter;

import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.callback.LodgerLoader;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.LodgerEditView;

public class LodgerPresenter implements LodgerLoader.LodgerView {
    private LodgerEditView view;
    private LodgerLoader loader;

    public LodgerPresenter(LodgerEditView view) {
        this.view = view;
        loader = new LodgerLoader(this, view.getContext());
    }

    public void requestLodgerByName(String name) {
        ApiRequests.updateUserInfo(71, name, loader);
    }

    public void requestLodgerList() {
        ApiRequests.getHomePageInfo(115, loader);
    }

    public void requestLodgerInfo(String json) {
        ApiRequests.updateClientId(129, json, loader);
    }

    @Override
    public void showLodger(LodgerInfo lodgerInfo) {
        view.showLodger(lodgerInfo);
    }

    @Override
    public void showSaveError(String saveError) {
        view.showSaveError(saveError);
    }

    @Override
    public void showDeleteError(String deleteError) {
        view.showDeleteError(deleteError);
    }

    @Override
    public void showError(String lodgerError) {
        view.showError(lodgerError);
    }

    @Override
    public void showEmpty() {
        view.showEmpty();
    }

    @Override
    public void onRangeChanged(int listSize, int ignoreCount) {
        view.updateCounts(listSize, ignoreCount);
    }
}
