// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Root folder of the kit's cached files. */
    public String appCacheDir;
    public boolean buildNimUserCache = true;
    public boolean buildFriendCache = true;
    public boolean buildRobotInfoCache = true;
    public boolean loadSticker = true;
    public boolean shouldHandleReceipt = true;
    public boolean aitEnable = true;
    public boolean disableAudioPlayedStatusIcon;
    public boolean disableAutoPlayNextAudio;
    public int maxInputTextLength = 5000;
}
