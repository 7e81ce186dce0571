package com.fennerix.cyxf.pay;

import java.util.Map;

/**
 * 支付宝授权结果: the map AuthTask.authV2 returns. Its "result" is a query string such as
 * {@code success=true&result_code=200&auth_code=...}.
 */
public class AuthResult {

    /** 结果码: "9000" is done */
    private String resultStatus;
    /** 业务结果码: "200" is authorised */
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes some values of the result come in
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String value(String value, boolean removeBrackets) {
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
