package com.taldevex.xbed.alipay;

import java.util.Map;

/**
 * 支付宝支付结果
 * Reads the map PayTask.payV2 returns, keyed as in the SDK's result string
 * resultStatus={9000};result={...};memo={...}. resultStatus is "9000" for a payment made, "8000"
 * while it is being processed, "6001" when the user backed out, "6002" for a network error and
 * "4000" for a failure.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = stripBraces(rawResult.get("resultStatus"));
        result = rawResult.get("result");
    }

    /**
     * A status still in the braces of the result string, "{9000}", becomes "9000".
     */
    private static String stripBraces(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("{") && value.endsWith("}")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * 结果码，null when the map had none
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 支付结果详情(订单信息与签名)，交由服务端验证
     */
    public String getResult() {
        return result;
    }
}
