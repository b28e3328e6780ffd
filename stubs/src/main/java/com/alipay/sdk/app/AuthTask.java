// Stand-in for the Alipay SDK (billing through the maker's service, not reachable here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Asks Alipay to authorize the app. The service can't be reached from here, so authorization
 * always ends as one the user cancelled: resultStatus "6001".
 */
public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks until the authorization ends (here at once) and returns its result map. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.cancelled();
    }
}
