package com.taldevex.xbed.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串工具类
 */
public final class StringUtil {

    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+(\\.\\d*)?");

    private StringUtil() {
    }

    /**
     * True for null and "". Whitespace counts as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为金额数字
     * Digits with an optional decimal part, so "12", "12.5" and "12." (still being typed) pass,
     * while "", "-3" and "1,000" do not.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMBER_PATTERN.matcher(str).matches();
    }

    /**
     * 拼接列表，如["a","b"]得到"a,b"
     * A null or empty list gives "".
     */
    public static String joinList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * 正则匹配(忽略大小写)
     * regex is searched anywhere in input, so a leading "^" anchors it at the start: "^jing"
     * matches "Jingzhou" but not "Beijing". Null input, and a regex that does not compile (user
     * text with a stray "(" or "["), give false.
     */
    public static boolean matches(String regex, String input) {
        if (regex == null || input == null) {
            return false;
        }
        try {
            return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input).find();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /**
     * 分段着色文字
     * texts[i] is shown in the color resource colorIds[i]; both arrays need the same length.
     */
    public static CharSequence buildColoredHtml(Context context, int[] colorIds, String[] texts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                continue;
            }
            int start = builder.length();
            builder.append(texts[i]);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIds[i])),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
