/*
 * Fills and clears the single title field of SelectCouponAdapter's disabled-coupons header row.
 * The constructor fails at once if tv_title is missing from the layout or is not a TextView.
 * unbind nulls the field and the stored holder, and a second call throws IllegalStateException.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SelectCouponAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
    private SelectCouponAdapter.ViewHolderTitle target;

    @UiThread
    public SelectCouponAdapter$ViewHolderTitle_ViewBinding(SelectCouponAdapter.ViewHolderTitle
                                                                   target, View source) {
        this.target = target;
        target.mTvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponAdapter.ViewHolderTitle target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
        }
    }
}
