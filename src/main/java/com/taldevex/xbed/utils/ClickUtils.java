/*
 * Static helpers shared across the app's screens. Three tap throttles each keep their own
 * synchronized timestamp. Every toast entry point funnels into one method that picks a context and
 * hops to the main thread. The sign, getSign and signParams methods copy their input into a
 * TreeMap and hash the sorted "k=v&..." string. The web-page, home-page and installer methods
 * start their intents through one guard that adds FLAG_ACTIVITY_NEW_TASK where needed and logs
 * failures instead of throwing. Many public methods are aliases that only delegate, so changing
 * the target changes every alias.
 */
package com.taldevex.xbed.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.taldevex.xbed.bean.AppInfo;
import com.taldevex.xbed.ui.MainActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 通用工具类: clicks, toasts, sizes, formats, validation, system intents and request signing.
 * Every member is static.
 */
public final class ClickUtils {

    private static final String TAG = "ClickUtils";

    /** Taps closer together than this count as one */
    private static final long FAST_CLICK_INTERVAL_MS = 500;
    /**
     * Window of isFastDoubleClick; it has its own timestamp field, so it and the 500 ms tap window
     * never block each other.
     */
    private static final long FAST_DOUBLE_CLICK_INTERVAL_MS = 800;
    /** Pushes of the same kind closer together than this are dropped */
    private static final long FAST_PUSH_INTERVAL_MS = 1000;

    /**
     * Exactly 11 digits with a leading 1: "12345678901" passes, a 10-digit number or one starting
     * with 2 fails.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Shape only: 15 digits, or 17 digits followed by a digit or X/x; no checksum or birth date is
     * examined.
     */
    private static final Pattern ID_NO_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /**
     * Five digits then a digit or X/x, the same tail the 18-character form above allows.
     */
    private static final Pattern ID_SUFFIX_PATTERN = Pattern.compile("^\\d{5}[\\dXx]$");
    /**
     * "1234" and "123456" pass; "123" and "12a4" fail.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("^\\d{4,6}$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Only the lengths 15, 18 or 20 of ASCII letters and digits pass; a 16- or 19-character id
     * fails.
     */
    private static final Pattern TAXPAYER_ID_PATTERN = Pattern.compile("^([0-9A-Za-z]{15}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20})$");

    /** Times of the last accepted tap; -1 means none yet. A clock behind it counts as a new tap. */
    private static long lastClickTime = -1;
    private static long lastDoubleClickTime = -1;
    /**
     * Kept apart from lastClickTime so push throttling and tap throttling don't interfere.
     */
    private static long lastPushTime = -1;

    private ClickUtils() {
    }

    //==============================================================================================
    // 点击
    //==============================================================================================

