/*
 * Picks the resultStatus and result entries out of the raw Alipay result map; a missing key leaves
 * that field null.
 */
package com.cyvirio.shengkai.pay;

import java.util.Map;

/**
 * Alipay's payV2 result map.
 */
public class PayResult {
    private String resultStatus;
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
