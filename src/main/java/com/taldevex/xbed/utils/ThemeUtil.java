/*
 * Resolves the app's primary color resource into a color int through ContextCompat, which works
 * across API levels.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.taldevex.xbed.R;

/**
 * 主题工具类
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    /**
     * 主题色，用于选中状态的文字
     */
    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.color_primary);
    }
}
