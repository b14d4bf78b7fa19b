/*
 * Action strings that identify the kinds of push notification handled.
 */
package com.taldevex.xbed.utils;

public class PushActions {

	// 待评价通知
	public static final String needEvaluatePushAction = "need.evaluate.push";
	// 实名认证审核通知
	public static final String idVerifyPushAction = "id.verify.push";

}
