// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    /** True for an Intent opened from an FCM notification (it carries a "nim" payload extra). */
    boolean isFCMIntent(Intent intent);

    /** The JSON payload of such an Intent, or null. */
    String parseFCMPayload(Intent intent);
}
