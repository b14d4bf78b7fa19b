/*
 * Keeps the app's small persistent state in several named Android SharedPreferences files, exposed
 * only as static methods. Typed setters and getters for login, home-page, hot-city, search-record
 * and lodger values all route through a few generic put/get helpers. Those helpers look up the
 * named file in private mode from AppApplication's application context and write synchronously
 * with commit(). Missing entries read back as "" for strings, 0 for longs and most ints, or a
 * caller-chosen default, and several text getters substitute a built-in or resource fallback when
 * the stored text is empty. Structured values are stored as text: city lists and search records as
 * fastjson JSON arrays, and the lodger object as Java-serialized bytes carried through ISO-8859-1
 * and URL encoding.
 */
package com.taldevex.xbed.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.LodgerInfo;
import com.taldevex.xbed.bean.SearchItemInfo;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * Pairs two kinds of constants: file constants name a SharedPreferences file, and key constants
 * name an entry inside whichever file the caller passes alongside it.
 */
public final class AppPrefs {
    /**
     * These strings are the names actually written to disk; changing a string value leaves data
     * saved under the old name unreachable, while renaming only the Java constant changes nothing
     * stored.
     */
    public static final String NAME_KEY = "NAME";
    public static final String FACE_RECOGNITION_NAME_KEY = "face_recognition_name";
    public static final String FACE_RECOGNITION_ID_NO_KEY = "face_recognition_ID_NO";
    public static final String APP_START_PAGE_URL_KEY = "APP_START_PAGE_URL";
    public static final String RESERVE_WARN_CONTENT_KEY = "reserve_warn_content";
    public static final String LOGIN_TEXT_KEY = "login_text";
    public static final String RESERVE_KEEP_TIME_KEY = "reserve_keep_time";
    public static final String CUSTOMER_SERVICE_PHONE_KEY = "custome_service_phone";
    public static final String HINT_COMMAND_CONTENT_KEY = "hint_command_content";
    public static final String CLEAN_RULE_LONG_RENT_KEY = "clean_rule_longrent";
    public static final String LONG_RENT_AGREE_KEY = "long_rent_agree";
    public static final String CANCEL_ORDER_RULE_KEY = "cancle_order_rule";
    public static final String LICENSING_AGREEMENT_KEY = "licensing_agreement";
    public static final String OVERSTAY_QUICKLY_KEY = "overstay_quickly";
    public static final String OVERSTAY_PAY_QUICKLY_KEY = "overstay_pay_quickly";
    public static final String APPLICATION_CITY_KEY = "application_city";
    /**
     * Private because only setShowWelcomePage and isShowWelcomePage touch this entry, both in the
     * login file.
     */
    private static final String SHOW_WELCOME_PAGE_KEY = "show_welcome_page";
    public static final String ID_NO_KEY = "ID_NO";
    public static final String USERID_KEY = "USERID";
    public static final String PASSWORD_KEY = "PASSWORD";
    public static final String UID_KEY = "UID";
    public static final String TYPE_KEY = "TYPE";
    public static final String DB_IMSI_KEY = "DBIMSI";
    public static final String DB_IMEI_KEY = "DBIMEI";
    public static final String MOBILE_NUM_KEY = "MOBILE_NUM";
    public static final String HOME_PAGE_DATA_KEY = "HOME_PAGE_DATA";
    public static final String HOME_RECOMMEND_DATA_KEY = "HOME_RECOMMEND_DATA";
    public static final String HOME_BANNER_ROOM_KEY = "KEY_HOME_BANNER_ROOM";
    public static final String HOME_HOT_CITY_KEY = "KEY_HOME_HOT_CITY";
    public static final String SEARCH_HOT_CITY_KEY = "KEY_SEARCH_HOT_CITY";
    public static final String SEARCH_HISTORY_CITY_KEY = "KEY_SEARCH_HISTORY_CITY";
    public static final String SEARCH_ALL_CITY_KEY = "KEY_SEARCH_ALL_CITY";
    public static final String SEARCH_ALL_CITY_TIME_KEY = "KEY_SEARCH_ALL_CITY_TIME";
    public static final String SHORT_RENT_DATA_KEY = "SHORT_RENT_DATA";
    public static final String CHOOSE_RENT_DATA_KEY = "CHOOSE_RENT_DATA";
    public static final String LONG_RENT_DATA_KEY = "LONG_RENT_DATA";
    public static final String HOT_CITY_KEY = "HOT_CITY";
    public static final String DOWNLOADED_SIZE_KEY = "DOWNLOADED_SIZE";
    public static final String TOTAL_SIZE_KEY = "TOTAL_SIZE";
    public static final String ZERO_TRAFFIC_UPDATE_FLAG_KEY = "zero_traffic_update";
    public static final String ORDER_WEEK_FLOW_KEY = "order_week_flow";
    public static final String ACTIVITY_ENTRANCE_VISIBLE_KEY = "activity_entrance_visiable";
    public static final String WEEKLY_TOTAL_FLOW_KEY = "weekly_total_flow";
    public static final String FLOW_ORDER_IMG_KEY = "flow_order_img";
    public static final String FLOW_ACTIVITY_IMG_KEY = "flow_activity_img";
    public static final String FLOW_GIVE_IMG_KEY = "flow_give_img";
    public static final String FLOW_WELCOME_IMG_KEY = "flow_welcome_img";
    public static final String FLOW_ZERO_IMG_KEY = "flow_zero_img";
    public static final String FLOW_REMAINDER_IMG_KEY = "flow_remainder_img";
    public static final String FLOW_PHONE_NUMBER_KEY = "flow_phone_number";
    public static final String FLOW_CLICKED_KEY = "flow_clicked";
    public static final String IS_READ_PHONE_NUM_KEY = "isReadPhoneNum";
    public static final String TIPS_KEY = "tips";
    public static final String TIPS_TIME_KEY = "tips_time";
    public static final String LAST_TIME_PLAY_KEY = "last_time_play";
    public static final String FIRST_DOWNLOAD_KEY = "first_download";
    public static final String TODAY_WASTE_KEY = "today_waste";
    public static final String TOTAL_WASTE_KEY = "total_waste";
    public static final String WASTE_TIME_KEY = "waste_time";
    public static final String FLOAT_WINDOW_VISIBLE_KEY = "float_window_visiable";
    public static final String GET_FLOW_POP_TIME_KEY = "getFlowPopTime";
    public static final String GET_FLOW_TODAY_KEY = "getFlowToday";
    public static final String ROB_FLOW_GUIDE_KEY = "rob_flow_guide";
    public static final String WECHAT_KEY_KEY = "wechat_key";
    public static final String WECHAT_SECRET_KEY = "wechat_secret";
    public static final String FIRST_OPEN_WALLPAPER_KEY = "first_open_wallpaper";
    public static final String FIRST_QUIT_TRY_READ_TODAY_KEY = "first_quit_try_read_today";
    public static final String AUTO_OPEN_VPN_KEY = "auto_open_vpn";
    public static final String FIRST_USE_VPN_KEY = "first_use_vpn";
    public static final String FLOAT_ADVER_ICON_URL_KEY = "float_adver_icon_url";
    public static final String LOGIN_STATE_KEY = "login_state";
    public static final String ID_RECOGNITION_KEY = "id_recognition";
    public static final String FACE_RECOGNITION_KEY = "face_recognition";
    public static final String LODGER_ID_KEY = "lodger_Id";
    public static final String ENCRYPT_PASSWORD_KEY = "encrypt_password";
    public static final String CLEAR_PASSWORD_KEY = "clear_password";
    /**
     * Holds a value rather than an entry name, unlike the constants around it.
     */
    public static final String TRUE_VALUE = "true";
    public static final String LAST_OPEN_TIME_KEY = "last_open_time";
    public static final String LODGER_INFO_KEY = "lodger_info";
    public static final String HEAD_IMAGE_KEY = "head_image";
    public static final String USER_ID_KEY = "user_id";
    public static final String OPEN_ID_KEY = "open_id";
    public static final String TOKEN_KEY = "token";
    public static final String SEARCH_RECORD_KEY = "search_record";
    public static final String XDOLLAR_VALUE_KEY = "xdollar_value";
    public static final String COUPON_ACTIVITY_COUNT_KEY = "coupon_activity_count";
    public static final String AUTH_STATE_KEY = "auth_state";

