/*
 * Holds, in a nested class, the permission name string used by the push service.
 */
package com.taldevex.xbed;

/**
 * 推送配置类
 */
public final class PushConfig {

    public static final class GetuiPermission {

        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.taldevex.xbed";

    }

}
