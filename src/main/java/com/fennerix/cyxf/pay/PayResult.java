/*
 * Holds two entries read from the map the payment call returns; either one is null when its key is
 * absent.
 */
package com.fennerix.cyxf.pay;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns.
 */
public class PayResult {

    /** 结果码: "9000" is paid */
    private String resultStatus;
    /** 支付结果数据 */
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