    /**
     * A file name, not an entry key; it only matters when passed as the prefName argument of the
     * generic helpers.
     */
    public static final String CONFIG_FILE = "config";

    /**
     * 登录页信息
     */
    public static final String LOGIN_FILE = "xbed_login";

    /**
     * 首页信息
     */
    public static final String HOME_FILE = "xbed_home_page";

    /**
     * 热门城市
     **/
    public static final String HOT_CITY_FILE = "xbed_hot_city";

    /**
     * Carries the same string as ZERO_TRAFFIC_UPDATE_FLAG_KEY, so within one file both constants
     * address a single entry.
     */
    public static final String ZERO_TRAFFIC_UPDATE_KEY = "zero_traffic_update";
    public static final String FLOW_KEY = "flow";
    public static final String ACTIVITY_ENTRANCE_KEY = "activity_entrance";
    public static final String DOWNLOAD_KEY = "download";
    public static final String WASTE_KEY = "waste";
    public static final String TODAY_FLOW_KEY = "today_flow";
    public static final String OPEN_WALLPAPER_KEY = "open_wallpaper";
    public static final String OPEN_VPN_KEY = "open_vpn";
    public static final String USE_VPN_KEY = "use_vpn";
    public static final String FLOAT_ADVER_ICON_KEY = "float_adver_icon";

    /**
     * 登录相关
     **/
    public static final String LOGIN_PREF_FILE = "xbed_login";

    /**
     * 搜索相关
     **/
    public static final String SEARCH_RECORD_FILE = "search_record";

