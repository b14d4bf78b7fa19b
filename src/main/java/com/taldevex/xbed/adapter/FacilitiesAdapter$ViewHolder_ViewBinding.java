/*
 * Binds the image and text views of a FacilitiesAdapter.ViewHolder to its fields and clears them
 * on unbind. The constructor finds both views under the source view by id and type. unbind may run
 * once, after which the holder keeps no view references.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class FacilitiesAdapter$ViewHolder_ViewBinding
    implements Unbinder {
    private FacilitiesAdapter.ViewHolder target;

    @UiThread
    public FacilitiesAdapter$ViewHolder_ViewBinding(
        FacilitiesAdapter.ViewHolder target,
        View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FacilitiesAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeat unbind fails at the null check.
        this.target = null;

        target.mImage = null;
        target.mTv = null;
    }
}
