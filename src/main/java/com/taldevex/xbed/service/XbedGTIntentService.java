/*
 * Receives push callbacks and acts on transparent messages. Each message is acknowledged to
 * PushManager, and its payload text is posted to the main looper. There dispatchMessage parses the
 * payload into BasePushMessage and branches on the method name. "id.verify.push" stores the
 * verification state when the nested content's phone matches the current user; only while the app
 * is in the foreground does it also broadcast a refresh and open a dialog. "need.evaluate.push"
 * sends an evaluation broadcast only when the content equals the phone, the app is in the
 * foreground, ClickUtils reports no fast repeat, the user is logged in and tab index 1 is current.
 * A new client id triggers a bind broadcast.
 */
package com.taldevex.xbed.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.taldevex.xbed.bean.BasePushMessage;
import com.taldevex.xbed.bean.IDVerifyContent;
import com.taldevex.xbed.ui.GlobalDialogActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

public class XbedGTIntentService extends GTIntentService {
    /**
     * Created lazily on the first non-null payload and tied to the application's main looper, so
     * every dispatchMessage call runs on the main thread.
     */
    private Handler handler;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


    /* ***
       接收透传消息
     * ****/
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        byte[] payload = message.getPayload();
        //第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + message.getPkgName() + "\ncid = " + message.getClientId());
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            final String data  = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            if (handler == null)
                handler = new Handler(AppApplication.getInstance().getMainLooper());
            // Posting moves the parsing, broadcasts and startActivity off the thread that
            // delivered the message and onto the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(data);
                }
            });
        }
    }

    private void dispatchMessage(String message) {
        final Context context = AppApplication.getInstance();
        BasePushMessage pushMessage = null;

        try {
            // A parse failure is caught; pushMessage stays null and the method returns after the
            // null check below.
            pushMessage = JSON.parseObject(message, BasePushMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pushMessage != null)
            Log.v("透传消息", pushMessage.getMethod() + "//" + pushMessage.getCustomContent());

        if (pushMessage == null || pushMessage.getMethod() == null)
            return;

        if (pushMessage.getMethod().equals("id.verify.push")) {
            if (pushMessage.getCustomContent() != null) {
                IDVerifyContent idVerifyContent = JSON.parseObject(pushMessage.getCustomContent(), IDVerifyContent.class);
                if (idVerifyContent != null && idVerifyContent.getPhone() != null
                        && idVerifyContent.getPhone().equals(AppApplication.getInstance().getPhone())) {
                    AppApplication.getInstance().setIdVerifyState(idVerifyContent.getState());
                    // The verification state is saved even in the background; only the refresh
                    // broadcast and the dialog need the app in the foreground.
                    if (AppApplication.getInstance().isAppInForeground()) {
                        context.sendBroadcast(new Intent("com.taldevex.push.action.REFRESH_ID_STATE"));
                        Intent intent = GlobalDialogActivity.createDialogIntent(context, "dialog_id_verify", pushMessage.getDescription());
                        // The context is the application object, not an Activity, so the dialog
                        // activity needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } else if (pushMessage.getMethod().equals("need.evaluate.push")) {
            // Unlike the verification branch, the custom content here is compared as plain text
            // against the phone and is not parsed as JSON.
            if (!TextUtils.isEmpty(pushMessage.getCustomContent()) && pushMessage.getCustomContent().equals(AppApplication.getInstance().getPhone())) {
                if (AppApplication.getInstance().isAppInForeground()) {
                    // A true result from ClickUtils.isFastClick drops this push without any
                    // broadcast.
                    if (!ClickUtils.isFastClick(context)) {
                        if (AppApplication.getInstance().isLoggedIn()) {
                            // The broadcast is sent only when tab index 1 is the current tab; on
                            // any other tab the push has no effect.
                            if (AppApplication.getInstance().getCurrentTabIndex() == 1) {
                                Intent intent = new Intent();
                                intent.setAction("com.taldevex.push.action.HAVE_EVALUATE_SHOW_NEW");
                                sendBroadcast(intent);
                            }
                        }


                    }
                }
            }

        }
    }

    /* ***
       绑定设备成功的event
     * ***
     * */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Sends the same BIND_SUCCESS action that GeTuiPushReceiver sends, so a listener receives
        // it from either path.
        context.sendBroadcast(new Intent("com.taldevex.push.action.BIND_SUCCESS"));

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * onReceiveOnlineState(上下线的变化回调)
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
    }

}
