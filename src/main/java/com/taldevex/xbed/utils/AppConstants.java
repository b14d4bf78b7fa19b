package com.taldevex.xbed.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用常量
 */
public final class AppConstants {

    /**
     * The backend address is a setting, not a fixed host: it comes from the system property
     * "xbed.backend" and defaults to a server on this machine, http://127.0.0.1:18080/xbed. Both
     * network layers use it (HttpRequestHandler through API_BASE_URL, Retrofit through
     * HttpManager.init in AppApplication), and the web pages below are served by the same host.
     * No trailing '/'.
     */
    public static final String BACKEND_URL = trimSlash(System.getProperty("xbed.backend", "http://127.0.0.1:18080/xbed"));

    /**
     * API base of the HttpURLConnection layer, ending in '/': HttpRequestHandler prepends it to
     * relative paths, so "api/app/findVersion" goes to BACKEND_URL + "/api/app/findVersion".
     * Also the Retrofit base URL, which must end in '/'.
     */
    public static final String API_BASE_URL = BACKEND_URL + "/";

    /** 常见问题 (FAQ / help) page */
    public static final String FAQ_URL = BACKEND_URL + "/pages/faq.html";

    /** Xdollar 规则 page */
    public static final String XDOLLAR_RULES_URL = BACKEND_URL + "/pages/xdollar-rules.html";

    /** Prefix for relative image paths: "a.jpg" becomes BACKEND_URL + "/files/a.jpg" */
    public static final String FILE_URL_PREFIX = BACKEND_URL + "/files/";

    /** Room share link; callers append "roomId=..&rentType=.." */
    public static final String SHARE_ROOM_URL = BACKEND_URL + "/pages/room.html?";

    /** Room-type share link; callers append "channelHotelId=..&roomTypeId=.." */
    public static final String shareBaseUrl = BACKEND_URL + "/pages/room-type.html?";

    /** Store share link; callers append "channelHotelId=.." */
    public static final String SHARE_HOTEL_URL = BACKEND_URL + "/pages/store.html?";

    /** Default page of the licensing agreement, until the server sends its own */
    public static final String LICENSING_AGREEMENT_URL = BACKEND_URL + "/pages/agreement.html";

    /** Default page of the short-rent rules, until the server sends its own */
    public static final String SHORT_RENT_RULE_URL = BACKEND_URL + "/pages/short-rent-rules.html";

    /** 下载完成的安装包 */
    public static final String appApkPath = downloadDir() + "xbed.apk";

    /** 下载中的临时文件 */
    public static final String appTmpPath = downloadDir() + "xbed.apk.tmp";

    /** 128.0 -> "128" */
    public static final DecimalFormat noDecimalFormat = new DecimalFormat("0");

    /** 4.5 -> "4.5", 4.0 -> "4.0" */
    public static final DecimalFormat shortDecimalFormat = new DecimalFormat("0.0");

    /** Scores on the store room evaluation page: 4.5 -> "4.5" */
    public static final DecimalFormat oneDecimalFormatAlt = new DecimalFormat("0.0");

    /** 123.4 -> "123.40" */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    private AppConstants() {
    }

    private static String trimSlash(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The app's own external download dir (no storage permission needed). Before the application
     * exists, or without external storage, it falls back to "xbed" on the external storage root.
     */
    private static String downloadDir() {
        File dir = null;
        AppApplication application = AppApplication.getInstance();
        if (application != null) {
            dir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "xbed");
        }
        return dir.getPath() + File.separator;
    }
}
