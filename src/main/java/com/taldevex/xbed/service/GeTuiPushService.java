package com.taldevex.xbed.service;

import com.igexin.sdk.PushService;

/**
 * The app's own push core service, handed to PushManager.initialize; all of its work is done by
 * the push SDK.
 */
public class GeTuiPushService extends PushService {
}
