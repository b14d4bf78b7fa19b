package com.taldevex.xbed.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 * Days travel through the app as "yyyy-MM-dd" strings (request dates, calendar keys, intent
 * extras) and as epoch milliseconds (server timestamps). Every method uses the device time zone.
 * SimpleDateFormat is not thread-safe, so each call makes its own.
 */
public final class DateUtils2 {

    private static final String TAG = "DateUtils2";

    /**
     * The day format of requests, calendar keys and intent extras, e.g. 2018-05-01.
     */
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils2() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 解析"yyyy-MM-dd"日期
     * The result is midnight of that day. A null, empty or malformed text gives null.
     */
    public static Date parseDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return format(DAY_PATTERN).parse(date);
        } catch (ParseException e) {
            Log.w(TAG, "parseDate: " + date, e);
            return null;
        }
    }

    /**
     * Comment dates: epoch milliseconds shown as "yyyy-MM-dd".
     */
    public static String parseDate(long millis) {
        return formatDateWith(millis, DAY_PATTERN);
    }

    /**
     * 日期转"yyyy-MM-dd"
     * The result compares equal to the day strings the screens keep, so a null date gives "".
     */
    public static String formatDate(Date date) {
        return date == null ? "" : format(DAY_PATTERN).format(date);
    }

    public static String formatDate(long millis) {
        return formatDateWith(millis, DAY_PATTERN);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDateWith(millis, pattern);
    }

    public static String formatIsoDate(Date date) {
        return formatDate(date);
    }

    /**
     * Server timestamps become the day string the screens pass on, e.g. to getNextDay.
     */
    public static String formatMillis(long millis) {
        return formatDateWith(millis, DAY_PATTERN);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatDateWith(millis, pattern);
    }

    public static String formatDateWith(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    public static String formatDateWith(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * Re-formats a "yyyy-MM-dd" day, e.g. ("2018-05-01", "MM.dd") gives "05.01". A text that does
     * not parse is returned as it is.
     */
    public static String formatDateString(String date, String pattern) {
        Date parsed = parseDate(date);
        return parsed == null ? date : format(pattern).format(parsed);
    }

    public static String formatDateString(long millis, String pattern) {
        return formatDateWith(millis, pattern);
    }

    /**
     * 消息时间，如"2018-05-01 14:30"
     */
    public static String formatDateTime(long millis) {
        return formatDateWith(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 入住日期，如"2018.05.01"
     * Two timestamps of the same day give equal texts, which is how callers tell whether the
     * check-out falls on the server's current day.
     */
    public static String strTimeFormat(long millis) {
        return formatDateWith(millis, "yyyy.MM.dd");
    }

    /**
     * "yyyy-MM-dd" shown as "MM月dd日", e.g. "2018-05-01" gives "05月01日".
     */
    public static String formatMonthDay(String date) {
        return formatDateString(date, "MM月dd日");
    }

    public static String formatMonthDayMillis(long millis) {
        return formatDateWith(millis, "MM月dd日");
    }

    public static String formatSlashDate(long millis) {
        return formatDateWith(millis, "yyyy/MM/dd");
    }

    /**
     * 入住区间，如"05/01-05/03  共2晚"
     */
    public static String formatDateRange(long checkinMillis, long checkoutMillis, int nights, String pattern) {
        return String.format(Locale.CHINA, "%s-%s  共%d晚", formatDateWith(checkinMillis, pattern),
                formatDateWith(checkoutMillis, pattern), nights);
    }

    /**
     * The calendar key ("yyyy-MM-dd") of the day before date.
     */
    public static String formatYesterday(Date date) {
        return formatDate(addDays(date, -1));
    }

    /**
     * 路线耗时，如"1小时20分钟"、"35分钟"
     * @param seconds 耗时(秒)
     */
    public static String formatHoursMinutes(long seconds) {
        long minutes = (seconds + 59) / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /**
     * 营业日期
     * Today on the device as "yyyy-MM-dd"; screens fall back to it when the server time is not
     * known.
     */
    public static String getBusinessDate() {
        return formatDate(new Date());
    }

    /**
     * The "yyyy-MM-dd" day after date, e.g. "2018-05-31" gives "2018-06-01". A text that does not
     * parse is returned as it is.
     */
    public static String getNextDay(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? date : formatDate(addDays(parsed, 1));
    }

    /**
     * The same time of day, one calendar day later.
     */
    public static Date getTomorrow(Date date) {
        return addDays(date, 1);
    }

    private static Date addDays(Date date, int days) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 间隔天数(入住晚数)
     * Calendar days from start to end, whatever the times of day: 05-01 23:00 to 05-02 08:00 is
     * one night. Negative when end is before start, 0 when either is null.
     */
    public static int daysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Rounding absorbs a daylight-saving hour between the two midnights.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY_MILLIS);
    }

    /**
     * Nights between two "yyyy-MM-dd" days, e.g. "2018-05-01" to "2018-05-03" gives 2.
     */
    public static int daysBetweenStrings(String start, String end) {
        return daysBetween(parseDate(start), parseDate(end));
    }

    /**
     * Whether day a ("yyyy-MM-dd") is earlier than day b. An unparsable day gives false.
     */
    public static boolean isBefore(String a, String b) {
        Date first = parseDate(a);
        Date second = parseDate(b);
        return first != null && second != null && first.before(second);
    }

    public static boolean isSameDay(Date a, Date b) {
        return a != null && b != null && startOfDay(a) == startOfDay(b);
    }

    /**
     * "周一".."周日" for a "yyyy-MM-dd" day; "" when it does not parse.
     */
    public static String getWeekday(String date) {
        return weekdayOf(parseDate(date));
    }

    public static String weekdayOfString(String date) {
        return weekdayOf(parseDate(date));
    }

    public static String weekdayOfMillis(long millis) {
        return weekdayOf(new Date(millis));
    }

    private static String weekdayOf(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
