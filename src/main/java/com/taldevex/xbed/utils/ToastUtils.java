/*
 * Shows short toasts from a string or a string resource, and does nothing when the context is
 * null.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * A null context or message shows nothing.
     */
    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the context is checked; a resId that names no string resource makes Toast.makeText
     * throw.
     */
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
