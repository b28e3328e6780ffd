// Stand-in for ByteDance AppLog (not served here): only the members this app calls.
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/** Predefined events, recorded through AppLog.onEventV3. */
public class GameReportHelper {

    public static final String REGISTER = "register";
    public static final String PURCHASE = "purchase";

    public static void onEventRegister(String method, boolean isSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            params.put("is_success", isSuccess ? "yes" : "no");
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        AppLog.onEventV3(REGISTER, params);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNumber, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", contentType);
            params.put("content_name", contentName);
            params.put("content_id", contentId);
            params.put("content_num", contentNumber);
            params.put("payment_channel", paymentChannel);
            params.put("currency", currency);
            params.put("is_success", isSuccess ? "yes" : "no");
            params.put("currency_amount", currencyAmount);
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        AppLog.onEventV3(PURCHASE, params);
    }
}
