/*
 * Two shared timeout lengths in milliseconds: 10 and 15 seconds.
 */
package com.taldevex.xbed.cache;

public final class TimeoutConfig {
    public static final int SHORT_TIMEOUT_MS = 10 * 1000;
    public static final int LONG_TIMEOUT_MS = 15 * 1000;
}
