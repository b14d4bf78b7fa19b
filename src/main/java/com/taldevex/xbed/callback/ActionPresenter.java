/*
 * Relays the onSuccess116 and onFailure116 hooks of ResponseHandler to an ActionView, passing the
 * failure message through unchanged.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

public class ActionPresenter extends ResponseHandler {

    private ActionView view;

    public ActionPresenter(ActionView view, Context context) {
        super(context);

        this.view = view;
    }

    @Override
    protected void onSuccess116() {
        view.onAction();
    }

    @Override
    protected void onFailure116(String message) {
        view.onMessage(message);
    }

    /**
     * Implemented by the screen: onAction takes the success, which carries no data, and onMessage
     * takes the failure text.
     */
    public interface ActionView {
        void onAction();

        void onMessage(String message);
    }
}
