// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

import com.netease.nim.uikit.business.preference.UserPreferences;

/** Playback of voice messages; only the earphone setting is used here. */
public class MessageAudioControl {
    private static MessageAudioControl instance;
    private boolean earPhoneModeEnable = true;

    private MessageAudioControl(Context context) {
        earPhoneModeEnable = UserPreferences.isEarPhoneModeEnable();
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
        UserPreferences.setEarPhoneModeEnable(enable);
    }
}
