package com.telvonor.c.app;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.hjq.bar.TitleBar;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.telvonor.base.CommonApp;
import com.telvonor.base.widget.ScreenDensity;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.LogHelper;
import com.telvonor.c.im.NIMInitManager;
import com.telvonor.c.im.NimSDKOptionConfig;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.im.config.preference.UserPreferences;
import com.telvonor.c.im.contact.ContactHelper;
import com.telvonor.c.im.event.DemoOnlineStateContentProvider;
import com.telvonor.c.im.mixpush.DemoMixPushMessageHandler;
import com.telvonor.c.im.mixpush.DemoPushContentProvider;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.im.utils.crash.AppCrashHandler;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.TitleBarCommonStyle;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Application class. IM init runs in every process, while the UI kit, push and call setup run only
 * in the main process.
 */
public class App extends CommonApp {

    private static Typeface iconfont;

    public static App applicationContext;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static reference is usable by the rest of onCreate.
        applicationContext = this;
        initBugly();
        ScreenDensity.setDensity(applicationContext);

        initLogger();
        initTitleBar();
        AppCrashHandler.getInstance(this);
        //初始化IM
        initIm();
        StatService.autoTrace(this, true, false);
        // The AppLog analytics SDK starts only when InfoSaveUtil.isDy() is true.
        if (InfoSaveUtil.isDy()) {
            initDy();
        }

    }

    private void initDy() {

        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "douyin");
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        config.setEnablePlay(true);
        AppLog.init(this, config);

    }

    private void initBugly() {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The reported version is fixed here, not read from the package.
        strategy.setAppVersion("1.2.41");
        strategy.setAppPackageName("com.telvonor.c");
        // Reports are delayed 20000 ms, which is 20 s.
        strategy.setAppReportDelay(20000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initTitleBar() {
        // 标题栏初始化
        TitleBar.initStyle(new TitleBarCommonStyle(this));
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("b-test")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }


    /**
     * Lazily cached. Later calls return the same Typeface whatever context they pass. There is no
     * locking, so concurrent first calls may each create one.
     */
    public static Typeface getIconFont(Context context) {

        if (iconfont != null) {
            return iconfont;
        }
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        return iconfont;
    }

    /**
     * 初始化IM
     */
    private void initIm() {

        // 初始化缓存
        ImCache.setContext(this);

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 注册mixpush消息处理广播
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            PinYin.init(this);
            initUIKit();

            // The SDK notification switch follows the stored user preference at startup.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());


            // 初始化推送内容等相关管理器
            NIMInitManager.getInstance().init(true);
            initAVChatKit();
        }
    }

    // 账号或令牌为空时返回 null，不自动登录
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cached account is lower-cased, while LoginInfo keeps the original case.
            ImCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this, buildUIKitOptions());

        // 会话窗口的定制初始化
        SessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        //添加自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        //在线状态
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());

    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // For example, a cache dir of "/x" gives "/x/app".
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                // When the call kit asks for a logout, it goes through the same
                // MainActivity.logout path with true.
                MainActivity.logout(context, true);
            }
        };
        // Call notifications open WelcomeActivity, whose onResume routes their extras on to
        // MainActivity.
        avChatOptions.entranceActivity = WelcomeActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.ic_launcher;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Delegating to the UI kit keeps user info in calls the same as in chat.
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }

}
