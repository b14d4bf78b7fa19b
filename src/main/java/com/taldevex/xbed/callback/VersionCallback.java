/*
 * Passes version information, or the error text of onFailure114, from ResponseHandler overrides to
 * a Listener that shows the version or a warning.
 */
package com.taldevex.xbed.callback;

import android.content.Context;

import com.taldevex.xbed.bean.VersionInfo;

public class VersionCallback extends ResponseHandler {

    public interface Listener {
        void showVersion(VersionInfo version);

        void showWarning(String message);
    }

    private Listener listener;

    /**
     * Every override dereferences the listener, so it has to be non-null.
     */
    public VersionCallback(Listener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void showVersion(VersionInfo version) {
        listener.showVersion(version);
    }

    @Override
    protected void onFailure114(String errorText) {
        listener.showWarning(errorText);
    }

}

//end of class
