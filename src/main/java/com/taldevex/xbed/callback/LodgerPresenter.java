/*
 * Relays lodger results from ResponseHandler to a LodgerView: the lodger info, one success, three
 * numbered failures and a page change. Each override forwards its arguments directly and makes no
 * superclass call.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.LodgerInfo;

public class LodgerPresenter extends ResponseHandler {
    private LodgerView view;

    public LodgerPresenter(LodgerView view, Context context) {
        super(context);

        this.view = view;
    }

    /**
     * The handler's page change reaches the view as onRangeChanged, with position and itemCount
     * passed in the same order.
     */
    @Override
    protected void onPageChanged(int position, int itemCount) {
        view.onRangeChanged(position, itemCount);
    }

    @Override
    protected void showLodger(LodgerInfo info) {
        view.showLodger(info);
    }

    @Override
    protected void onFailure71(String message) {
        view.onFailure71(message);
    }

    @Override
    protected void onFailure80(String message) {
        view.onFailure80(message);
    }

    @Override
    protected void onSuccess71() {
        view.onSuccess71();
    }

    @Override
    protected void onFailure115(String message) {
        view.onFailure115(message);
    }

    /**
     * A screen implements all six methods; only onRangeChanged carries numbers rather than data or
     * a message.
     */
    public interface LodgerView {
        void showLodger(LodgerInfo info);

        void onSuccess71();

        void onFailure71(String message);

        void onFailure80(String message);

        void onFailure115(String message);

        void onRangeChanged(int position, int itemCount);
    }
}
