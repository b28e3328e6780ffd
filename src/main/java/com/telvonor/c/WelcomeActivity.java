package com.telvonor.c;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.data.IndexActBean;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.ui.activity.my.CertificationActivity;
import com.telvonor.c.ui.adapter.ViewPageAdapter;
import com.telvonor.c.utils.AppTipHelper;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry screen. A logged-in launch whose URI host is "face" is forwarded at once. Any other launch
 * shows the background, fetches the promo picture and runs the privacy tip flow, which leads to
 * the guide pages, a two-second countdown or MainActivity.
 */
public class WelcomeActivity extends UI {

    private int[] guideImgId = {R.drawable.bg_c_guide_1, R.drawable.bg_c_guide_2, R.drawable.bg_c_guide_3, R.drawable.bg_c_guide_4};
    private ImageView mIvBg;
    private boolean isShowGuide = false;
    private boolean toAct = false;
    private String actJumpUrl = "";
    private ImageView mIvIcon;
    private int defaultSecond = 2;
    private static long SPLASH_SHOWTIME = 1000L;
    private String mPicUrl;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The splash flow runs unless a logged-in launch carries a URI whose host is "face".
        // Logged-in URI launches are only forwarded when the host is "face".
        if (!InfoSaveUtil.isLogin(this) || getIntent() == null || getIntent().getData() == null
                || !"face".equals(getIntent().getData().getHost())) {
            setBg();
            //如果有缓存在，直接处理，被闲置太久，可能会被系统回收
            if (savedInstanceState != null) {
                // Swapping in an empty intent drops any notification extras, so onResume cannot
                // route the same tap again after the activity is recreated.
                setIntent(new Intent());
            }
            getPre();
            // Cleared again in onDestroy.
            ImCache.setMainTaskLaunching(true);
            requestBasicPermission();
        } else {
            Intent intent = getIntent();
            Uri data = intent.getData();
            Log.e("uri-->", "scheme->" + data.getScheme() +
                    " ---path->" + data.getPath() +
                    " ---host->" + data.getHost()
            );
            // The same intent, URI included, goes on to CertificationActivity with intent_type
            // "FACE_ALI".
            if ("face".equals(data.getHost())) {
                intent.putExtra("intent_type", "FACE_ALI");
                intent.setClass(WelcomeActivity.this, CertificationActivity.class);
                startActivity(intent);
                finish();
            }
        }


    }

    private void getFaceData() {

    }

    private void setBg() {
        mIvBg = findViewById(R.id.iv_bg);
        mIvIcon = findViewById(R.id.iv_icon);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getActBg();

        // A tap only opens the promo once a content URL has been loaded and no guide is showing.
        // toAct then makes later showMainActivity calls return early, so the countdown cannot open
        // MainActivity a second time.
        mIvBg.setOnClickListener((View view) -> {
            if (!TextUtils.isEmpty(actJumpUrl) && !isShowGuide) {
                Intent intent = new Intent();
                intent.putExtra("intent_type", actJumpUrl);
                intent.putExtra("type", "showAct");
                MainActivity.start(WelcomeActivity.this, intent);
                toAct = true;
                finish();
            }
        });
    }

    private void getActBg() {
        if (isShowGuide) {
            return;
        }
        ApiUtil.getWelcomePic().enqueue(new BSaveCallBack<BaseBean<List<IndexActBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<IndexActBean>> bean) {
                // Only the first result entry is used, and only when it has content and
                // activityType is 1. Its first content item gives the picture and the link.
                if (bean.getresult().size() > 0 && bean.getresult().get(0).getContentList().size() > 0 &&
                        bean.getresult().get(0).getActivityType() == 1) {
                    List<IndexActBean.ContentListBean> list = bean.getresult().get(0).getContentList();
                    if (list.size() > 0) {
                        mPicUrl = "https://static.example/" + list.get(0).getSlideshow();
                        actJumpUrl = list.get(0).getContentUrl();
                    }
                }
            }

            @Override
            public void onComplete() {
                // The picture is only loaded if a URL was set and the activity is still alive,
                // because Glide rejects loads for a destroyed activity. The icon is hidden so the
                // picture takes its place.
                if (!TextUtils.isEmpty(mPicUrl) && WelcomeActivity.this != null && !WelcomeActivity.this.isFinishing() && !WelcomeActivity.this.isDestroyed()) {
                    mIvIcon.setVisibility(View.GONE);
                    Glide.with(WelcomeActivity.this)
                            .load(mPicUrl)
                            .into(mIvBg);
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent(), so the newest intent must be stored here.
        setIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routing needs both a stored IM account and token and the app login. The checks run in
        // order: notification extras, then FCM, then the audio/video call extras.
        if (!canAutoLogin() || !InfoSaveUtil.isLogin(this)) {
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseNotifyIntent(intent);
            return;
        } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
            String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            parseFCMNotifyIntent(payload);
            return;
        } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION)
                || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            // 点击来电通知栏消息，启动音视频页面
            parseNormalIntent(intent);
            return;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0); // 关闭闪屏动画
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        handler.removeCallbacksAndMessages(null);

        ImCache.setMainTaskLaunching(false);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is kept. The restored bundle is still non-null, so onCreate takes the restore
        // branch.
        outState.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or more than one message opens MainActivity without a target. Otherwise the
        // first message is passed on.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            showMainActivity(new Intent()
                    .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    private void parseFCMNotifyIntent(String payload) {
        // The FCM payload is read as a JSON map. sessionType must be an integer string for
        // Integer.valueOf.
        Map<String, String> map = JSON.parseObject(payload, Map.class);
        String sessionId = map.get("sessionID");
        String sessionType = map.get("sessionType");
        if (sessionId != null && sessionType != null) {
            // This empty message only carries the session id and type to MainActivity.
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message));
        } else {
            showMainActivity(null);
        }
    }

    /**
     * 音视频处理
     *
     * @param intent
     */
    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    private void showMainActivity(Intent intent) {
        // Once the promo link has been opened, no other path may open MainActivity.
        if (toAct) {
            return;
        }
        MainActivity.start(WelcomeActivity.this, intent);
        finish();
    }

    private void getPre() {

        // The cached dictionary version is sent, or 0 when nothing is cached.
        String dic_info = InfoSaveUtil.getStr(this, "dic_info");
        if (TextUtils.isEmpty(dic_info)) {
            getDicInfo(0);
        } else {
            DicBean dicBean = new Gson().fromJson(dic_info, DicBean.class);
            getDicInfo(dicBean.getDicVersion());
        }
    }


    private void getDicInfo(int version) {
        ApiUtil.getAllDic(version).enqueue(new BSaveCallBack<BaseBean<DicBean>>() {
            @Override
            public void onSuccessful(BaseBean<DicBean> bean) {
                // The cache is only overwritten by a newer version. For example, if 3 is sent, a
                // reply of 5 is saved and a reply of 3 is ignored.
                if (bean.getresult().getDicVersion() > version) {
                    String json = new Gson().toJson(bean.getresult());
                    // saveStr takes the value before the key.
                    InfoSaveUtil.saveStr(WelcomeActivity.this, json, "dic_info");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Countdown. defaultSecond starts at 2 and each message, 1000 ms apart, lowers it. The first
     * message leaves 1 and reschedules, the second reaches 0 and opens MainActivity, about 2 s
     * after the start.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            defaultSecond--;
            if (defaultSecond == 0) {
                showMainActivity(null);
            } else {
                handler.sendEmptyMessageDelayed(1, SPLASH_SHOWTIME);
            }
        }

    };

    private void requestBasicPermission() {
        // Type 1 requests READ_PHONE_STATE and sets isShowGuide, which also blocks the promo tap.
        // It then shows the guide once or goes straight to MainActivity. Type 0 starts the
        // countdown, and any other value does nothing.
        AppTipHelper.get(WelcomeActivity.this).isShowTip(type -> {
            if (type == 1) {
                isShowGuide = true;
                MPermission.with(WelcomeActivity.this)
                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                        .permissions(BASIC_PERMISSIONS)
                        .request();
                String isFirstOpen = InfoSaveUtil.getStr(WelcomeActivity.this, "is_show_splash");
                if ("true".equals(isFirstOpen)) {//说明是第一次登陆，显示引导页
                    showGuideUI();
                    // The flag is set to "false" so the guide never shows again.
                    InfoSaveUtil.saveStr(WelcomeActivity.this, "false", "is_show_splash");
                } else {
                    //隐私授权结束处理
                    showMainActivity(null);
                }
            } else if (type == 0) {
                //2秒后进入主界面
                handler.sendEmptyMessageDelayed(1, SPLASH_SHOWTIME);
            }
        });
    }

    /**
     * The guide has no timer. Only a tap on the last of the four images leads on.
     */
    private void showGuideUI() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setVisibility(View.VISIBLE);
        ArrayList<View> guideViews = new ArrayList<>();
        for (int i = 0; i < this.guideImgId.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setImageResource(guideImgId[i]);
            guideViews.add(imageView);
        }
        guideViews.get(guideViews.size() - 1).setOnClickListener(v -> showMainActivity(null));
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(guideViews);
        viewPager.setAdapter(viewPageAdapter);
    }

}
