// Stand-in for the Alipay SDK (billing through the maker's service, not reachable here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through Alipay. The payment service can't be reached from here, so every payment
 * ends unpaid, answered as a payment the user cancelled: resultStatus "6001".
 */
public class PayTask {

    /** Result status of a payment the user cancelled. */
    static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks until the payment ends (here at once) and returns its result map. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
