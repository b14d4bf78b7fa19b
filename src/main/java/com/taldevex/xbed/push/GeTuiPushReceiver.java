/*
 * Receives push broadcasts and routes them on the integer "action" extra. The payload branch
 * acknowledges the message to PushManager, logs the payload text, appends it to payloadLog and
 * passes it to handleMessage. The client-id branch sends a bind broadcast to the app.
 * handleMessage parses the text as JSON into BasePushMessage and acts only on the "id.verify.push"
 * method. It does so only when the nested content's phone matches the app's current phone: it
 * stores the new verification state, broadcasts a refresh and opens a global dialog.
 */
package com.taldevex.xbed.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.taldevex.xbed.bean.BasePushMessage;
import com.taldevex.xbed.bean.IDVerifyContent;
import com.taldevex.xbed.ui.GlobalDialogActivity;
import com.taldevex.xbed.utils.AppApplication;

public class GeTuiPushReceiver extends BroadcastReceiver {

    private static final String logTag = GeTuiPushReceiver.class.getSimpleName();

    /**
     * Public and static, so every payload received while the process lives is appended here, one
     * per line; nothing in this class clears it.
     */
    public static StringBuilder payloadLog = new StringBuilder();

    /**
     * 处理收到的消息
     *
     * @param message 收到的消息
     */

    private void handleMessage(String message) {
        Context context = AppApplication.getInstance().getApplicationContext();

        BasePushMessage pushMessage = null;

        try {
            // A parse failure is caught and leaves pushMessage null, which the following check
            // turns into a silent return.
            pushMessage = JSON.parseObject(message, BasePushMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pushMessage == null || pushMessage.getMethod() == null)
            return;

        if (pushMessage.getMethod().equals("id.verify.push")) {
            if (pushMessage.getCustomContent() != null) {
                // The custom content is itself a JSON string, so it is parsed a second time, into
                // IDVerifyContent.
                IDVerifyContent idVerifyContent = JSON.parseObject(pushMessage.getCustomContent(), IDVerifyContent.class);
                // Pushes meant for another account are ignored: if the content's phone differs
                // from AppApplication's phone, no state changes and no dialog opens.
                if (idVerifyContent != null && idVerifyContent.getPhone() != null
                        && idVerifyContent.getPhone().equals(AppApplication.getInstance().getPhone())) {
                    AppApplication.getInstance().setIdVerifyState(idVerifyContent.getState());
                    context.sendBroadcast(new Intent("com.taldevex.push.action.REFRESH_ID_STATE"));
                    Intent intent = GlobalDialogActivity.createDialogIntent(context, "dialog_id_verify", pushMessage.getDescription());
                    // The activity is started from the application context, not from an Activity,
                    // so it needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);

                    Log.i(logTag, "receiver payload : " + data);

                    payloadLog.append(data);
                    payloadLog.append("\n");
                    handleMessage(data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.i(logTag, "clientId = " + cid);
                context.sendBroadcast(new Intent("com.taldevex.push.action.BIND_SUCCESS"));
                break;

            case 10006:

                Log.d(logTag, "THIRDPART_FEEDBACK!!!");

                break;
            default:
                break;
        }

    }
}
