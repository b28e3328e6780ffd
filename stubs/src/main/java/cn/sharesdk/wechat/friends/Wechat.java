// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.wechat.friends;

/** Name of the Wechat platform, for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
