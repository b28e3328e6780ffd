/*
 * Picks the three known entries out of a payment result map and ignores all other keys.
 */
package com.telvonor.c.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of an Alipay payment (resultStatus, result, memo).
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null; keys are compared with TextUtils.equals.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Null fields print as null, e.g. only resultStatus "A" gives
        // resultStatus={A};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
