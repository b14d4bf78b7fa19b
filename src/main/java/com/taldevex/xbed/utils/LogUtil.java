/*
 * Writes messages to logcat in pieces of at most maxChunkLength characters, so a long text is
 * spread over several entries. The five two-argument methods share one loop and differ only in log
 * level; each one-argument form uses the tag "LogUtil".
 */
package com.taldevex.xbed.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Checked by every two-argument method; nothing in this class changes it.
     */
    private static boolean enabled = true;
    //定义每一行的长度为2000
    private static int maxChunkLength = 2000;

    /**
     * 以级别 VERBOSE 输出日志
     *
     * @param msg The message you would like logged.
     */
    public static void verbose(String msg) {
        verbose("LogUtil", msg);
    }

    /**
     * 以级别 VERBOSE 输出日志
     */
    public static void verbose(String tag, String msg) {
        // Chunk i covers [i·2000, (i+1)·2000) and is logged under tag + i, so even a short message
        // gets tag "LogUtil0". For 4500 characters: 0–2000 as tag0, 2000–4000 as tag1, then 4500 >
        // 6000 fails and 4000–4500 goes out as tag2.
        if (enabled) {
            String mString = msg;
            // A null msg throws NullPointerException here; an empty one logs a single empty entry.
            int strLength = mString.length();
            int start = 0;
            int end = maxChunkLength;
            // At most 100 chunks (200000 characters) are written; anything past that is dropped
            // without notice.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.v(tag + i, mString.substring(start, end));
                    start = end;
                    end = end + maxChunkLength;
                } else {
                    Log.v(tag + i, mString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * 以级别 DEBUG 输出日志
     *
     * @param msg The message you would like logged.
     */
    public static void debug(String msg) {
        debug("LogUtil", msg);
    }

    /**
     * 以级别 DEBUG 输出日志
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            String mString = msg;
            int strLength = mString.length();
            int start = 0;
            int end = maxChunkLength;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.d(tag + i, mString.substring(start, end));
                    start = end;
                    end = end + maxChunkLength;
                } else {
                    Log.d(tag + i, mString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * 以级别 INFO 输出日志
     *
     * @param msg The message you would like logged.
     */
    public static void info(String msg) {
        info("LogUtil", msg);
    }

    /**
     * 以级别 INFO 输出日志
     */
    public static void info(String tag, String msg) {
        // Same chunk loop at INFO level; any change to chunking must be repeated in all five
        // methods.
        if (enabled) {
            String mString = msg;
            int strLength = mString.length();
            int start = 0;
            int end = maxChunkLength;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.i(tag + i, mString.substring(start, end));
                    start = end;
                    end = end + maxChunkLength;
                } else {
                    Log.i(tag + i, mString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * 以级别 WARN 输出日志
     *
     * @param msg The message you would like logged.
     */
    public static void warn(String msg) {
        warn("LogUtil", msg);
    }

    /**
     * 以级别 WARN 输出日志
     */
    public static void warn(String tag, String msg) {
        if (enabled) {
            String mString = msg;
            int strLength = mString.length();
            int start = 0;
            int end = maxChunkLength;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.w(tag + i, mString.substring(start, end));
                    start = end;
                    end = end + maxChunkLength;
                } else {
                    Log.w(tag + i, mString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * 以级别 ERROR 输出日志
     *
     * @param msg The message you would like logged.
     */
    public static void error(String msg) {
        error("LogUtil", msg);
    }

    /**
     * 以级别 ERROR 输出日志
     */
    public static void error(String tag, String msg) {
        // ERROR-level copy of the loop; no Throwable is accepted, so a stack trace must be put
        // into msg by the caller.
        if (enabled) {
            String mString = msg;
            int strLength = mString.length();
            int start = 0;
            int end = maxChunkLength;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.e(tag + i, mString.substring(start, end));
                    start = end;
                    end = end + maxChunkLength;
                } else {
                    Log.e(tag + i, mString.substring(start, strLength));
                    break;
                }
            }
        }
    }

}
