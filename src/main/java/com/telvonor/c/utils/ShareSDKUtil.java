/*
 * Shares text, links and images to QQ, QZone, WeChat and WeChat Moments through ShareSDK, after
 * checking that a matching client app is installed. Each share method fills a
 * Platform.ShareParams, sets the static type field to "share", attaches the one shared
 * mPlatformActionListener and calls share, and the SDK reports the result asynchronously. The
 * listener reads type to choose between login handling and share handling. In the share branch it
 * logs the outcome and shows a toast. Client detection asks the MobSDK context's PackageManager
 * for package info and treats any exception as not installed.
 */
package com.telvonor.c.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.telvonor.c.R;

import java.util.HashMap;

public class ShareSDKUtil {
    /**
     * Shared by all calls and read by the listener only when a result arrives, so it holds
     * whatever the last share method set.
     */
    private static String type = "";

    /**
     * imagePath is a local file. When no QQ client is found, the message is shown through both
     * ToastUtils and a plain Toast.
     */
    public static void shareQzone(String title, String titleUrl, String text, String imagePath){
        if (!hasQQ()) {
            ToastUtils.show(R.string.string_share_no_qq);
            Toast.makeText(MobSDK.getContext(), R.string.string_share_no_qq, Toast.LENGTH_SHORT).show();
            return;
        }
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);  // 标题的超链接
        sp.setText(text);
        sp.setImagePath(imagePath);
        // QZone sharing is gated on a QQ client, checked by hasQQ above.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行分享
        qzone.share(sp);
    }

    /**
     * Description  分享到QQ
     */
    public static void shareQQ(String title, String titleUrl, String text, String imageUrl) {
        if (!hasQQ()) {
            Toast.makeText(MobSDK.getContext(), R.string.string_share_no_qq, Toast.LENGTH_SHORT).show();
            return;
        }
        type = "share";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        // A null link or image URL is left unset rather than passed to the SDK.
        if (titleUrl != null){
            sp.setTitleUrl(titleUrl); // 网友点进链接后，可以看到分享的详情
        }
        if (imageUrl != null){
            sp.setImageUrl(imageUrl);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行分享
        qq.share(sp);
    }

    /**
     * Same as shareWX except that it targets the Moments platform instead of a friend chat.
     */
    public static void shareWXM(String title, String titleUrl, String text, String imagePath) {
        if (!hasWeChat()) {
            ToastUtils.show(R.string.string_share_no_wx);
            return;
        }
        type = "share";
        // 初始化微信分享的配置
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setTitle(title);
        wechatMoments.setText(text);
        if (titleUrl != null){
            wechatMoments.setTitleUrl(titleUrl); // 网友点进链接后，可以看到分享的详情
        }
        if (imagePath != null){
            wechatMoments.setImagePath(imagePath);
        }
        // Shared as a webpage whose URL is titleUrl, which is set here even when it is null.
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setUrl(titleUrl);
        Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoment.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行图文分享
        wechatMoment.share(wechatMoments);
    }
    /**
     * 分享到微信
     */
    public static void shareWX(String title, String titleUrl, String text, String imagePath) {
        if (!hasWeChat()) {
            ToastUtils.show(R.string.string_share_no_wx);
            return;
        }
        type = "share";
        // 初始化微信分享的配置
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setTitle(title);
        wechatMoments.setText(text);
        if (titleUrl != null){
            wechatMoments.setTitleUrl(titleUrl); // 网友点进链接后，可以看到分享的详情
        }
        if (imagePath != null){
            wechatMoments.setImagePath(imagePath);
        }
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setUrl(titleUrl);
        // Wechat.NAME sends to a friend chat, in contrast to WechatMoments in shareWXM.
        Platform wechatMoment = ShareSDK.getPlatform(Wechat.NAME);
        wechatMoment.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行图文分享
        wechatMoment.share(wechatMoments);
    }

    /***
     * 图片分享到QQ好友
     */
    public static void shareQQImage(String localImage,String imageUrl) {
        if (!hasQQ()) {
            Toast.makeText(MobSDK.getContext(), R.string.string_share_no_qq, Toast.LENGTH_SHORT).show();
            return;
        }
        type = "share";
        // Both the local path and the network URL are passed, and the share type is image.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImagePath(localImage);
        shareParams.setImageUrl(imageUrl);
        qq.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // 执行分享
        qq.share(shareParams);
    }

    /***
     * 图片分享到微信好友
     * @param title 标题
     * @param text 内容
     * @param imageUrl 网络 资源路径
     */
    public static void shareWxImage(String title, String text, String imageUrl) {
        if (!hasWeChat()) {
            Toast.makeText(MobSDK.getContext(), R.string.string_share_no_wx, Toast.LENGTH_SHORT).show();
            return;
        }
        type = "share";
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams wechatBitmap = new Platform.ShareParams();
        wechatBitmap.setTitle(title);
        wechatBitmap.setText(text);
        // Only a network image URL is supplied; no local path or bitmap is set.
        wechatBitmap.setImageUrl(imageUrl);
        wechatBitmap.setShareType(Platform.SHARE_IMAGE);
        // 设置分享事件回调
        wechat.setPlatformActionListener(mPlatformActionListener);
        // 执行分享
        wechat.share(wechatBitmap);
    }

    /***
     * 图片分享到微信朋友圈
     * @param imagePath 图片本地路径
     * @param imageUrl 网络 资源路径
     * @param bitmap bitmap数据
     */
    public static void shareWxMImage(String text, String imagePath, String imageUrl, Bitmap bitmap) {
        if (!hasWeChat()) {
            Toast.makeText(MobSDK.getContext(), R.string.string_share_no_wx, Toast.LENGTH_SHORT).show();
            return;
        }
        type = "share";
        // 初始化微信分享的配置
        Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setText(text);
        wechatMoments.setImagePath(imagePath);
        wechatMoments.setImageUrl(imageUrl);
        // Local path, URL and bitmap are all passed as given, including any that are null.
        wechatMoments.setImageData(bitmap);
        wechatMoments.setShareType(Platform.SHARE_IMAGE);
        // 设置分享事件回调
        wechatMoment.setPlatformActionListener(mPlatformActionListener);
        // 执行图文分享
        wechatMoment.share(wechatMoments);
    }

    /**
     * 判断QQ客户端是否可用
     */
    private static boolean hasQQ() {
        // True when any one of several QQ-family package names is installed; the check stops at
        // the first one found.
        return isValidClient(new String[]{
                "com.tencent.mobileqq",
                "com.tencent.mobileqqi",
                "com.tencent.qqlite",
                "com.tencent.minihd.qq",
                "com.tencent.tim"});
    }
    /**
     * 判断微信客户端是否可用
     */
    private static boolean hasWeChat() {
        // Checks a single package name through the one-argument overload.
        return isValidClient("com.tencent.mm");
    }


    /**
     * 分享回调
     */
    public static PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The login branch logs the platform's stored user id and name; every method here sets
            // type to "share", so their results take the else branch and show a toast.
            if (type.equals("login")) {
                Log.e("onComplete", "登录成功");
                PlatformDb platDB = platform.getDb();//获取平台数据DB
                Log.e("openid", platDB.getUserId());
                Log.e("username", platDB.getUserName());

            } else {
                Log.e("onComplete", "分享成功");
                ToastUtils.show("已分享");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Every error is logged once before the branch, and the share branch logs it again
            // with its own message.
            Log.e("onError", "" + throwable.toString());
            if (type.equals("login")) {
                Log.e("onError", "登录失败" + throwable.toString());
            } else {
                Log.e("onError", "分享失败" + throwable.toString());
                ToastUtils.show("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel shows a toast only in the share branch.
            if (type.equals("login")) {
                Log.e("onCancel", "登录取消");
            } else {
                Log.e("onCancel", "分享取消");
                ToastUtils.show("已取消分享");
            }
        }
    };

    /**
     * Returns true whenever getPackageInfo returns without throwing; NameNotFoundException or any
     * other Throwable gives false.
     */
    @SuppressLint("WrongConstant")
    public static boolean isValidClient(String pName) {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(pName, 64);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
    /**
     * Tries each name in order and returns true at the first non-null result, ignoring per-name
     * exceptions; an empty array gives false.
     */
    @SuppressLint("WrongConstant")
    public static boolean isValidClient(String[] pNames) {
        for (String pName : pNames) {
            try {
                if (MobSDK.getContext().getPackageManager().getPackageInfo(pName, 64) != null) {
                    return true;
                }
            } catch (Throwable e) {
            }
        }

        return false;
    }
}