    /**设置模块**/
    public static final String SETTING_FILE = "setting";
    /**
     * Entry names for the settings group; as with every key here, they mean something only when
     * paired with a file name such as SETTING_FILE in the generic put/get helpers.
     */
    public static final String FIRST_START_KEY = "first_start";
    public static final String INFO_PUSH_KEY = "info_push";
    public static final String WLAN_DOWN_KEY = "wlandown";
    public static final String AUTO_DOWN_KEY = "auto_down";
    public static final String INSTALL_SD_KEY = "install_sd";
    public static final String AFTER_INSTALL_DEL_KEY = "after_install_del";
    public static final String NO_DISTURB_KEY = "no_disturb";
    public static final String IS_WIFI_KEY = "iswifi";
    /**静默安装key**/
    public static final String SILENCE_INSTALL_KEY = "slience_install";


    /**
     * Each getter below reassigns its field from storage on every call before returning it, so a
     * field holds only the most recent value handed out; no code here reads one of these fields
     * before that reassignment.
     */
    private static String cachedHintCommandContent;
    private static String cachedCleanRuleLongRent;
    private static String cachedLongRentAgree;
    private static String cachedCancelOrderRule;
    private static String cachedLicensingAgreement;
    private static String cachedOverstayQuickly;
    private static String cachedOverstayPayQuickly;
    private static String cachedReserveWarnContent;
    private static String cachedReserveKeepTime;
    private static String cachedCustomerServicePhone;

    /**
     * Blocks instantiation; every member is static.
     */
    private AppPrefs() {
    }

    /**
     * Returns "" when setLongRentData has never stored anything in the home file.
     */
    public static String getLongRentData() {
        return getString(HOME_FILE, LONG_RENT_DATA_KEY);
    }

    public static void setReserveKeepTime(String reserveKeepTime) {
        // Maps null to the same fallback text getReserveKeepTime returns, because putString would
        // otherwise skip a null and leave the previous value in place.
        reserveKeepTime = reserveKeepTime == null ? "2小时" : reserveKeepTime;
        putString(AppPrefs.LOGIN_PREF_FILE, RESERVE_KEEP_TIME_KEY, reserveKeepTime);
    }

    public static String getShortRentData() {
        return getString(HOME_FILE, SHORT_RENT_DATA_KEY);
    }

    public static void setCustomerServicePhone(String customerServicePhone) {
        // Same null handling as setReserveKeepTime: null becomes the fallback that
        // getCustomerServicePhone also uses, so the stored value is always overwritten.
        customerServicePhone = customerServicePhone == null ? "400-000-0000" : customerServicePhone;
        putString(AppPrefs.LOGIN_PREF_FILE, CUSTOMER_SERVICE_PHONE_KEY, customerServicePhone);
    }

    public static String getChooseRentData() {
        return getString(HOME_FILE, CHOOSE_RENT_DATA_KEY);
    }

    public static void setHintCommandContent(String hintCommandContent) {
        // Resources are fetched before the null check, so AppApplication.getInstance() must
        // already be usable even when a non-null value is supplied.
        Resources resources = AppApplication.getInstance().getResources();
        hintCommandContent = hintCommandContent == null
                ? resources.getString(R.string.command_hint) : hintCommandContent;
        putString(AppPrefs.LOGIN_PREF_FILE, HINT_COMMAND_CONTENT_KEY, hintCommandContent);
    }

    public static long getSearchAllCityTime() {
        // Returns 0L when setSearchAllCityTime has never run, because getLongValue always defaults
        // to 0L.
        return getLongValue(AppPrefs.HOME_FILE, SEARCH_ALL_CITY_TIME_KEY);
    }

    public static void setCleanRuleLongRent(String cleanRuleLongRent) {
        Resources resources = AppApplication.getInstance().getResources();
        cleanRuleLongRent = cleanRuleLongRent == null
                ? resources.getString(R.string.clean_detail) : cleanRuleLongRent;
        putString(AppPrefs.LOGIN_PREF_FILE, CLEAN_RULE_LONG_RENT_KEY, cleanRuleLongRent);
    }

    public static List<String> getHotCity() {
        final String hotCity = getString(HOT_CITY_FILE, HOT_CITY_KEY);
        // A missing entry reads as "", which StringUtil.isEmpty treats as empty, so the result is
        // null rather than an empty list; stored text such as ["A","B"] parses into a two-element
        // list.
        return StringUtil.isEmpty(hotCity) ? null : JSON.parseArray(hotCity, String.class);
    }

    public static void setLongRentAgree(String longRentAgree) {
        Resources resources = AppApplication.getInstance().getResources();
        longRentAgree = longRentAgree == null
                ? resources.getString(R.string.long_rent_agrree) : longRentAgree;
        putString(AppPrefs.LOGIN_PREF_FILE, LONG_RENT_AGREE_KEY, longRentAgree);
    }

    public static long getDownloadedSize() {
        return getLongValue(AppPrefs.LOGIN_PREF_FILE, DOWNLOADED_SIZE_KEY);
    }

