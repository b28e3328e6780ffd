// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package cn.sharesdk.wechat.moments;

/** Name of the WechatMoments platform, for ShareSDK.getPlatform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
