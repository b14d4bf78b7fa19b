/*
 * Process-wide mutable values, initially 0 and null, with no synchronization.
 */
package com.taldevex.xbed.utils;

public class GlobalState {
    public static int currentValue;
    public static String currentText;
}
