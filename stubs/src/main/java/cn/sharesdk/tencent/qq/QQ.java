// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.tencent.qq;

/** Name of the QQ platform, for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