    public static void setCancelOrderRule(String cancelOrderRule) {
        Resources resources = AppApplication.getInstance().getResources();
        // A null argument stores the same resource text that setLongRentAgree uses as its default;
        // getCancelOrderRule has no fallback of its own.
        cancelOrderRule = cancelOrderRule == null
                ? resources.getString(R.string.long_rent_agrree) : cancelOrderRule;
        putString(AppPrefs.LOGIN_PREF_FILE, CANCEL_ORDER_RULE_KEY, cancelOrderRule);
    }

    public static long getTotalSize() {
        return getLongValue(AppPrefs.LOGIN_PREF_FILE, TOTAL_SIZE_KEY);
    }

    public static void setLicensingAgreement(String licensingAgreement) {
        Resources resources = AppApplication.getInstance().getResources();
        // Null becomes the same resource text used by setLongRentAgree before it is stored.
        licensingAgreement = licensingAgreement == null
                ? resources.getString(R.string.long_rent_agrree) : licensingAgreement;
        putString(AppPrefs.LOGIN_PREF_FILE, LICENSING_AGREEMENT_KEY, licensingAgreement);
    }

    public static String getFaceRecognitionName() {
        // The literal matches FACE_RECOGNITION_NAME_KEY; both spellings must stay identical or
        // this getter and setFaceRecognitionName stop sharing an entry.
        return getString(LOGIN_PREF_FILE, "face_recognition_name");
    }

    public static void setOverstayQuickly(String overstayQuickly) {
        Resources resources = AppApplication.getInstance().getResources();
        overstayQuickly = overstayQuickly == null
                ? resources.getString(R.string.renew_quickly_please) : overstayQuickly;
        putString(AppPrefs.LOGIN_PREF_FILE, OVERSTAY_QUICKLY_KEY, overstayQuickly);
    }

    public static String getFaceRecognitionIdNo() {
        // The literal matches FACE_RECOGNITION_ID_NO_KEY and must stay equal to the one in
        // setFaceRecognitionIdNo.
        return getString(LOGIN_PREF_FILE, "face_recognition_ID_NO");
    }

    public static void setOverstayPayQuickly(String overstayPayQuickly) {
        Resources resources = AppApplication.getInstance().getResources();
        overstayPayQuickly = overstayPayQuickly == null
                ? resources.getString(R.string.renew_quickly_please_rule) : overstayPayQuickly;
        putString(AppPrefs.LOGIN_PREF_FILE, OVERSTAY_PAY_QUICKLY_KEY, overstayPayQuickly);
    }

    public static String getAppStartPageUrl() {
        return getString(LOGIN_PREF_FILE, APP_START_PAGE_URL_KEY);
    }

    public static void setApplicationCity(String applicationCity) {
        // No default is applied, so passing null leaves any earlier city in storage because
        // putString skips null values.
        putString(AppPrefs.LOGIN_PREF_FILE, APPLICATION_CITY_KEY, applicationCity);
    }

    public static String getReserveWarnContent() {
        // The fallback applies to both a missing entry and a stored empty string, since
        // TextUtils.isEmpty is true for "" as well as null.
        cachedReserveWarnContent = getString(AppPrefs.LOGIN_PREF_FILE, RESERVE_WARN_CONTENT_KEY);
        if (TextUtils.isEmpty(cachedReserveWarnContent)) {
            cachedReserveWarnContent = "入住当天14:00后订单不可取消";
        }
        return cachedReserveWarnContent;
    }

    public static String getLoginText() {
        return getString(LOGIN_PREF_FILE, LOGIN_TEXT_KEY);
    }

    public static String getReserveKeepTime() {
        // Returns the fallback when nothing or "" was stored; setReserveKeepTime writes the same
        // text for null, so both paths agree.
        cachedReserveKeepTime = getString(AppPrefs.LOGIN_PREF_FILE, RESERVE_KEEP_TIME_KEY);
        if (TextUtils.isEmpty(cachedReserveKeepTime)) {
            cachedReserveKeepTime = "2小时";
        }
        return cachedReserveKeepTime;
    }

    public static String getCustomerServicePhone() {
        // The fallback here is the literal that setCustomerServicePhone also uses for null.
        cachedCustomerServicePhone = getString(AppPrefs.LOGIN_PREF_FILE, CUSTOMER_SERVICE_PHONE_KEY);
        if (TextUtils.isEmpty(cachedCustomerServicePhone)) {
            cachedCustomerServicePhone = "400-000-0000";
        }
        return cachedCustomerServicePhone;
    }

    public static String getHintCommandContent() {
        // The resource lookup runs only on the empty path, so a stored value is returned without
        // touching Resources.
        cachedHintCommandContent = getString(AppPrefs.LOGIN_PREF_FILE, HINT_COMMAND_CONTENT_KEY);
        if (TextUtils.isEmpty(cachedHintCommandContent)) {
            Resources resources = AppApplication.getInstance().getResources();
            cachedHintCommandContent  = resources.getString(R.string.command_hint);
        }
        return cachedHintCommandContent;
    }

