// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.tencent.qzone;

/** Name of the QZone platform, for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
