package com.taldevex.xbed.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式
 */
public class FormatUtils {

    /**
     * 两位小数，如199.00、0.50
     * Prices arrive in fen and are divided by 100 before formatting. DecimalFormat is not
     * thread-safe; this one is for the UI thread.
     */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
}
