// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk), which no registry serves: it turns what PushManager hands it into the callbacks.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's push intent service extends this and registers it with
 * PushManager.registerPushIntentService. PushManager starts it with an intent whose extras are
 * described in PushConsts; onHandleIntent turns that into onReceiveClientId or
 * onReceiveMessageData. onHandleIntent is public so that a test can hand it an intent directly.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(PushConsts.CMD_ACTION, 0)) {
            case PushConsts.GET_CLIENTID:
                onReceiveClientId(this, intent.getStringExtra("clientid"));
                break;
            case PushConsts.GET_MSG_DATA:
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("appid"),
                        intent.getStringExtra("taskid"), intent.getStringExtra("messageid"),
                        intent.getStringExtra("pkgname"), intent.getStringExtra("clientid"),
                        intent.getByteArrayExtra("payload")));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
