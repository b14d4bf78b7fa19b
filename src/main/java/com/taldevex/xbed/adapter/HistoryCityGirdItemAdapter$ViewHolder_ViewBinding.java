/*
 * Binds the single city TextView of a HistoryCityGirdItemAdapter.ViewHolder and clears it on
 * unbind. The lookup fails if no TextView with that id exists under the source view. A second
 * unbind throws because the target is already null.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class HistoryCityGirdItemAdapter$ViewHolder_ViewBinding
    implements Unbinder {
    private HistoryCityGirdItemAdapter.ViewHolder target;

    @UiThread
    public HistoryCityGirdItemAdapter$ViewHolder_ViewBinding(
        HistoryCityGirdItemAdapter.ViewHolder target,
        View source) {
        this.target = target;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryCityGirdItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mCity = null;
    }
}