    /**
     * True when this tap follows the last accepted one within 500 ms; callers then ignore it.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the device
        // time cannot freeze or release the throttle.
        long now = SystemClock.elapsedRealtime();
        // Example: accepted at 1000 ms, tap at 1300 gives 300 < 500 and is rejected without moving
        // the mark; a tap at 1600 gives 600, is accepted and becomes the new mark. Steady tapping
        // therefore still lets one tap through per 500 ms.
        if (lastClickTime >= 0 && now > lastClickTime && now - lastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Used by the push service: true when the last accepted push came less than 1 s ago.
     */
    public static synchronized boolean isFastClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        // Example: pushes at 5000, 5400 and 6100 ms; the second is dropped (400 < 1000), the third
        // is accepted (1100).
        if (lastPushTime >= 0 && now > lastPushTime && now - lastPushTime < FAST_PUSH_INTERVAL_MS) {
            return true;
        }
        lastPushTime = now;
        return false;
    }

    /**
     * Same as isFastClick with an 800 ms window and its own clock.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // now > lastDoubleClickTime excludes an equal timestamp, so two taps in the same
        // millisecond are both treated as new.
        if (lastDoubleClickTime >= 0 && now > lastDoubleClickTime && now - lastDoubleClickTime < FAST_DOUBLE_CLICK_INTERVAL_MS) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    //==============================================================================================
    // Toast
    //==============================================================================================

    /**
     * Shows through the application context, so a finishing activity is not leaked, and from any
     * thread: off the main thread the toast is posted to it.
     */
    private static void toastOnMainThread(final Context context, final CharSequence text, final int resId) {
        // Falls back to the application singleton when the caller passes null or its application
        // context is null; with neither available the toast is dropped.
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            appContext = AppApplication.getInstance();
        }
        if (appContext == null) {
            return;
        }
        // The anonymous Runnable can only capture final locals, and appContext is reassigned
        // above, hence this copy.
        final Context toastContext = appContext;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Text takes precedence over the resource id; null text with id 0 shows nothing.
                if (text != null) {
                    Toast.makeText(toastContext, text, Toast.LENGTH_SHORT).show();
                } else if (resId != 0) {
                    Toast.makeText(toastContext, resId, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main looper, so background callers can use it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(Context context, CharSequence message) {
        // Empty text is filtered here, so every text alias below gets the same check.
        if (message == null || message.length() == 0) {
            return;
        }
        toastOnMainThread(context, message, 0);
    }

    public static void showToast(Context context, int resId) {
        // Passing resId 0 reaches the runnable but shows nothing, since it needs a non-zero id.
        toastOnMainThread(context, null, resId);
    }

    public static void showToast(CharSequence message) {
        showToast(AppApplication.getInstance(), message);
    }

    public static void showToast(int resId) {
        showToast(AppApplication.getInstance(), resId);
    }

    /**
     * toast, showMessage and showContextToast are aliases of showToast(Context, CharSequence) and
     * behave identically.
     */
    public static void toast(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showContextToast(Context context, String message) {
        showToast(context, message);
    }

    /**
     * showShortToast, showToastRes, showToastResId and showAppToast all end in showToast(Context,
     * int), always with LENGTH_SHORT.
     */
    public static void showShortToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastResId(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showAppToast(int resId) {
        showToast(AppApplication.getInstance(), resId);
    }

    //==============================================================================================
    // 尺寸
    //==============================================================================================

    private static float density(Context context) {
        // A null context falls back to the application; if that is also null the next line throws
        // NullPointerException.
        Context ctx = context != null ? context : AppApplication.getInstance();
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px, not 27.
        return (int) (dp * density(context) + 0.5f);
    }

    /**
     * dp2px and dip2px are plain aliases of dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Screen width in px */
    public static int getScreenWidth(Context context) {
        Context ctx = context != null ? context : AppApplication.getInstance();
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Context ctx = AppApplication.getInstance();
        // Looks up the framework's own status_bar_height dimen by name; 0 means the platform
        // defines none.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return ctx.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback of 25 dp at the current density, e.g. 25 × 3 + 0.5 = 75 px at density 3.
        return dpToPx(ctx, 25);
    }

    /**
     * Width the view wants when unconstrained; works before the view has been laid out.
     */
    public static int getViewWidth(View view) {
        // UNSPECIFIED with size 0 lets the view take its natural width regardless of any parent;
        // measure also overwrites the view's current measured size until the next layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    //==============================================================================================
    // 键盘
    //==============================================================================================

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 put no restriction on hiding, so the keyboard goes away whether it was
            // opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    //==============================================================================================
    // 格式化
    //==============================================================================================

    private static String formatFixed(double value, int digits) {
        // Locale.US keeps '.' as the decimal point in every device language; negative digits clamp
        // to 0, so digits -1 builds "%.0f" and 4.6 gives "5".
        return String.format(Locale.US, "%." + Math.max(digits, 0) + "f", value);
    }

    /** (4.0 + 5.0 + 4.5) / 3 with 1 digit -> "4.5" */
    public static String formatDecimal(double value, int digits) {
        return formatFixed(value, digits);
    }

    /**
     * formatGrade and formatNumber share formatFixed; a float widens to double first, so 0.1f with
     * 3 digits still prints "0.100".
     */
    public static String formatGrade(double grade, int digits) {
        return formatFixed(grade, digits);
    }

    public static String formatNumber(float value, int digits) {
        return formatFixed(value, digits);
    }

    /** Price in fen, shown short: 12800 -> "￥128", 12850 -> "￥128.5" */
    public static String formatPrice(int priceFen) {
        // "0.##" drops trailing zeros and keeps at most two decimals: 12875 fen -> 128.75 ->
        // "￥128.75", 12800 -> "￥128".
        return "￥" + new DecimalFormat("0.##").format(priceFen / 100.0);
    }

    /** Amount in fen with two decimals: 12800 -> "￥128.00" */
    public static String formatAmount(int amountFen) {
        // Uses the shared twoDecimalFormat, so two decimals always appear: 5 fen -> 0.05 ->
        // "￥0.05".
        return "￥" + AppConstants.twoDecimalFormat.format(amountFen / 100.0);
    }

    /** Coupon card type label */
    public static String getCardTypeName(int cardType) {
        // Any value outside 1–3, including 0 and negatives, gets the generic label.
        switch (cardType) {
            case 1:
                return "间夜券";
            case 2:
                return "满减券";
            case 3:
                return "折扣券";
            default:
                return "优惠券";
        }
    }

    /**
     * Arrival time slots for the booking screens, "14:00 ~ 15:00" to "23:00 ~ 24:00". The dialog
     * puts the list in a Bundle as an ArrayList.
     */
    public static List<String> getArriveTimeOptions() {
        ArrayList<String> times = new ArrayList<String>();
        // Ten slots from hour 14 to 23; the last prints "24:00" because hour + 1 is not wrapped to
        // 00.
        for (int hour = 14; hour < 24; hour++) {
            times.add(String.format(Locale.US, "%02d:00 ~ %02d:00", hour, hour + 1));
        }
        return times;
    }

    /**
     * Alias of getArriveTimeOptions; each call builds a new list.
     */
    public static List<String> getArriveTimes() {
        return getArriveTimeOptions();
    }

    //==============================================================================================
    // 校验
    //==============================================================================================

    public static boolean isEmpty(String text) {
        // Only null and "" count as empty; spaces alone are not empty here, unlike the validators,
        // which trim.
        return text == null || text.length() == 0;
    }

    private static boolean matches(Pattern pattern, String text) {
        // Null never matches; trimming first means " 1234 " passes isValidCode.
        return text != null && pattern.matcher(text.trim()).matches();
    }

    /** 11-digit mainland mobile number starting with 1 */
    public static boolean isValidPhone(String phone) {
        return matches(PHONE_PATTERN, phone);
    }

    /** 15-digit or 18-character ID card number */
    public static boolean isValidIdNo(String idNo) {
        return matches(ID_NO_PATTERN, idNo);
    }

    /** Last six characters of an ID card number */
    public static boolean isIdSuffixValid(String suffix) {
        return matches(ID_SUFFIX_PATTERN, suffix);
    }

    /** 4 to 6 digit verification code */
    public static boolean isValidCode(String code) {
        return matches(CODE_PATTERN, code);
    }

    public static boolean isValidEmail(String email) {
        return matches(EMAIL_PATTERN, email);
    }

    /** Taxpayer id: 15, 18 or 20 letters and digits */
    public static boolean isValidTaxpayerId(String taxpayerId) {
        return matches(TAXPAYER_ID_PATTERN, taxpayerId);
    }

    /**
     * True when the text holds an emoji: any character outside the basic plane, the symbol blocks
     * U+2300–U+23FF and U+2600–U+27BF, U+2B00–U+2BFF, or the emoji variation selector.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            // codePointAt joins a surrogate pair into one value, so every supplementary character,
            // where most modern emoji live, lands in the > 0xFFFF case.
            if (codePoint > 0xFFFF
                    || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || codePoint == 0xFE0F) {
                return true;
            }
            // Advances two chars past a surrogate pair and one otherwise, so a low surrogate is
            // never read on its own.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    //==============================================================================================
    // 网络
    //==============================================================================================

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null with no default network; isConnected then tells a network
        // still connecting from one that can carry data.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Alias of isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. A null stream gives "", and a read error
     * (e.g. a stream already read and closed) gives what was read before it.
     */
    public static String readStream(InputStream in) {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Reads in 4 KB chunks and decodes only at the end, so a multi-byte UTF-8 character
            // split across two reads stays intact.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.d(TAG, "readStream: " + e.getMessage());
        } finally {
            // Closing sits in finally and runs after success and after a read error alike, so the
            // caller must not reuse the stream.
            try {
                in.close();
            } catch (IOException e) {
                Log.d(TAG, "readStream close: " + e.getMessage());
            }
        }
        try {
            // Java guarantees UTF-8 support, so the default-charset fallback below is not reached
            // in practice.
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return out.toString();
        }
    }

    //==============================================================================================
    // 签名
    //==============================================================================================

    /**
     * MD5 of "k1=v1&k2=v2..." with the keys sorted; "api_sign" itself is left out. The server
     * does not check it.
     */
    private static String signSorted(Map<String, Object> params) {
        // Order comes from the map; callers pass a TreeMap, so keys are in ascending String order:
        // {b=2, a=1} gives "a=1&b=2".
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if ("api_sign".equals(entry.getKey())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            // append(Object) goes through String.valueOf, so a null value appears as "null" and a
            // nested JSONObject as its JSON text.
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            // Hashing the UTF-8 bytes makes Chinese values sign the same on every device, whatever
            // its default charset.
            return Md5Utils.md5(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return Md5Utils.md5(builder.toString());
        }
    }

    /** Signature of a legacy json_data body */
    public static String sign(JSONObject jsonObject) {
        // The TreeMap sorts the keys; opt returns raw values, so JSONObject.NULL is written as
        // "null".
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, jsonObject.opt(key));
        }
        return signSorted(params);
    }

    /** "Pencil" header of the Retrofit layer */
    public static String getSign(Map<String, Object> params) {
        // A null map signs the empty string; copying into a TreeMap sorts keys without touching
        // the caller's map.
        return signSorted(params == null ? new TreeMap<String, Object>() : new TreeMap<String, Object>(params));
    }

    /** "Pencil" header of the HttpURLConnection layer */
    public static String signParams(Map<String, Object> params) {
        // Same result as getSign for the same map.
        return getSign(params);
    }

    //==============================================================================================
    // 反射
    //==============================================================================================

    /**
     * Public one-argument setters keyed by JSON field name: setRoomId -> "roomId".
     */
    public static Map<String, Method> getSetterMap(Class<?> clazz) {
        Map<String, Method> map = new HashMap<String, Method>();
        if (clazz == null) {
            return map;
        }
        // getMethods includes inherited public methods, so setters declared in superclasses are
        // found too.
        for (Method method : clazz.getMethods()) {
            String name = method.getName();
            // Length > 3 rejects a bare "set"; only the fourth letter is lowercased, so setURL
            // maps to "uRL", not "url".
            if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1) {
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                // Overloads with the same name share one key; the one put last wins, and
                // getMethods order is unspecified.
                map.put(field, method);
            }
        }
        return map;
    }

    //==============================================================================================
    // 应用信息
    //==============================================================================================

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 suffice, since only versionName and versionCode are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package info not found", e);
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing lookup or a package without versionName both give "" rather than null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(AppApplication.getInstance());
    }

    public static String getVersionCode() {
        PackageInfo info = getPackageInfo(AppApplication.getInstance());
        // The version code is returned as text; "0" when the lookup fails.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /**
     * A meta-data value of the application as text, "" when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA the returned metaData would stay null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf keeps non-string values readable: a meta-data value written as
                // 123 is stored as an Integer and returned as "123".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "meta-data not found: " + key, e);
        }
        return "";
    }

    /**
     * Package name, version and the "appVersionId" meta-data of a downloaded APK; null when the
     * file cannot be parsed.
     */
    public static AppInfo getApkInfo(String apkPath, Context context) {
        // Reads the archive without installing it; null for a missing or unparsable file.
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        if (packageInfo == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(packageInfo.packageName);
        appInfo.setVersionName(packageInfo.versionName);
        appInfo.setVersionCode(packageInfo.versionCode);
        appInfo.setAppPath(apkPath);
        // File.length gives 0 when the file does not exist.
        appInfo.setSize(new File(apkPath).length());
        if (packageInfo.applicationInfo != null) {
            Bundle metaData = packageInfo.applicationInfo.metaData;
            if (metaData != null) {
                // getInt gives 0 when the key is absent or not an integer.
                appInfo.setAppVersionId(metaData.getInt("appVersionId"));
            }
        }
        return appInfo;
    }

    /**
     * Opens the system installer. From Android 7 the file goes through the FileProvider with
     * authority "<package>.fileprovider" when the manifest declares one; otherwise a file:// URI
     * is tried.
     */
    public static void installApk(Context context, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority must match a provider in the manifest; getUriForFile throws
                // IllegalArgumentException when none matches or the file lies outside its
                // configured paths.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                // The installer needs this grant to read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "no FileProvider for " + apkPath, e);
            }
        }
        // setDataAndType sets both together because setData and setType each clear the other.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivitySafely(context, intent);
    }

    //==============================================================================================
    // 跳转
    //==============================================================================================

    private static void startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent, e);
        } catch (RuntimeException e) {
            // e.g. a file:// URI refused on Android 7+
            Log.e(TAG, "cannot start " + intent, e);
        }
    }

    /** Opens a web page in the browser; empty URLs are ignored. */
    public static void openUrl(Context context, String url) {
        if (isEmpty(url)) {
            return;
        }
        // Spaces around the URL are trimmed before parsing so they don't become part of the URI.
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * An agreement is a URL, opened in the browser, or plain text (the built-in default), shown
     * in a dialog.
     */
    public static void openAgreement(Context context, String agreement) {
        if (isEmpty(agreement)) {
            return;
        }
        String text = agreement.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            openUrl(context, text);
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /** Back to the home tab of MainActivity */
    public static void openHomePage(Context context) {
        startActivitySafely(context, MainActivity.createIntent(context, true));
    }

    /**
     * The action button of an empty order list: go and book a room on the home tab.
     */
    public static void handleActionClick(Context context) {
        openHomePage(context);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        // The picked image comes back in onActivityResult under requestCode; with no picker app
        // only a log line is written.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no album app", e);
        }
    }

    public static void openCamera(Activity activity, int requestCode) {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail in the result
        // extras.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app", e);
        }
    }

    /** 复制到剪贴板 */
    public static void copyText(Context context, String text) {
        // The "text" label is only the clip description; the copied text replaces whatever the
        // clipboard held.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
