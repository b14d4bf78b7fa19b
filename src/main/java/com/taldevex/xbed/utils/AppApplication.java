package com.taldevex.xbed.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taldevex.xbed.bean.ConfigImagesInfo;
import com.taldevex.xbed.bean.waitEvaluate;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.http.HttpManager;

import org.xutils.x;

import java.util.Date;

/**
 * 应用入口 (the manifest's Application). It sets up the libraries, loads the saved session and
 * holds the state that screens share.
 *
 * Setters and getters that callers use for one value under two names share one field:
 * <ul>
 * <li>token: setToken → getToken, isLogin, isLoggedIn</li>
 * <li>ID verification state (1 pending, 2 verified, 3 rejected): setIdVerifyState →
 * getIdVerifyState, isVerified</li>
 * <li>review dialog already shown (reset at logout): setShowingUnEvaluateDialog →
 * isEvaluateDialogShown</li>
 * <li>stays waiting for a review: setUnEvaluateInfo, setWaitEvaluate → getWaitEvaluate</li>
 * <li>index into that list: setUnEvaluateIndex, setPendingEvaluateCount → getPendingEvaluateCount</li>
 * <li>user type: setSessionType → getUserType</li>
 * </ul>
 * Token, mobile, real name, ID card number, head image, face recognition, X-dollar balance,
 * coupon/activity count and ID verification state are the login session: their setters also
 * save it in AppPrefs, and onCreate loads it back. Server texts and URLs (agreements, rules, splash image) are read from AppPrefs,
 * where the config request of onCreate stores them.
 */
public class AppApplication extends Application {

    public static final String ACTION_UPDATE_IMAGE = "com.taldevex.action.UPDATE_IMAGE";

    private static final int REQUEST_APP_UI_SETTING = 134;

    private static AppApplication instance;

    /** Activities between onStart and onStop */
    private int startedActivityCount;

    // 登录会话
    private String token = "";
    private String mobile = "";
    private String realName = "";
    private String idNo = "";
    private String headImage = "";
    private boolean faceRecognition;
    private int xdollarValue;
    private int couponActivityCount;
    private int authState;
    private int userType;

    // 身份验证 (pushed or read on the order page); the ID state itself is authState
    private boolean faceVerified;

    // 人脸识别 form, prefilled next time; SearchCityActivity also writes the chosen city here
    private String cityName = "";
    private String districtName = "";

    // 搜索
    private String city;
    private String destinationCity;
    private Date checkinTime;
    private Date checkoutTime;
    private int pageIndex;

    private String clientId;

    // MainActivity
    private boolean homeTabShown;
    private boolean upgradePending;
    private boolean mainActivityAlive;
    private boolean skipEvaluateCheckOnce;

    // 待评价
    private int popUpComment;
    private boolean evaluateDialogShown;
    private boolean evaluateIgnored;
    private boolean hasUnEvaluateOrder;
    private boolean needComment;
    private boolean checkingUnEvaluate;
    private waitEvaluate waitEvaluateInfo;
    private int pendingEvaluateCount;

    /** Cold start: the splash image shows once */
    private boolean appRunning = true;

    private String shortRentAgreement = AppConstants.SHORT_RENT_RULE_URL;

    private DisplayImageOptions welcomeImageOptions;
    private DisplayImageOptions defaultImageOptions;
    private DisplayImageOptions pictureImageOptions;
    private DisplayImageOptions headImageOptions;
    private DisplayImageOptions avatarImageOptions;
    private DisplayImageOptions roundedImageOptions6;
    private DisplayImageOptions roundedImageOptions10;

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * The instance is set here rather than in onCreate, so content providers (created between
     * the two) can use it too.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        registerActivityLifecycleCallbacks(new ForegroundTracker());

        // Both network layers go to AppConstants.API_BASE_URL (the "xbed.backend" setting).
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        HttpManager.getInstance().init(this, debuggable ? 1 : 0, AppConstants.API_BASE_URL);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        x.Ext.init(this);

