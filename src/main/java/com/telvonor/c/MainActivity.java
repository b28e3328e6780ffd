/*
 * Hosts the four bottom tabs and is the screen other code reaches through start and logout.
 * handleIntent reads their extras on first creation (from initData) and on each later delivery
 * (from onNewIntent), and acts on at most one of logout, web link or notification. Activity
 * results and key presses become tab changes or go to the visible fragment. A weak static
 * reference lets a new instance finish the older one.
 */
package com.telvonor.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.next.easynavigation.view.EasyNavigationBar;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.fragment.DiscoveryFragment;
import com.telvonor.c.ui.fragment.IndexFragment;
import com.telvonor.c.ui.fragment.MessageFragment;
import com.telvonor.c.ui.fragment.MyFragment;
import com.telvonor.c.utils.InfoSaveUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部导航（首页、发现、消息、我的）。
 * 处理带进来的 extra：APP_QUIT（退出登录）、type="showAct"（打开 intent_type 里的活动链接）、
 * 通知栏消息（打开对应会话）。
 */
public class MainActivity extends BActivity {

    /**
     * Boolean extra; only true triggers logout in handleIntent.
     */
    public static final String APP_QUIT = "APP_QUIT";
    /**
     * Carries either one IMMessage or a one-element list of them; see notifyMessage.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * Tab positions; they must match the order of tabText, both icon arrays and the fragments
     * added in initData.
     */
    public static final int TAB_INDEX = 0;
    public static final int TAB_DISCOVERY = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MY = 3;

    /** 首页列表打开招聘详情，详情里选“去完善”返回 1002。 */
    private static final int REQUEST_RECRUITMENT = 1001;
    private static final int RESULT_TO_RESUME = 1002;
    /** “我的”打开订单、投递等列表，列表里选“查看招聘”返回 6002。 */
    private static final int REQUEST_MY_LIST = 6001;
    private static final int RESULT_TO_RECRUIT = 6002;

    /** 当前的主页；新的主页打开时关掉旧的，始终只有一个。 */
    private static WeakReference<MainActivity> sInstance;

