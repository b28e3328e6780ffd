// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushService;

/** No push service is reached; an FCM-opened Intent is recognised by its "nim" payload extra. */
class LocalMixPushService implements MixPushService {
    static final String EXTRA_PAYLOAD = "nim";

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.getStringExtra(EXTRA_PAYLOAD) != null;
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
    }
}
