/*
 * Answers whether a package is installed by asking the package manager for its info and treating a
 * lookup failure as absent; the WeChat check applies this to a fixed package name through the
 * application instance.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装检测
 */
public final class AppInstallUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppInstallUtil() {
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null context or a null or empty name returns false without querying the package manager.
        if (context == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否安装微信
     */
    public static boolean isWeChatInstalled() {
        return isPackageInstalled(AppApplication.getInstance(), WECHAT_PACKAGE);
    }
}