    private final String[] tabText = {"首页", "发现", "消息", "我的"};
    private final int[] normalIcon = {R.drawable.app_tab_index_normal, R.drawable.app_tab_discovery_normal,
            R.drawable.app_tab_message_normal, R.drawable.app_tab_my_normal};
    private final int[] selectIcon = {R.drawable.app_tab_index_select, R.drawable.app_tab_discovery_select,
            R.drawable.app_tab_message_select, R.drawable.app_tab_my_select};
    /**
     * The bar may show instances the FragmentManager restored instead of these; see
     * currentFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private EasyNavigationBar navigationBar;

    /**
     * Copies all extras of the given intent, and null just opens the screen. Android requires
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     */
    public static void start(Context context, @Nullable Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 退出登录（例如账号在别处登录被踢下线）：quit 为 true 时清掉登录状态并打开登录页。
     */
    public static void logout(Context context, boolean quit) {
        // With quit false nothing in handleIntent fires, so the call only opens the main screen.
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(APP_QUIT, quit);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // An instance re-running initView keeps itself; a different one still alive is finished
        // before this one registers.
        MainActivity old = sInstance == null ? null : sInstance.get();
        if (old != null && old != this && !old.isFinishing()) {
            old.finish();
        }
        sInstance = new WeakReference<>(this);
        navigationBar = findViewById(R.id.app_navigation_bar);
    }

    @Override
    protected void initData() {
        // Cleared so that a repeated initData does not add a second set of four fragments.
        fragments.clear();
        fragments.add(IndexFragment.newInstance());
        fragments.add(DiscoveryFragment.newInstance());
        fragments.add(MessageFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .iconSize(24)
                .tabTextSize(10)
                .normalTextColor(Color.parseColor("#ff8e9098"))
                .selectTextColor(Color.parseColor("#ff2bbe68"))
                .setOnTabClickListener((view, position) -> {
                    // 未登录时消息页先去登录
                    if (position == TAB_MESSAGE && !InfoSaveUtil.isLogin(getActivity())) {
                        forward(LoginActivity.class, "消息");
                        // true stops the switch to the message tab while login opens; false lets
                        // the tapped tab show.
                        return true;
                    }
                    return false;
                })
                .build();
        // Runs after build so the selectTab calls in the handlers act on a configured bar.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The order is logout, then web link, then notification, and each branch returns. Handled
     * extras are removed so a later pass over the same Intent does not repeat the action.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra(APP_QUIT, false)) {
            intent.removeExtra(APP_QUIT);
            onLogout();
            return;
        }
        // Only type is removed, because it alone selects this branch. For example, type showAct
        // with intent_type "" opens nothing and also skips any notification extra in the same
        // intent.
        if ("showAct".equals(intent.getStringExtra("type"))) {
            String url = intent.getStringExtra("intent_type");
            intent.removeExtra("type");
            if (!TextUtils.isEmpty(url)) {
                forward(WebActivity.class, url);
            }
            return;
        }
        if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            IMMessage message = notifyMessage(intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT));
            intent.removeExtra(EXTRA_NOTIFY_CONTENT);
            // Only one-to-one sessions with an id open; anything else is dropped once its extra is
            // removed.
            if (message != null && message.getSessionType() == SessionTypeEnum.P2P
                    && !TextUtils.isEmpty(message.getSessionId())) {
                navigationBar.selectTab(TAB_MESSAGE);
                SessionHelper.startP2PSession(this, message.getSessionId());
            }
        }
    }

    /**
     * A list of two messages, an empty list or any other value gives null.
     */
    private static IMMessage notifyMessage(Serializable extra) {
        if (extra instanceof IMMessage) {
            return (IMMessage) extra;
        }
        if (extra instanceof List && ((List<?>) extra).size() == 1 && ((List<?>) extra).get(0) instanceof IMMessage) {
            return (IMMessage) ((List<?>) extra).get(0);
        }
        return null;
    }

    /**
     * 清掉登录和 IM 的状态，回到首页并打开登录页。
     */
    private void onLogout() {
        // Local state and the token go first, then the IM logout and the cache; the home tab is
        // selected before the login screen opens over it.
        InfoSaveUtil.clearAllInfo(this);
        Preferences.saveUserToken("");
        NimUIKit.logout();
        ImCache.clear();
        navigationBar.selectTab(TAB_INDEX);
        forward(LoginActivity.class, "");
    }

    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these exact pairs switch tabs; a cancel or any other result keeps the current tab.
        if (requestCode == REQUEST_RECRUITMENT && resultCode == RESULT_TO_RESUME) {
            navigationBar.selectTab(TAB_MY);
        } else if (requestCode == REQUEST_MY_LIST && resultCode == RESULT_TO_RECRUIT) {
            navigationBar.selectTab(TAB_INDEX);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当前页先处理按键（发现页的网页后退）
        if (navigationBar != null && navigationBar.getmViewPager().getAdapter() != null) {
            int current = navigationBar.getmViewPager().getCurrentItem();
            if (current >= 0 && current < fragments.size()) {
                Fragment fragment = currentFragment(current);
                // Only an attached BLazyFragment that returns true consumes the key.
                if (fragment instanceof BLazyFragment && fragment.isAdded()
                        && ((BLazyFragment<?>) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 恢复后 ViewPager 用的是 FragmentManager 里的实例，按类型找。 */
    private Fragment currentFragment(int position) {
        // This works because each tab has its own fragment class. The first attached match wins,
        // and the list instance is the fallback.
        Class<?> type = fragments.get(position).getClass();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        return fragments.get(position);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so an older instance destroyed after a newer one
        // registered leaves the newer reference intact.
        if (sInstance != null && sInstance.get() == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
