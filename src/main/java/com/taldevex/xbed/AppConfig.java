/*
 * Build-wide constants read as static fields: a debug flag that is true, the package name, build
 * type, channel, version code 14 and an empty string.
 */
package com.taldevex.xbed;

/**
 * 构建配置常量
 */
public final class AppConfig {

	public static final boolean DEBUG = Boolean.parseBoolean("true");

    public final static String PACKAGE_NAME = "com.taldevex.xbed";
    public final static String BUILD_TYPE = "release";
    public final static String CHANNEL = "xbed";
    public final static int VERSION_CODE = 14;

    public final static String EMPTY_STRING = "";

}
