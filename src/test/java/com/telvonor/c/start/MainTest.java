/*
 * Covers MainActivity's four-tab navigation, and how BSaveCallBack handles the server's session
 * codes 9999 and 10000 on the main screen and on other screens. setUp clears process state with
 * freshProcess, starts a backend, and keeps the application for the login checks. Tests drive
 * screens with StartSupport helpers: launchToMain, tab, next and nextIntent, dialogWith and
 * awaitIntent. Logout is checked both through InfoSaveUtil and through the IM Preferences token.
 */
package com.telvonor.c.start;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.next.easynavigation.view.EasyNavigationBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.my.SettingActivity;
import com.telvonor.c.ui.fragment.DiscoveryFragment;
import com.telvonor.c.ui.fragment.IndexFragment;
import com.telvonor.c.ui.fragment.MessageFragment;
import com.telvonor.c.ui.fragment.MyFragment;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendServer;
import com.telvonor.server.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static com.telvonor.c.start.StartSupport.*;
import static org.junit.Assert.*;

/** The main screen's tabs, and what BSaveCallBack does with each answer. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The process is reset before the backend starts, so no login or cache from an earlier
        // test carries over.
        freshProcess();
        server = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mainShowsFourTabsAndSwitchesThem() throws Exception {
        // No one is signed in, so the main screen starts logged out.
        MainActivity main = launchToMain(app);
        EasyNavigationBar bar = main.getNavigationBar();
        // The navigation bar and the view pager must both have four entries, one per tab.
        assertEquals(4, bar.getNavigationLayout().getChildCount());
        assertEquals(4, bar.getmViewPager().getAdapter().getCount());
        assertTrue(find(bar, "首页") != null && find(bar, "发现") != null && find(bar, "消息") != null && find(bar, "我的") != null);
        Class<?>[] pages = {IndexFragment.class, DiscoveryFragment.class, MessageFragment.class, MyFragment.class};
        for (int i = 0; i < 4; i++) {
            // The fragments are in tab order: home, discovery, messages, my.
            assertEquals(pages[i], main.getSupportFragmentManager().getFragments().get(i).getClass());
        }
        // logged out: the home tab shows its logged-out header
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_un_login).getVisibility());
        tab(main, 1);
        assertEquals(1, bar.getmViewPager().getCurrentItem());
        tab(main, 3);
        assertEquals(3, bar.getmViewPager().getCurrentItem());
        tab(main, 0);
        assertEquals(0, bar.getmViewPager().getCurrentItem());
        // the messages tab needs a login
        tab(main, 2);
        // The login screen is told which tab asked for it, and the pager stays on home.
        assertEquals("消息", nextIntent(LoginActivity.class).getStringExtra("intent_type"));
        assertEquals(0, bar.getmViewPager().getCurrentItem());
    }

    /** Code 10000 on another screen: the session expired elsewhere and the user taps "log out". */
    @Test
    public void expiredTokenClearsTheSessionAndOpensLogin() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900070001", 12);
        MainActivity main = launchToMain(app);
        tab(main, 3);
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = next(SettingActivity.class);
        // The token is expired only after the settings screen is open, so the logout request is
        // the one answered with 10000.
        server.state.expireToken(user);
        setting.findViewById(R.id.logout).performClick();
        click(dialogWith("确定要退出登录？"), "退出");
        // awaitIntent waits for the Intent that restarts the main screen. That Intent carries
        // APP_QUIT set to true.
        Intent quit = awaitIntent(MainActivity.class);
        assertTrue(toasted("登录已过期，请重新登录"));
        assertFalse(InfoSaveUtil.isLogin(app));
        assertNull(InfoSaveUtil.getLoginInfo(app));
        assertTrue(quit.getBooleanExtra(MainActivity.APP_QUIT, false));
        // Starting the main screen with the quit Intent is what ends the IM session and opens
        // login.
        start(MainActivity.class, quit);
        // the main screen ends the IM session too and opens the login screen
        nextIntent(LoginActivity.class);
        assertEquals("", Preferences.getUserToken());
    }

    /** 9999 shows the "not logged in" dialog; 10000 on the main screen goes straight to login. */
    @Test
    public void notLoggedInAndExpiredOnTheMainScreen() throws Exception {
        MainActivity main = launchToMain(app);
        AtomicInteger completed = new AtomicInteger();
        // The callback must never get a result. onComplete counts each answer, so the waits below
        // can tell the first and second answers apart.
        BSaveCallBack<BaseBean<LoginAfterBean>> callBack = new BSaveCallBack<BaseBean<LoginAfterBean>>() {
            @Override
            public void onSuccessful(BaseBean<LoginAfterBean> data) {
                fail("no result without a session");
            }

            @Override
            public void onComplete() {
                completed.incrementAndGet();
            }
        };
        ApiUtil.getLoginAfter().enqueue(callBack);
        // The count reaching 1 means the 9999 answer has been handled, so its dialog exists.
        waitFor("answer", () -> completed.get() == 1);
        View dialog = dialogWith("您还未登录，请先登录");
        assertNotNull(dialog);
        click(dialog, "我知道了");

        // Second round: a signed-in user whose token has expired. The same callback object is
        // enqueued again, so its count goes to 2.
        BackendState.User user = AppTestSupport.signIn("13900070002", 12);
        server.state.expireToken(user);
        ApiUtil.getLoginAfter().enqueue(callBack);
        waitFor("answer", () -> completed.get() == 2);
        // On the main screen, 10000 opens login directly with no dialog, and clears both the saved
        // login and the IM token.
        nextIntent(LoginActivity.class);
        assertFalse(InfoSaveUtil.isLogin(main));
        assertEquals("", Preferences.getUserToken());
    }
}
