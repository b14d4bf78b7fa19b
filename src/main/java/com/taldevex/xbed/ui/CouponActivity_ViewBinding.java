/*
 * Binds CouponActivity's view fields and click handlers to views found inside a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Each required lookup throws an exception naming the field or method if the id is
 * absent or the view has the wrong type. The loading view, right title button and back button
 * forward clicks to target.onViewClicked through debouncing listeners. Those views are kept so
 * that unbind can remove the listeners.
 */
package com.taldevex.xbed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;
import com.taldevex.xbed.component.CustomTitleBar;
import com.taldevex.xbed.component.FailedAndNoDataView;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;
    /**
     * Kept only so that unbind can clear their click listeners.
     */
    private View rightButtonView, backButtonView;

    /**
     * The loading view is kept for the same reason, since it has both a field binding and a click
     * listener.
     */
    private View loadingViewBinding;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", CustomTitleBar.class);
        target.mRgChange = Utils.findRequiredViewAsType(source, R.id.rg_change, "field 'mRgChange'", RadioGroup.class);
        target.mCouponRadio = Utils.findRequiredViewAsType(source, R.id.coupon_radio, "field 'mCouponRadio'", RadioButton.class);
        target.mActivityRadio = Utils.findRequiredViewAsType(source, R.id.activity_radio, "field 'mActivityRadio'", RadioButton.class);
        View view = Utils.findRequiredView(source, R.id.view_loading, "field 'mViewLoading' and method 'onViewClicked'");
        target.mViewLoading = Utils.castView(view, R.id.view_loading, "field 'mViewLoading'", FailedAndNoDataView.class);
        loadingViewBinding = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields and listeners are bound in one pass. A failed lookup throws part-way through,
        // leaving earlier fields already assigned.
        target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mLvCoupon'", RecyclerView.class);
        target.mLvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'mLvActivity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // unbind may run only once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.mTitleLayout = null;
        target.mRgChange = null;
        target.mCouponRadio = null;
        target.mActivityRadio = null;
        target.mViewLoading = null;
        target.mLvCoupon = null;
        target.mLvActivity = null;

        // Listeners are removed so that the views no longer hold the activity through the captured
        // target.
        loadingViewBinding.setOnClickListener(null);
        loadingViewBinding = null;

        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
