package com.taldevex.xbed.utils;

/**
 * 字符串工具类
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and "". Whitespace counts as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
