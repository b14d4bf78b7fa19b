/*
 * Connects a CodeView to one delete request. The ActionPresenter loader is built with this object
 * as its callback target. A plain action callback closes the view's dialog, and a message callback
 * shows an error.
 */
package com.taldevex.xbed.presenter;

import com.taldevex.xbed.callback.ActionPresenter;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.view.CodeView;

public class PageLoadPresenter implements ActionPresenter.ActionView {
    private CodeView view;
    private ActionPresenter loader;

    public PageLoadPresenter(CodeView view) {
        this.view = view;
        loader = new ActionPresenter(this, view.getContext());
    }

    public void deleteCheckinPerson(int checkinPersonId, int infoId) {
        // Makes the same call as CheckinPresenter.deleteCheckinPerson, code 116, but its results
        // come back through this class's two callbacks.
        ApiRequests.delCheckinPerson(116, checkinPersonId, infoId, loader);
    }

    @Override
    public void onAction() {
        view.dismissDialog();
    }

    @Override
    public void onMessage(String msg) {
        view.showError(msg);
    }
}
