/*
 * Writes debug-level messages to the Android log under the "TimesSquare" tag, but only while
 * AppConfig.DEBUG is true.
 */
package com.taldevex.xbed.component.timessquare;

import android.util.Log;

import com.taldevex.xbed.AppConfig;

/**
 * 调试工具类
 */

final class DebugLog {

    public static void debug(String message) {
        if (AppConfig.DEBUG) {
            Log.d("TimesSquare", message);
        }
    }

    public static void debugFormat(String format, Object... args) {
        // The check comes before String.format, so no formatting work is done when debugging is
        // off.
        if (AppConfig.DEBUG) {
            debug(String.format(format, args));
        }
    }
}
