/*
 * Adds nothing to BaseResponse; it only gives that response its own type.
 */
package com.taldevex.xbed.bean;

public class LockOnlineResponse extends BaseResponse {
}
