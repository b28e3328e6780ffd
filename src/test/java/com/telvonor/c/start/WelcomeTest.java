/*
 * Runs WelcomeActivity through its first-run and later-run paths under Robolectric against the
 * test backend, checking dialogs, guide pages, saved values and the next started screen. The saved
 * "local_version_name" picks the path: absent means the privacy dialog and the four-page guide,
 * present (as agreedBefore sets it) means the promo picture and a countdown to MainActivity. Time
 * is moved with ShadowLooper.idleMainLooper, and state that depends on network answers is polled
 * with waitFor. The last test removes backend data and restores it in a finally block.
 */
package com.telvonor.c.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.telvonor.c.start.StartSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The first run and later runs of the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private android.app.Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Drops the cached dictionary singleton, so the splash fetches and saves the dictionary
        // anew, which the first-run test waits for.
        freshProcess();
        server = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    private WelcomeActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(WelcomeActivity.class, intent);
    }

    @Test
    public void firstRunAgreeLeadsThroughTheGuideToMain() throws Exception {
        WelcomeActivity welcome = launch();
        View dialog = dialogWith("服务协议和隐私政策");
        assertNotNull("privacy dialog", dialog);
        // The dictionary arrives in the background while the dialog shows, so the cached JSON is
        // polled for before it is parsed.
        waitFor("dictionary cache", () -> InfoSaveUtil.getStr(app, "dic_info") != null);
        DicBean dic = new Gson().fromJson(InfoSaveUtil.getStr(app, "dic_info"), DicBean.class);
        // Version 3 and the first job intention come from the backend's dictionary answer, showing
        // that the saved JSON is the server's.
        assertEquals(3, dic.getDicVersion());
        assertEquals("发型设计师", dic.getDictionaryVos().getJobIntention().get(0).getDicValue());

        click(dialog, "同意");
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        // the phone-state permission is asked for, and the guide waits for its last page
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Index 3 is the last of the four pages; jumping there without smooth scroll and running
        // the looper lays out its view.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        View last = null;
        // ViewPager's children are the pages kept around the current one, not in page order, so
        // the clickable page is found by its listener rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        nextIntent(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstRunDeclineClosesTheApp() {
        WelcomeActivity welcome = launch();
        click(dialogWith("服务协议和隐私政策"), "暂不使用");
        assertTrue(welcome.isFinishing());
        // Declining saves no version name, so the next launch shows the privacy dialog again.
        assertNull(InfoSaveUtil.getStr(app, "local_version_name"));
    }

    /** What the first run's agreement leaves behind. */
    private void agreedBefore() {
        InfoSaveUtil.saveStr(app, "1.0", "local_version_name");
    }

    @Test
    public void laterRunCountsTwoSecondsToMain() throws Exception {
        agreedBefore();
        WelcomeActivity welcome = launch();
        assertNull(dialogWith("服务协议和隐私政策"));
        // The test waits for the icon to hide before moving the clock, so the countdown timing
        // below starts from a loaded promo.
        waitFor("promo picture", () -> welcome.findViewById(R.id.iv_icon).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second nothing has opened yet; after the second one MainActivity has, so the
        // countdown lasts two seconds.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent main = nextIntent(MainActivity.class);
        // A plain countdown passes no "type" extra, unlike a tap on the promo, which passes
        // "showAct".
        assertNull(main.getStringExtra("type"));
        assertTrue(welcome.isFinishing());
    }

    /** A splash the system recreates from a saved state still counts down to the main screen. */
    @Test
    public void recreatedFromSavedStateStillCountsToMain() throws Exception {
        agreedBefore();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup(Bundle) hands a non-null saved state to onCreate, the path taken when the system
        // recreates the activity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup(new Bundle()).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        nextIntent(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tapOnThePromoOpensMainWithItsLink() throws Exception {
        agreedBefore();
        WelcomeActivity welcome = launch();
        ImageView bg = welcome.findViewById(R.id.iv_bg);
        waitFor("promo picture", () -> welcome.findViewById(R.id.iv_icon).getVisibility() == View.GONE);
        bg.performClick();
        Intent intent = nextIntent(MainActivity.class);
        String link = "https://app.example/static/webApp/activity.html?id=spring-hiring";
        assertEquals(link, intent.getStringExtra("intent_type"));
        assertEquals("showAct", intent.getStringExtra("type"));
        // the countdown opens no second main screen
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // nextIntent already took the tap's start off the queue, so an empty queue three seconds
        // later means the countdown added no second start.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // the main screen opens the link
        start(MainActivity.class, intent);
        // MainActivity started with the promo intent forwards the same link to WebActivity in
        // intent_type.
        Intent web = nextIntent(WebActivity.class);
        assertEquals(link, web.getStringExtra("intent_type"));
    }

    /** An HTTP 500 answer shows the network toast. */
    @Test
    public void http500ShowsTheNetworkToast() throws Exception {
        agreedBefore();
        // With the activities entry removed, the promo request is expected to come back as HTTP
        // 500 and the toast to end with that code.
        JsonElement activities = server.state.data.remove("activities");
        try {
            launch();
            waitFor("toast", () -> toasted("网络不太好，请稍后再试 500"));
        } finally {
            // Restores the entry even when the wait times out, so the server state is left as it
            // was found.
            server.state.data.add("activities", activities);
        }
    }
}
