/*
 * Forwards cleaning-order outcomes from overridden ResponseHandler hooks to a View2 callback,
 * mapping each hook to one view method. None of these overrides calls the inherited
 * implementation, so any base behaviour for these hooks is replaced.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.CleanOrder;

public class CleanOrderPresenter extends ResponseHandler {
    private View2 view;

    public CleanOrderPresenter(View2 view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void showCleanOrder(CleanOrder order) {
        view.showCleanOrder(order);
    }

    /**
     * This return-code hook carries no message, so the view only receives a signal that the code
     * occurred.
     */
    @Override
    protected void onRetCode72020021() {
        view.onRetCodeError();
    }

    @Override
    protected void onSuccess102() {
        view.onCleanSuccess();
    }

    @Override
    protected void onFailure102(String msg) {
        view.onCleanFailure(msg);
    }

    public interface View2{
        void showCleanOrder(CleanOrder order);
        void onCleanFailure(String s);
        void onCleanSuccess();
        void onRetCodeError();
    }
}
