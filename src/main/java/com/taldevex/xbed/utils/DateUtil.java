package com.taldevex.xbed.utils;

import java.util.Date;

/**
 * 日期工具类(房间列表页)
 * The same "yyyy-MM-dd" days as DateUtils2, which does the work.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Today on the device as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return DateUtils2.formatDate(new Date());
    }

    /**
     * A "yyyy-MM-dd" day at midnight; null when it does not parse.
     */
    public static Date parseDate(String date) {
        return DateUtils2.parseDate(date);
    }

    public static String formatDate(Date date, String pattern) {
        return DateUtils2.formatDateWith(date, pattern);
    }
}
