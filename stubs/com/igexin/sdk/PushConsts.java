// Stand-in for the Getui push SDK's PushConsts (com.igexin.sdk), which no registry serves.
package com.igexin.sdk;

/** Keys and values of the "action" extra in what the SDK hands to the app. */
public class PushConsts {

    public static final String CMD_ACTION = "action";
    /** A pass-through message: extras appid, taskid, messageid, payload, pkgname, clientid. */
    public static final int GET_MSG_DATA = 10001;
    /** The client id: extra clientid. */
    public static final int GET_CLIENTID = 10002;
    public static final int THIRDPART_FEEDBACK = 10006;

    private PushConsts() {
    }
}
