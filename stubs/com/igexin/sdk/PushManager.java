// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves: it gives a client id made once per process and delivers it, and any message handed to deliverPayload, to the app.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Delivery goes where the SDK sends it: to the intent service registered with
 * registerPushIntentService (started with the extras described in PushConsts), or, when none is
 * registered, as a broadcast with the action "com.igexin.sdk.action." + the PUSH_APPID meta-data
 * of the application, for a receiver declared in the manifest.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** The client id, made once per process: 32 hex digits. */
    private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

    private Context appContext;
    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean clientIdPosted;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push. The client id is delivered on the main thread after this returns. */
    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        keepContext(context);
        initialized = true;
        postClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        keepContext(context);
        intentServiceClass = serviceClass;
        if (initialized) {
            postClientId();
        }
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return initialized ? CLIENT_ID : null;
    }

    /** Reports that a message was received; accepted at once. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return true;
    }

    /**
     * Hands a pass-through message to the app, as the SDK does when the server pushes one. Not
     * part of the SDK: for the code or tests that stand in for the push server.
     */
    public void deliverPayload(Context context, String taskId, String messageId, byte[] payload) {
        keepContext(context);
        Bundle extras = new Bundle();
        extras.putInt(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        extras.putString("appid", appId());
        extras.putString("taskid", taskId);
        extras.putString("messageid", messageId);
        extras.putString("pkgname", appContext.getPackageName());
        extras.putString("clientid", getClientid(appContext));
        extras.putByteArray("payload", payload);
        deliver(extras);
    }

    private void keepContext(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    private void postClientId() {
        if (clientIdPosted) {
            return;
        }
        clientIdPosted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clientIdPosted = false;
                Bundle extras = new Bundle();
                extras.putInt(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
                extras.putString("clientid", CLIENT_ID);
                deliver(extras);
            }
        });
    }

    private void deliver(Bundle extras) {
        if (intentServiceClass != null) {
            Intent intent = new Intent(appContext, intentServiceClass);
            intent.putExtras(extras);
            appContext.startService(intent);
        } else {
            String appId = appId();
            if (appId.length() == 0) {
                return;
            }
            Intent intent = new Intent("com.igexin.sdk.action." + appId);
            intent.setPackage(appContext.getPackageName());
            intent.putExtras(extras);
            appContext.sendBroadcast(intent);
        }
    }

    /** The PUSH_APPID meta-data of the application, or "" when there is none. */
    private String appId() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                return String.valueOf(info.metaData.get("PUSH_APPID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data
        }
        return "";
    }
}
