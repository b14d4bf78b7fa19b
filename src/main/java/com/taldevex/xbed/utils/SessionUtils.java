/*
 * Starts the login screen from the application context and clears the session state held on
 * AppApplication. logout only resets values; it does not open the login screen itself.
 */
package com.taldevex.xbed.utils;

import android.content.Intent;

import com.taldevex.xbed.bean.waitEvaluate;
import com.taldevex.xbed.ui.LoginActivity;

/**
 * 会话工具类
 */
public final class SessionUtils {

    public static void startLoginActivity() {
        Intent intent = new Intent(AppApplication.getInstance().getApplicationContext(), LoginActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
        // finishes activities above an existing LoginActivity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getInstance().getApplicationContext().startActivity(intent);
    }

    /**
     * 登出
     */
    public static void logout() {
        // Each value is reset to an empty string, 0, false or null.
        AppApplication.getInstance().setMobile("");
        AppApplication.getInstance().setIdCardNo("");
        AppApplication.getInstance().setRealName("");
        AppApplication.getInstance().setHeadImage("");
        AppApplication.getInstance().setSessionType(0);
        AppApplication.getInstance().setFaceRecognitionPassed(false);
        AppApplication.getInstance().setToken("");
        AppApplication.getInstance().setXdollarValue(0);
        AppApplication.getInstance().setCouponActivityCount(0);
        AppApplication.getInstance().setCityName("");
        AppApplication.getInstance().setDistrictName("");
        AppApplication.getInstance().setIdVerifyState(0);
        AppApplication.getInstance().setShowingUnEvaluateDialog(false);
        AppApplication.getInstance().setPendingEvaluateCount(0);
        AppApplication.getInstance().setWaitEvaluate((waitEvaluate) null);
        AppApplication.getInstance().setSkipEvaluateCheckOnce(false);
        // The flag is cleared before the HAVE_EVALUATE broadcast, which is sent only when a
        // comment was pending.
        if (AppApplication.getInstance().isNeedComment()) {
            AppApplication.getInstance().setNeedComment(false);
            Intent intent = new Intent();
            intent.setAction("com.taldevex.push.action.HAVE_EVALUATE");
            AppApplication.getInstance().getApplicationContext().sendBroadcast(intent);
        }
    }
}
