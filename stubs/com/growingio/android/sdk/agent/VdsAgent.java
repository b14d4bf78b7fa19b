// Stand-in for GrowingIO's VdsAgent (com.growingio.android.sdk), which no registry serves: tracking calls do nothing; the show* calls and trackEditTextSilent do the real action.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * The instrumented code calls these in place of the platform calls. Tracking is dropped; calls
 * that replace a show() or getText() perform it, since they are the only place it happens.
 */
public class VdsAgent {

    private VdsAgent() {
    }

    // ---- tracking only: no-ops ----

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    /** The location is an AMapLocation; it is not read here. */
    public static void onLocationChanged(Object listener, Object location) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    // ---- calls that stand for the real action ----

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static AlertDialog showAlertDialogBuilder(AlertDialog.Builder builder) {
        return builder.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /** Returns the field's text, as EditText.getText() does. */
    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }
}
