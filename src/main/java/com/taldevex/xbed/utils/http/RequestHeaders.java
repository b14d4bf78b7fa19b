/*
 * Builds the headers for one request: a signature that ClickUtils.getSign computes from the given
 * parameter map, plus the token held by the application instance.
 */
package com.taldevex.xbed.utils.http;

import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {


    /**
     * 为请求创建请求头
     */
    public static HashMap<String, String> createHeaders(Map<String, Object> paramsMap) {
        HashMap<String, String> Map = new HashMap<>();
        Map.put("Pencil", ClickUtils.getSign(paramsMap));
        Map.put("Right", AppApplication.getInstance().getToken());
        return Map;
    }
}
