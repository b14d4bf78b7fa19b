/*
 * Base for dialogs built from a layout resource passed in the arguments. onCreateView inflates the
 * layout, lets xUtils inject @ViewInject fields and bind @Event methods on the subclass, then
 * calls initView with the root view. Subclasses override isFullWidth and isBottomGravity to shape
 * the window in onActivityCreated. Buttons routed through createClickListener reach the
 * OnDialogClickListener that the caller set.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;

import org.xutils.x;

/**
 * 自定义界面和布局的 DialogFragment 基类.
 *
 */
public abstract class CustomDialogFragment extends BaseDialogFragment {


    // 参数
    protected CharSequence subtitle;
    protected CharSequence hintText;
    /**
     * The listener is read at click time, so it can be set at any point before a tap.
     */
    protected DialogCallbacks.OnDialogClickListener listener;

    public void setListener(DialogCallbacks.OnDialogClickListener listener) {
        this.listener = listener;
    }

    protected boolean isBottomGravity() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void initStyle() {
        setStyle(0, R.style.BaseDialog);
    }

    protected void onButtonClick(View v) {
        // do nothing
    }

    protected View.OnClickListener createClickListener(final View anchor) {
        return new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener a tap just closes the dialog. With one, the dialog stays open
                // and the listener decides, after the onButtonClick hook has run.
                if (listener == null) {
                    dismiss();
                } else {
                    onButtonClick(v);
                    listener.onDialogClick(CustomDialogFragment.this, v, anchor);
                }
            }
        };
    }

    protected boolean isFullWidth() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after super so the dialog window exists. Width matches the parent and height wraps
        // the content unless a subclass returns false from isFullWidth.
        super.onActivityCreated(savedInstanceState);
        if (isFullWidth()) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
        if (isBottomGravity()) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the flag that loadArguments read in the base onCreate. It defaults to false, so a
        // dialog can't be cancelled unless its arguments say so.
        setCancelable(cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId, container);
        // Injection must come before initView, because subclasses use the injected fields and
        // receive this root view as the anchor.
        x.view().inject(this, rootView);
        initView(rootView);
        return rootView;
    }

    protected abstract void initView(View anchor);
}
