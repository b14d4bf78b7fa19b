// Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk), which no registry serves: no WeChat app is here, so every payment comes back cancelled by the user.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Answers a PayReq the way WeChat does when the user backs out of paying: it starts the app's
 * {package}.wxapi.WXPayEntryActivity with a PayResp whose errCode is ERR_USER_CANCEL, which that
 * activity reads through handleIntent. Other requests are not supported and return false.
 */
class WXApiImpl implements IWXAPI {

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = payReq.transaction;
        resp.openId = payReq.openId;
        resp.prepayId = payReq.prepayId;
        resp.extData = payReq.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra("_wxapi_command_type")) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("_wxapi_command_type")) {
            case 5: // ConstantsAPI.COMMAND_PAY_BY_WX
                PayResp resp = new PayResp();
                resp.fromBundle(bundle);
                handler.onResp(resp);
                return true;
            default:
                return false;
        }
    }
}