    public static String getCleanRuleLongRent() {
        cachedCleanRuleLongRent = getString(AppPrefs.LOGIN_PREF_FILE, CLEAN_RULE_LONG_RENT_KEY);
        if (TextUtils.isEmpty(cachedCleanRuleLongRent)) {
            Resources resources = AppApplication.getInstance().getResources();
            cachedCleanRuleLongRent  = resources.getString(R.string.clean_detail);
        }
        return cachedCleanRuleLongRent;
    }

    public static String getLongRentAgree() {
        cachedLongRentAgree = getString(AppPrefs.LOGIN_PREF_FILE, LONG_RENT_AGREE_KEY);
        if (TextUtils.isEmpty(cachedLongRentAgree)) {
            Resources resources = AppApplication.getInstance().getResources();
            cachedLongRentAgree  = resources.getString(R.string.long_rent_agrree);
        }
        return cachedLongRentAgree;
    }

    public static String getCancelOrderRule() {
        // Unlike the getters above, no fallback is applied: a missing entry comes back as "" from
        // getString.
        cachedCancelOrderRule = getString(AppPrefs.LOGIN_PREF_FILE, CANCEL_ORDER_RULE_KEY);
        return cachedCancelOrderRule;
    }

    public static String getLicensingAgreement() {
        // Returns "" until setLicensingAgreement has stored something; no fallback applies here.
        cachedLicensingAgreement = getString(AppPrefs.LOGIN_PREF_FILE, LICENSING_AGREEMENT_KEY);
        return cachedLicensingAgreement;
    }

    public static String getOverstayQuickly() {
        cachedOverstayQuickly = getString(AppPrefs.LOGIN_PREF_FILE, OVERSTAY_QUICKLY_KEY);
        return cachedOverstayQuickly;
    }

    public static String getOverstayPayQuickly() {
        cachedOverstayPayQuickly = getString(AppPrefs.LOGIN_PREF_FILE, OVERSTAY_PAY_QUICKLY_KEY);
        return cachedOverstayPayQuickly;
    }

    public static String getApplicationCity() {
        return getString(LOGIN_PREF_FILE, APPLICATION_CITY_KEY);
    }

    public static String getName() {
        // Returns "" when no name is stored; setName(null) never writes, so an old name survives a
        // null update.
        return getString(AppPrefs.LOGIN_PREF_FILE, NAME_KEY);
    }

    /**
     * 对象编码
     **/
    public static String encodeLodgerInfo(LodgerInfo info) throws IOException {
        //实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //用ObjectOutputStream包装该输出流
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        //writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        oos.writeObject(info);
        String newString;
        // ISO-8859-1 maps each byte 0–255 to exactly one char and back, so the serialized bytes
        // survive as a String; URL encoding then makes that text printable, e.g. byte 0xE9 becomes
        // 'é' and then "%C3%A9", and 0x20 becomes "+". decodeLodgerInfo must reverse both steps in
        // the opposite order.
        newString = URLEncoder.encode(bos.toString("ISO-8859-1"), "UTF-8");
        // The string has already been taken from bos, so closing the streams afterwards does not
        // change the returned value.
        oos.close();
        bos.close();
        return newString;
    }

