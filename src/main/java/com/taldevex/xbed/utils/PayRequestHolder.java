package com.taldevex.xbed.utils;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信支付请求
 * PayActivity builds the request here before sending it to WeChat; WXPayEntryActivity reads its
 * appId when WeChat calls back. The booking screens clear it when they close.
 */
public final class PayRequestHolder {

    /**
     * The request last sent to WeChat, or null.
     */
    public static PayReq payReq;

    private PayRequestHolder() {
    }
}
