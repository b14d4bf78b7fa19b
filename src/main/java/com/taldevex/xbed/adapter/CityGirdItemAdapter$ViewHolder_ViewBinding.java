/*
 * Binds the city text view of a CityGirdItemAdapter.ViewHolder and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a TextView. unbind nulls target first, so calling
 * it twice throws IllegalStateException.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class CityGirdItemAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CityGirdItemAdapter.ViewHolder target;

    @UiThread
    public CityGirdItemAdapter$ViewHolder_ViewBinding(CityGirdItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityGirdItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCity = null;
    }

}
