package com.taldevex.xbed.utils;

import android.app.Activity;

import com.taldevex.xbed.component.dialog.SelectDialog;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;

import java.util.List;

/**
 * 对话框工具类
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 城市选择对话框
     * Lists cities with selectedCity marked. On a tap the listener gets the dialog and the tapped
     * item view, whose tag is the city name; the listener closes the dialog.
     */
    public static void showCityDialog(Activity activity, List<String> cities, String selectedCity,
                                      SelectDialog.OnItemSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new SelectDialog(activity, cities, selectedCity, listener).show();
    }

    /**
     * 单按钮提示对话框
     * The ids are string resources for title, message and button (0 for none); tag names the
     * dialog fragment so a second call does not stack another one.
     */
    public static void showDialogByResIdsWithTag(Activity activity, int titleId, int messageId, int confirmId,
                                                 String tag, DialogCallbacks.OnDialogClickListener listener) {
        DialogHelper.showDialogByResIdsWithTag(activity, titleId, messageId, confirmId, tag, listener);
    }
}
