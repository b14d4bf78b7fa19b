/*
 * Holds the arguments every dialog in this package reads. onCreate copies the title, message,
 * cancelable flag, layout resource and a serializable payload from the arguments bundle into
 * protected fields. onAttach keeps the host activity as the context. Subclasses extend
 * loadArguments to read their own keys and can use all the fields from then on.
 */
package com.taldevex.xbed.component.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 基于 DialogFragment 的 DialogFragment 基类.
 *
 */
public class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected boolean dismissed;

    // 参数
    protected CharSequence title;
    protected CharSequence message;
    protected Serializable extraData;
    protected int layoutId;
    protected boolean cancelable;

    /**
     * Expects an arguments bundle. A missing key leaves its field null, except cancelable, which
     * becomes false, and layoutId, which becomes 0.
     */
    protected void loadArguments(Bundle args) {
        title = args.getCharSequence("extra_dialog_title");
        message = args.getCharSequence("extra_dialog_message");
        cancelable = args.getBoolean("extra_dialog_cancelable", false);
        layoutId = args.getInt("extra_dialog_resource", 0);
        extraData = args.getSerializable("extra_dialog_serializable");
    }

    @Override
    public Context getContext() {
        // Returns the activity stored in onAttach, so it is null until the fragment is attached.
        return context;
    }

//----------------------------------------生命周期---------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A cancel (back press or outside touch) already reaches onCancel and then dismisses the
        // fragment: the platform DialogFragment holds the dialog's cancel and dismiss listeners.
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments load before super.onCreate, so code that runs later in onCreate already sees
        // the fields. For example, setCancelable in CustomDialogFragment reads the cancelable
        // flag.
        loadArguments(getArguments());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