        loadSession();
        requestAppUISetting();
    }

    /**
     * Nothing is loaded without a saved token: the user stays logged out.
     */
    private void loadSession() {
        token = AppPrefs.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        mobile = AppPrefs.getMobileNum();
        realName = AppPrefs.getName();
        idNo = AppPrefs.getIdNo();
        headImage = AppPrefs.getHeadImage();
        faceRecognition = AppPrefs.isFaceRecognition();
        xdollarValue = AppPrefs.getXdollarValue();
        couponActivityCount = AppPrefs.getCouponActivityCount();
        authState = AppPrefs.getAuthState();
    }

    /**
     * Server texts and URLs. They go to AppPrefs, and a new splash image is announced to
     * SplashActivity. Failures keep the saved values.
     */
    private void requestAppUISetting() {
        ApiRequests.getAppUISetting(REQUEST_APP_UI_SETTING, new ResponseHandler(this) {
            @Override
            protected void showConfigImages(ConfigImagesInfo info) {
                if (info != null) {
                    saveConfig(info);
                }
            }
        });
    }

    private void saveConfig(ConfigImagesInfo info) {
        popUpComment = info.getPopUpComment();
        if (info.getShortRentAgreement() != null) {
            shortRentAgreement = info.getShortRentAgreement();
        }
        // The AppPrefs setters replace null with resource texts, so only real values go in.
        if (info.getLicensingAgreement() != null) {
            AppPrefs.setLicensingAgreement(info.getLicensingAgreement());
        }
        if (info.getLongRentAgreement() != null) {
            AppPrefs.setLongRentAgree(info.getLongRentAgreement());
        }
        if (info.getOrderRetainTime() != null) {
            AppPrefs.setReserveKeepTime(info.getOrderRetainTime());
        }
        if (info.getOverstayQuickly() != null) {
            AppPrefs.setOverstayQuickly(info.getOverstayQuickly());
        }
        if (info.getOverstayPayQuickly() != null) {
            AppPrefs.setOverstayPayQuickly(info.getOverstayPayQuickly());
        }
        if (info.getPlan1RuleText() != null) {
            AppPrefs.setCleanRuleLongRent(info.getPlan1RuleText());
        }
        if (info.getServiceTelephone() != null) {
            AppPrefs.setCustomerServicePhone(info.getServiceTelephone());
        }
        if (!TextUtils.isEmpty(info.getAppStartPage())
                && !info.getAppStartPage().equals(AppPrefs.getAppStartPageUrl())) {
            AppPrefs.setAppStartPageUrl(info.getAppStartPage());
            sendBroadcast(new Intent(ACTION_UPDATE_IMAGE));
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    //==============================================================================================
    // 前后台
    //==============================================================================================

    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivityCount > 0) {
                startedActivityCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public boolean isAppInForeground() {
        return startedActivityCount > 0;
    }

    public boolean isAppRunning() {
        return appRunning;
    }

    public void setAppRunningFlag(boolean appRunning) {
        this.appRunning = appRunning;
    }

    /** Screen width in px */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    //==============================================================================================
    // 登录会话 (saved in AppPrefs)
    //==============================================================================================

    /** Receives the login token ("" at logout) */
    public void setToken(String token) {
        this.token = nonNull(token);
        AppPrefs.setToken(this.token);
    }

    public String getToken() {
        return token;
    }


    public boolean isLogin() {
        return isLoggedIn();
    }

    /** 已登录 */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /** Receives the login mobile number */
    public void setMobile(String mobile) {
        this.mobile = nonNull(mobile);
        AppPrefs.setMobileNum(this.mobile);
    }


    public String getPhone() {
        return mobile;
    }

    /** Receives the user's real name */
    public void setRealName(String realName) {
        this.realName = nonNull(realName);
        AppPrefs.setName(this.realName);
    }

    public String getRealName() {
        return realName;
    }

    /** Receives the ID card number */
    public void setIdCardNo(String idNo) {
        this.idNo = nonNull(idNo);
        AppPrefs.setIdNo(this.idNo);
    }

    public String getIdCardNo() {
        return idNo;
    }

    /** Receives the head image URL */
    public void setHeadImage(String headImage) {
        this.headImage = nonNull(headImage);
        AppPrefs.setHeadImage(this.headImage);
    }

    public String getHeadImage() {
        return headImage;
    }

    /** Face recognition passed; null counts as false */
    public void setFaceRecognitionPassed(Boolean faceRecognition) {
        this.faceRecognition = faceRecognition != null && faceRecognition;
        AppPrefs.setFaceRecognition(this.faceRecognition);
    }

    public boolean isFaceRecognitionPassed() {
        return faceRecognition;
    }

    /** Receives the Xdollar balance */
    public void setXdollarValue(int xdollarValue) {
        this.xdollarValue = xdollarValue;
        AppPrefs.setXdollarValue(xdollarValue);
    }

    public int getXdollarValue() {
        return xdollarValue;
    }

    /** Receives the coupon/activity count */
    public void setCouponActivityCount(int couponActivityCount) {
        this.couponActivityCount = couponActivityCount;
        AppPrefs.setCouponActivityCount(couponActivityCount);
    }

    public int getCouponActivityCount() {
        return couponActivityCount;
    }



    public boolean isVerified() {
        return authState == 2;
    }

    public void setSessionType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    //==============================================================================================
    // 身份验证
    //==============================================================================================

    /** Receives the ID verification state: 1 pending, 2 verified, 3 rejected */
    public void setIdVerifyState(int idVerifyState) {
        this.authState = idVerifyState;
        AppPrefs.setAuthState(idVerifyState);
    }

    public int getIdVerifyState() {
        return authState;
    }

    public void setFaceVerified(boolean faceVerified) {
        this.faceVerified = faceVerified;
    }

    public boolean isFaceVerified() {
        return faceVerified;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }

    //==============================================================================================
    // 搜索
    //==============================================================================================

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    /** Receives the destination city name */
    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setCheckinTime(Date checkinTime) {
        this.checkinTime = checkinTime;
    }

    public Date getCheckinTime() {
        return checkinTime;
    }

    public void setCheckoutTime(Date checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public Date getCheckoutTime() {
        return checkoutTime;
    }

    /** 1 short rent, 2 long rent */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Receives the Getui client id */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    //==============================================================================================
    // MainActivity
    //==============================================================================================

    /** True while the home tab is shown */
    public void setHomeTabShown(boolean homeTabShown) {
        this.homeTabShown = homeTabShown;
    }

    public boolean isHomeTabShown() {
        return homeTabShown;
    }

    /** 1 while the home tab is shown, else 0 (the only tab switch MainActivity reports) */
    public int getCurrentTabIndex() {
        return homeTabShown ? 1 : 0;
    }

    /** An upgrade is pending */
    public void setUpgradePending(boolean upgradePending) {
        this.upgradePending = upgradePending;
    }

    public boolean isUpgradePending() {
        return upgradePending;
    }

    /** MainActivity is alive */
    public void setMainActivityAlive(boolean mainActivityAlive) {
        this.mainActivityAlive = mainActivityAlive;
    }

    public boolean isMainActivityAlive() {
        return mainActivityAlive;
    }

    /** Skips the next review check once */
    public void setSkipEvaluateCheckOnce(boolean skipEvaluateCheckOnce) {
        this.skipEvaluateCheckOnce = skipEvaluateCheckOnce;
    }

    public boolean isSkipEvaluateCheckOnce() {
        return skipEvaluateCheckOnce;
    }

    //==============================================================================================
    // 待评价
    //==============================================================================================


    public int getEvaluateState() {
        return popUpComment;
    }

    public void setShowingUnEvaluateDialog(boolean evaluateDialogShown) {
        this.evaluateDialogShown = evaluateDialogShown;
    }


    public boolean isEvaluateDialogShown() {
        return evaluateDialogShown;
    }


    public boolean isEvaluateIgnored() {
        return evaluateIgnored;
    }

    public void setHasUnEvaluateOrder(boolean hasUnEvaluateOrder) {
        this.hasUnEvaluateOrder = hasUnEvaluateOrder;
    }

    public void setNeedComment(boolean needComment) {
        this.needComment = needComment;
    }


    /** A stay waits for a review: drives the order tab dot */
    public boolean isNeedComment() {
        return needComment;
    }


    public void setCheckingUnEvaluate(boolean checkingUnEvaluate) {
        this.checkingUnEvaluate = checkingUnEvaluate;
    }

    /** A review check or dialog is in progress */
    public boolean isCheckingUnEvaluate() {
        return checkingUnEvaluate;
    }

    public void setUnEvaluateInfo(waitEvaluate info) {
        this.waitEvaluateInfo = info;
    }

    public void setWaitEvaluate(waitEvaluate info) {
        this.waitEvaluateInfo = info;
    }

    public waitEvaluate getWaitEvaluate() {
        return waitEvaluateInfo;
    }

    public void setUnEvaluateIndex(int index) {
        this.pendingEvaluateCount = index;
    }

    public void setPendingEvaluateCount(int index) {
        this.pendingEvaluateCount = index;
    }

    /** Index of the stay shown in the review dialog */
    public int getPendingEvaluateCount() {
        return pendingEvaluateCount;
    }

    //==============================================================================================
    // 服务端配置 (AppPrefs)
    //==============================================================================================

    /** 开屏图片 URL */
    public String getAppStartPageUrl() {
        return AppPrefs.getAppStartPageUrl();
    }

    public String getLicensingAgreement() {
        String url = AppPrefs.getLicensingAgreement();
        return TextUtils.isEmpty(url) ? AppConstants.LICENSING_AGREEMENT_URL : url;
    }

    public String getLongRentAgreement() {
        return AppPrefs.getLongRentAgree();
    }

    public String getShortRentAgreement() {
        return shortRentAgreement;
    }

    public String getShortRentRuleUrl() {
        return shortRentAgreement;
    }

    /** 订单保留时间 */
    public String getOrderRetainTime() {
        return AppPrefs.getReserveKeepTime();
    }

    public String getOverstayQuickly() {
        return AppPrefs.getOverstayQuickly();
    }

    public String getOverstayPayQuickly() {
        return AppPrefs.getOverstayPayQuickly();
    }

    /** 保洁规则, items separated by "$$" */
    public String getPlan1RuleText() {
        return AppPrefs.getCleanRuleLongRent();
    }

    public String getServiceTelephone() {
        return AppPrefs.getCustomerServicePhone();
    }

    //==============================================================================================
    // 状态文字 (codes as in the order "type" and invoice record states)
    //==============================================================================================

    public String getOrderStatusLabel(int type) {
        switch (type) {
            case 0:
                return "已取消";
            case 1:
                return "待支付";
            case 2:
                return "已支付";
            case 3:
            case 4:
                return "待入住";
            case 5:
                return "待验证";
            case 6:
            case 7:
                return "已入住";
            case 8:
                return "待评价";
            case 9:
                return "已完成";
            case 10:
                return "评价已过期";
            default:
                return "";
        }
    }

    public String getOrderStatusText(int type) {
        return getOrderStatusLabel(type);
    }

    /** Paper invoice: express state */
    public String getInvoiceStatusText(int expressState) {
        switch (expressState) {
            case 1:
                return "已申请";
            case 2:
                return "开票中";
            case 3:
                return "已邮寄";
            case 4:
                return "已签收";
            case 5:
                return "邮寄失败";
            default:
                return "处理中";
        }
    }

    /** Electronic invoice: send state */
    public String getInvoiceSendStatusText(int state) {
        switch (state) {
            case 1:
                return "已申请";
            case 2:
                return "开票中";
            case 3:
                return "开票失败";
            case 4:
                return "已开票";
            case 5:
                return "已发送";
            case 6:
                return "发送失败";
            default:
                return "处理中";
        }
    }

    //==============================================================================================
    // 图片选项 (Universal-Image-Loader), built once
    //==============================================================================================

    private static DisplayImageOptions.Builder baseOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    private DisplayImageOptions roundedOptions(float radiusDp) {
        int radiusPx = ClickUtils.dpToPx(this, radiusDp);
        return baseOptions().displayer(new RoundedBitmapDisplayer(radiusPx)).build();
    }

    public DisplayImageOptions getWelcomeImageOptions() {
        if (welcomeImageOptions == null) {
            // Full quality for the splash image
            welcomeImageOptions = baseOptions().bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }
        return welcomeImageOptions;
    }

    public DisplayImageOptions getDefaultImageOptions() {
        if (defaultImageOptions == null) {
            defaultImageOptions = baseOptions().build();
        }
        return defaultImageOptions;
    }

    public DisplayImageOptions getPictureImageOptions() {
        if (pictureImageOptions == null) {
            pictureImageOptions = baseOptions().build();
        }
        return pictureImageOptions;
    }

    public DisplayImageOptions getHeadImageOptions() {
        if (headImageOptions == null) {
            headImageOptions = baseOptions().build();
        }
        return headImageOptions;
    }

    public DisplayImageOptions getAvatarImageOptions() {
        if (avatarImageOptions == null) {
            avatarImageOptions = baseOptions().build();
        }
        return avatarImageOptions;
    }

    public DisplayImageOptions getRoundedImageOptions6() {
        if (roundedImageOptions6 == null) {
            roundedImageOptions6 = roundedOptions(6);
        }
        return roundedImageOptions6;
    }

    public DisplayImageOptions getRoundedImageOptions10() {
        if (roundedImageOptions10 == null) {
            roundedImageOptions10 = roundedOptions(10);
        }
        return roundedImageOptions10;
    }
}
