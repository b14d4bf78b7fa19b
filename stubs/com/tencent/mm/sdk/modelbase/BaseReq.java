// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelbase;

/** A request sent to WeChat through IWXAPI.sendReq. */
public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** The command type, e.g. 5 for a payment. */
    public abstract int getType();
}
