/*
 * Binds the tv_item text view of an AreaListAdapter.ViewHolder and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a TextView. unbind nulls target first, so calling
 * it a second time throws IllegalStateException.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class AreaListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AreaListAdapter.ViewHolder target;

    @UiThread
    public AreaListAdapter$ViewHolder_ViewBinding(AreaListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvItem = null;
    }

}