    /**
     * 读取搜索记录
     */
    public static LinkedList readSearchItems(String prefName, String inputKey) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, android.content.Context.MODE_PRIVATE);
        // A missing entry reads as "", so the JSON parser always receives a non-null string.
        String jsonList = preferences.getString(inputKey, "");
        List<SearchItemInfo> list = JSON.parseArray(jsonList, SearchItemInfo.class);
        LinkedList<SearchItemInfo> itemList = null;
        // When parsing yields null, null is returned instead of an empty list, so callers must
        // null-check; otherwise the items are copied into a LinkedList in stored order.
        if (list != null) {
            itemList = new LinkedList<>();
            itemList.addAll(list);
        }
        return itemList;
    }

    public static void setUserId(int userId) {
        // Stored as an int; getUserId reads it back with 0 as the missing-value default.
        putInt(LOGIN_PREF_FILE, USER_ID_KEY, userId);
    }

    public static void setDownloadedSize(long size) {
        // Paired with getDownloadedSize in the same login file; both use long, so sizes beyond int
        // range are kept intact.
        putLong(AppPrefs.LOGIN_PREF_FILE, DOWNLOADED_SIZE_KEY, size);
    }

    public static void setFaceRecognition(Boolean isFaceRecognition) {
        // The Boolean is auto-unboxed to putBoolean's boolean parameter, so a null argument throws
        // NullPointerException before anything is written.
        putBoolean(LOGIN_PREF_FILE, "face_recognition", isFaceRecognition);
    }

    public static void setSearchAllCityTime(Long updateTime) {
        // The Long is auto-unboxed for putLong, so a null updateTime throws NullPointerException.
        putLong(AppPrefs.HOME_FILE, SEARCH_ALL_CITY_TIME_KEY, updateTime);
    }

    /**
     * 清除缓存
     */
    public static void clearPrefs(String prefName) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear() removes every entry in the named file, not one key; commit() then applies the
        // removal synchronously.
        editor.clear();
        editor.commit();
    }

    public static void putInt(String prefName, String key, int value) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // commit() writes to disk before returning, and its boolean success result is discarded,
        // so a failed write goes unreported.
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String prefName, String key, long value) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String prefName, String key, String value) {
        // A null value is dropped silently rather than removing the key, so the previous entry
        // stays; setters that need to overwrite with null convert it to "" or a default first.
        if (value != null) {
            Context ctx = AppApplication.getInstance().getApplicationContext();
            SharedPreferences preferences = ctx.getSharedPreferences(prefName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * 存入搜索记录
     */
    public static void putSearchItems(final String prefName, final String key, final List<SearchItemInfo> value) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The whole list is serialized to a single JSON array string under one key, replacing any
        // earlier list; readSearchItems parses it back.
        editor.putString(key, JSON.toJSONString(value));
        editor.commit();
    }

    /**
     * 存入boolean类型数据
     */
    public static void putBoolean(String prefName, String key, boolean value) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Written synchronously with commit(); getBooleanValue reads it back with a
        // caller-supplied default.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 更新或保存搜索记录
     */
    public static void saveSearchRecord(List<SearchItemInfo> value) {
        // The file argument is SEARCH_RECORD_KEY, whose string equals SEARCH_RECORD_FILE, so
        // getSearchRecord and clearSearchRecord reach the very file written here.
        putSearchItems(SEARCH_RECORD_KEY, SEARCH_RECORD_KEY, value);
    }

    public static boolean getLoginState(boolean defaultValue) {
        // The literal equals LOGIN_STATE_KEY; setLoginState writes the same entry.
        return getBooleanValue(LOGIN_PREF_FILE, "login_state", defaultValue);
    }

    public static int getIntValue(String prefName, String key, int defaultVal) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // SharedPreferences.getInt throws ClassCastException if this key holds a value of another
        // type, so one key must always be written with putInt.
        return preferences.getInt(key, defaultVal);
    }

    public static long getLongValue(String prefName, String key) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Defaults to 0L for a missing entry; a key written by putInt instead of putLong would
        // throw ClassCastException here.
        return preferences.getLong(key, 0L);
    }

    public static String getMobileNum() {
        return getString(AppPrefs.LOGIN_PREF_FILE, AppPrefs.MOBILE_NUM_KEY);
    }

    public static void setXdollarValue(int xdollarValue) {
        // getXdollarValue reads this back with 0 as the default.
        putInt(LOGIN_PREF_FILE, XDOLLAR_VALUE_KEY, xdollarValue);
    }

    public static void setTotalSize(long size) {
        putLong(AppPrefs.LOGIN_PREF_FILE, TOTAL_SIZE_KEY, size);
    }

    public static void setLodgerInfo(LodgerInfo value) {
        // Starts as "" so the null branch below stores an empty string, which getLodgerInfo treats
        // as no lodger.
        String lodderInfo = "";
        if (value != null) {
            try {
                // If serialization fails, the method returns before writing, so the previously
                // stored lodger stays in place.
                lodderInfo = encodeLodgerInfo(value);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            putString(LOGIN_PREF_FILE, "lodger_info", lodderInfo);
        } else {
            // Storing "" rather than null is what actually overwrites the entry, because putString
            // ignores null.
            putString(LOGIN_PREF_FILE, "lodger_info", "");
        }
    }

    public static void setName(String name) {
        putString(LOGIN_PREF_FILE, NAME_KEY, name);
    }

    public static void setHotCity(List<String> hotCity) {
        // A null list is ignored, so the previous hot-city JSON stays stored; an empty list is
        // written as "[]".
        if (hotCity != null) {
            String hotcityStr = JSON.toJSONString(hotCity);
            putString(HOT_CITY_FILE, HOT_CITY_KEY, hotcityStr);
        }
    }

    public static void setLoginState(boolean value) {
        putBoolean(LOGIN_PREF_FILE, "login_state", value);
    }

    public static boolean getBooleanValue(String prefName, String key, boolean defaultVal) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultVal);
    }

    public static int getIntOrZero(String prefName, String key) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // Same as getIntValue with a fixed default of 0; getUserId, getXdollarValue and
        // getCouponActivityCount rely on it.
        return preferences.getInt(key, 0);
    }

    public static String getIdNo() {
        return getString(AppPrefs.LOGIN_PREF_FILE, AppPrefs.ID_NO_KEY);
    }

    public static void setCouponActivityCount(int couponActivityCount) {
        // Read back through getIntOrZero, so a missing count reads as 0.
        putInt(LOGIN_PREF_FILE, COUPON_ACTIVITY_COUNT_KEY, couponActivityCount);
    }

    public static void setMobileNum(String mobileNum) {
        putString(AppPrefs.LOGIN_PREF_FILE, AppPrefs.MOBILE_NUM_KEY, mobileNum);
    }

    public static void setShowWelcomePage(boolean isShowed) {
        // Uses the private key; isShowWelcomePage reads it with true as the default.
        putBoolean(LOGIN_PREF_FILE, SHOW_WELCOME_PAGE_KEY, isShowed);
    }

    public static String getEncryptPassword() {
        return getString(AppPrefs.LOGIN_PREF_FILE, "encrypt_password");
    }

    public static String getString(String prefName, String key) {
        Context ctx = AppApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Missing entries come back as "", never null. LOGIN_FILE and LOGIN_PREF_FILE both hold
        // "xbed_login", so values written under either constant land in the same file.
        return preferences.getString(key, "");
    }

    public static void setAuthState(int authState) {
        // getAuthState reads this back with 1, not 0, as the missing-value default.
        putInt(LOGIN_PREF_FILE, AUTH_STATE_KEY, authState);
    }

    public static void setIdNo(String value) {
        putString(LOGIN_PREF_FILE, ID_NO_KEY, value);
    }

    public static void setIdRecognition(boolean isIdRecognition) {
        // The literal matches ID_RECOGNITION_KEY and the one read by isIdRecognition.
        putBoolean(LOGIN_PREF_FILE, "id_recognition", isIdRecognition);
    }

    public static String getClearPassword() {
        return getString(AppPrefs.LOGIN_PREF_FILE, "clear_password");
    }

    public static void setEncryptPassword(String value) {
        // The literal matches ENCRYPT_PASSWORD_KEY; null leaves the stored value unchanged because
        // putString skips it.
        putString(AppPrefs.LOGIN_PREF_FILE, "encrypt_password", value);
    }

    public static String getLodgerId() {
        return getString(AppPrefs.LOGIN_PREF_FILE, "lodger_Id");
    }

    public static void setClearPassword(String value) {
        // The literal matches CLEAR_PASSWORD_KEY and the one read by getClearPassword.
        putString(AppPrefs.LOGIN_PREF_FILE, "clear_password", value);
    }

    public static void setLodgerId(String value) {
        // The literal matches LODGER_ID_KEY and the one read by getLodgerId.
        putString(AppPrefs.LOGIN_PREF_FILE, "lodger_Id", value);
    }

    public static boolean isShowWelcomePage() {
        // Defaults to true, so the welcome page shows until setShowWelcomePage(false) has been
        // called.
        return getBooleanValue(LOGIN_PREF_FILE, SHOW_WELCOME_PAGE_KEY, true);
    }

    public static LodgerInfo getLodgerInfo() {
        String lodgerInfoText = getString(LOGIN_PREF_FILE, "lodger_info");
        LodgerInfo lodgerInfo;
        lodgerInfo = null;
        // An empty or missing entry yields null without decoding, matching the "" that
        // setLodgerInfo(null) stores.
        if (!TextUtils.isEmpty(lodgerInfoText)) {
            try {
                // Any IOException or ClassNotFoundException is printed and swallowed, so corrupt
                // or incompatible stored data also yields null.
                lodgerInfo = decodeLodgerInfo(lodgerInfoText);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return lodgerInfo;
    }

    public static LodgerInfo decodeLodgerInfo(String value) throws IOException, ClassNotFoundException {
        // Reverses encodeLodgerInfo: the URL decode restores the ISO-8859-1 text, and
        // getBytes("ISO-8859-1") turns each char back into its original byte.
        String strValue = URLDecoder.decode(value, "UTF-8");
        //实例化一个ByteArrayInputStream对象，利用得到的字节数组传递给ByteArrayInputStream
        ByteArrayInputStream bis = new ByteArrayInputStream(strValue.getBytes("ISO-8859-1"));
        //然后将得到的字符数据装载到ObjectInputStream
        ObjectInputStream ois = new ObjectInputStream(bis);
        //将对象取出
        LodgerInfo lodgerInfo = (LodgerInfo) ois.readObject();
        ois.close();
        bis.close();
        return lodgerInfo;
    }

    public static String getHeadImage() {
        return getString(AppPrefs.LOGIN_PREF_FILE, AppPrefs.HEAD_IMAGE_KEY);
    }

    public static void setHeadImage(String head_image) {
        putString(LOGIN_PREF_FILE, HEAD_IMAGE_KEY, head_image);
    }

    public static int getUserId() {
        // Returns 0 when no user id has been stored.
        return getIntOrZero(AppPrefs.LOGIN_PREF_FILE, AppPrefs.USER_ID_KEY);
    }

    public static void setOpenId(String openId) {
        putString(LOGIN_PREF_FILE, OPEN_ID_KEY, openId);
    }

    public static String getOpenId() {
        return getString(LOGIN_PREF_FILE, OPEN_ID_KEY);
    }

    public static void setToken(String token) {
        putString(LOGIN_PREF_FILE, TOKEN_KEY, token);
    }

    public static LinkedList<SearchItemInfo> getSearchRecord() {
        // Reads the same file and key that saveSearchRecord writes, so the result is null when
        // nothing has been saved.
        return readSearchItems(AppPrefs.SEARCH_RECORD_FILE, AppPrefs.SEARCH_RECORD_KEY);
    }

    public static void setHomePageData(String homePageData) {
        putString(AppPrefs.HOME_FILE, AppPrefs.HOME_PAGE_DATA_KEY,
                homePageData);
    }

    public static void clearSearchRecord() {
        // Empties the whole search-record file through clearPrefs, so any other entry kept in that
        // file is removed as well.
        clearPrefs(SEARCH_RECORD_FILE);
    }

    public static void setHomeRecommendData(String homeRecommendData) {
        putString(AppPrefs.HOME_FILE, AppPrefs.HOME_RECOMMEND_DATA_KEY, homeRecommendData);
    }

    public static String getToken() {
        return getString(LOGIN_PREF_FILE, TOKEN_KEY);
    }

    public static void setHomeBannerRoom(String homeBannerRoom) {
        putString(HOME_FILE, HOME_BANNER_ROOM_KEY, homeBannerRoom);
    }

    public static void setHomeHotCity(String homeHotCity) {
        putString(AppPrefs.HOME_FILE, HOME_HOT_CITY_KEY, homeHotCity);
    }

    public static boolean isIdRecognition() {
        return getBooleanValue(LOGIN_PREF_FILE, "id_recognition", false);
    }

    public static void setSearchHotCity(String searchHotCity) {
        putString(AppPrefs.HOME_FILE, SEARCH_HOT_CITY_KEY, searchHotCity);
    }

    public static boolean isFaceRecognition() {
        // Defaults to false until setFaceRecognition stores a value.
        return getBooleanValue(LOGIN_PREF_FILE, "face_recognition", false);
    }

    public static int getXdollarValue() {
        return getIntOrZero(LOGIN_PREF_FILE, XDOLLAR_VALUE_KEY);
    }

    public static void setSearchHistoryCity(String searchHistoryCity) {
        putString(AppPrefs.HOME_FILE, SEARCH_HISTORY_CITY_KEY, searchHistoryCity);
    }

    public static int getCouponActivityCount() {
        return getIntOrZero(LOGIN_PREF_FILE, COUPON_ACTIVITY_COUNT_KEY);
    }

    public static void setSearchAllCity(String searchAllCity) {
        putString(AppPrefs.HOME_FILE, SEARCH_ALL_CITY_KEY, searchAllCity);
    }

    public static int getAuthState() {
        // The default of 1 means an unset auth state reads as 1, not 0.
        return getIntValue(LOGIN_PREF_FILE, AUTH_STATE_KEY, 1);
    }

    public static void setShortRentData(String shortRentData) {
        putString(AppPrefs.HOME_FILE, SHORT_RENT_DATA_KEY, shortRentData);
    }

    public static String getHomePageData() {
        return getString(AppPrefs.HOME_FILE, AppPrefs.HOME_PAGE_DATA_KEY);
    }

    public static void setChooseRentData(String chooseRentData) {
        putString(AppPrefs.HOME_FILE, CHOOSE_RENT_DATA_KEY, chooseRentData);
    }

    public static String getHomeRecommendData() {
        return getString(AppPrefs.HOME_FILE, AppPrefs.HOME_RECOMMEND_DATA_KEY);
    }

    public static void setLongRentData(String longRentData) {
        putString(AppPrefs.HOME_FILE, LONG_RENT_DATA_KEY, longRentData);
    }

    public static String getHomeHotCity() {
        return getString(HOME_FILE, HOME_HOT_CITY_KEY);
    }

    public static void setFaceRecognitionName(String faceRecognitionName) {
        putString(LOGIN_PREF_FILE, "face_recognition_name", faceRecognitionName);
    }

    public static String getHomeBannerRoom() {
        return getString(HOME_FILE, HOME_BANNER_ROOM_KEY);
    }

    public static void setFaceRecognitionIdNo(String faceRecognitionIdNo) {
        putString(LOGIN_PREF_FILE, "face_recognition_ID_NO", faceRecognitionIdNo);
    }

    public static String getSearchHotCity() {
        return getString(HOME_FILE, SEARCH_HOT_CITY_KEY);
    }

    public static void setAppStartPageUrl(String url) {
        // Null becomes "" so the stored URL is actually cleared; passing null straight to
        // putString would be skipped.
        url = url == null ? "" : url;
        putString(LOGIN_PREF_FILE, APP_START_PAGE_URL_KEY, url);
    }

    public static String getSearchHistoryCity() {
        return getString(HOME_FILE, SEARCH_HISTORY_CITY_KEY);
    }

    public static void setReserveWarnContent(String reserveWarnContent) {
        // Null becomes the same fallback getReserveWarnContent returns, so a null write stores
        // that text.
        reserveWarnContent = reserveWarnContent == null ? "入住当天14:00后订单不可取消"
                : reserveWarnContent;
        putString(AppPrefs.LOGIN_PREF_FILE, RESERVE_WARN_CONTENT_KEY, reserveWarnContent);
    }

    public static String getSearchAllCity() {
        return getString(HOME_FILE, SEARCH_ALL_CITY_KEY);
    }

    public static void setLoginText(String url) {
        // Null is turned into "" so the login text entry is overwritten instead of skipped by
        // putString.
        url = url == null ? "" : url;
        putString(LOGIN_PREF_FILE, LOGIN_TEXT_KEY, url);
    }
}
