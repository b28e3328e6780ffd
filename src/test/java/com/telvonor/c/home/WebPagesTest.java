/*
 * Tests the app's web screens under Robolectric, whose WebView renders nothing. Each test
 * therefore asserts on the URL the view was told to load and calls the JsInterNext bridge object
 * registered as android directly. URLs are fed to the WebViewClient to see which stay in the view,
 * which become an ACTION_VIEW intent and which are dropped. Back navigation needs history entries
 * pushed by hand through loaded, so the page has somewhere to go back to. Two tests use
 * WebActivity opened from the home tab's floating image, and the third uses the discovery tab
 * inside MainActivity.
 */
package com.telvonor.c.home;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.my.order.WorkEffLookActivity;
import com.telvonor.c.ui.activity.my.works.PicturePreActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.activity.web.js.JsInterNext;
import com.telvonor.c.utils.InfoSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.next;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * A single back key-down event, reused for both onKeyDown and dispatchKeyEvent.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** The history the engine keeps of the pages it loaded (Robolectric's WebView loads none). */
    private static void loaded(ShadowWebView page, String... urls) {
        for (String url : urls) page.pushEntryToHistory(url);
    }

    /** A page of the home tab in WebActivity: the JS bridge's calls, links followed in place, back through history. */
    @Test
    public void webActivityBridgeAndHistory() throws Exception {
        AppTestSupport.signIn("13900090606", 12);
        MainActivity main = Home.main();
        // The floating activity image appears only after the home data loads, so the tap waits for
        // it to be shown.
        waitFor(() -> main.findViewById(R.id.iv_temporary_activity).isShown());
        click(main.findViewById(R.id.iv_temporary_activity));
        WebActivity web = Home.open(WebActivity.class, next(WebActivity.class, null));
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.app_web_view));
        assertEquals("https://app.example/static/webApp/float.html", page.getLastLoadedUrl());

        JsInterNext js = (JsInterNext) page.getJavascriptInterface("android");
        // The bridge hands the page the stored token in its Bearer form.
        assertEquals(InfoSaveUtil.getToken(web), js.getToken());
        assertTrue(js.getToken().startsWith("Bearer "));
        // Each bridge call starts an activity. next is called right after each one, so the started
        // intents are checked in the order they were started.
        js.goNewPage("https://app.example/static/webApp/act2.html");
        next(WebActivity.class, "https://app.example/static/webApp/act2.html");
        js.goLogin();
        next(LoginActivity.class, "登录");
        js.goHome();
        next(MainActivity.class, "");
        js.showBigImage("https://assets.example/works/1.png");
        next(PicturePreActivity.class, "https://assets.example/works/1.png");
        js.showEfficiency("13", "1001", "张三");
        Intent eff = next(WorkEffLookActivity.class, "look");
        assertEquals("13", eff.getStringExtra("roleId"));
        assertEquals("1001", eff.getStringExtra("userId"));

        WebView view = web.findViewById(R.id.app_web_view);
        // Links on the app's own host return true yet are loaded into the same view, replacing the
        // last loaded URL.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://app.example/static/webApp/rule.html"));
        assertEquals("https://app.example/static/webApp/rule.html", page.getLastLoadedUrl());
        // A tel: link is not loaded into the view, so the last URL stays rule.html.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:000-00000000");
        assertEquals("https://app.example/static/webApp/rule.html", page.getLastLoadedUrl());
        // Two history entries give the view a page to step back to.
        loaded(page, "https://app.example/static/webApp/float.html", "https://app.example/static/webApp/rule.html");
        // The first back press goes back in the web history instead of closing: onKeyDown returns
        // true and goBack is counted once.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, page.getGoBackInvocations());
        // A full key-down and key-up pair follows. The goBack count stays at one and the activity
        // finishes, so this press closes the screen.
        web.dispatchKeyEvent(BACK);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    /** A link of the home tab's page to another site goes to the browser, away from the bridge. */
    @Test
    public void webActivityOpensOtherSitesOutside() throws Exception {
        AppTestSupport.signIn("13900090612", 12);
        MainActivity main = Home.main();
        waitFor(() -> main.findViewById(R.id.iv_temporary_activity).isShown());
        click(main.findViewById(R.id.iv_temporary_activity));
        WebActivity web = Home.open(WebActivity.class, next(WebActivity.class, null));
        WebView view = web.findViewById(R.id.app_web_view);
        ShadowWebView page = shadowOf(view);

        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/x"));
        // The foreign link leaves the view on float.html.
        assertEquals("https://app.example/static/webApp/float.html", page.getLastLoadedUrl());
        // The started browser intent carries the foreign URL as its data.
        Intent outside = next(null, null);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://other.example/x"), outside.getData());
    }

    /** The discovery tab: its page with the bridge; own links stay, other sites open outside, other schemes are dropped; back steps back. */
    @Test
    public void discoveryTab() throws Exception {
        // This test signs in no account before opening the discovery tab.
        MainActivity main = Home.main();
        main.getNavigationBar().selectTab(MainActivity.TAB_DISCOVERY);
        Home.settle();
        WebView view = main.findViewById(R.id.wv_web_view);
        ShadowWebView page = shadowOf(view);
        assertEquals("https://discovery.example/static/webApp/Discovery_c.html", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("android") instanceof JsInterNext);

        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://discovery.example/static/webApp/topic.html");
        assertEquals("https://discovery.example/static/webApp/topic.html", page.getLastLoadedUrl());
        // Another host, even one with a www prefix, is sent to the browser.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.partner.example/a"));
        Intent outside = shadowOf(Home.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        // A non-http scheme is consumed but neither started nor loaded. No intent follows, and the
        // last URL is still topic.html.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/business"));
        assertNull(shadowOf(Home.app()).getNextStartedActivity());
        assertEquals("https://discovery.example/static/webApp/topic.html", page.getLastLoadedUrl());

        loaded(page, "https://discovery.example/static/webApp/Discovery_c.html", "https://discovery.example/static/webApp/topic.html");
        // Inside MainActivity, a back press with web history steps the discovery page back, and
        // the activity stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
