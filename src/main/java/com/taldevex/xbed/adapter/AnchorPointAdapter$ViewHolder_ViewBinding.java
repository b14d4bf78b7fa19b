/*
 * Binds the single tv text view of an AnchorPointAdapter.ViewHolder row and clears it again on
 * unbind. The lookup throws if the id is missing or the view is not a TextView. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class AnchorPointAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AnchorPointAdapter.ViewHolder target;

    @UiThread
    public AnchorPointAdapter$ViewHolder_ViewBinding(AnchorPointAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorPointAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
    }

}
