/*
 * Robolectric tests of the home tab's logged-out content. The first builds the screen and checks
 * the banner, the daily popup and its date flag, and the trade marquee, then checks where each tap
 * leads. The second empties one banner activity's pictures on the backend, pulls to refresh and
 * checks that the banner's link still works. Home.next checks each started WebActivity by its page
 * URL, which it receives as intent_type.
 */
package com.telvonor.c.home;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stx.xmarqueeview.XMarqueeView;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.next;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** Logged out: activity banner, daily popup, floating picture, trade marquee, ranking, go to login. */
    @Test
    public void homeTabLoggedOut() throws Exception {
        MainActivity main = Home.main();
        Banner banner = main.findViewById(R.id.banner);
        // The banner counts as loaded once its pager has an adapter with two pages.
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Showing the popup saves today's value under index_dialog_flag.
        assertEquals(com.telvonor.base.utils.DateTimeHelper.getCurrentDay(1), InfoSaveUtil.getStr(main, "index_dialog_flag"));
        XMarqueeView marquee = main.findViewById(R.id.xv_t);
        waitFor(() -> marquee.getChildCount() > 0);
        assertEquals("禾田美发", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_gu_name)).getText().toString());
        assertEquals("发薪：", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_desc2)).getText().toString());
        popup.dismiss();

        // Each tap must start WebActivity with that element's page as intent_type, and Home.next
        // consumes each start before the next tap.
        click(((ViewGroup) banner.getViewPager()).getChildAt(0));
        next(WebActivity.class, "https://app.example/static/webApp/act1.html");
        click(main.findViewById(R.id.iv_temporary_activity));
        next(WebActivity.class, "https://app.example/static/webApp/float.html");
        click(main.findViewById(R.id.rl_jump_phb));
        next(WebActivity.class, "https://app.example/static/webApp/Ranking.html");
        assertTrue(main.findViewById(R.id.ll_un_login).isShown());
        click(main.findViewById(R.id.btn_go_login));
        next(LoginActivity.class, "登录");
    }

    /** A pull-to-refresh whose banner activity comes back with no pictures keeps the banner's links: a tap opens its page. */
    @Test
    public void refreshWithAnEmptyBannerKeepsItsLinks() throws Exception {
        MainActivity main = Home.main();
        Banner banner = main.findViewById(R.id.banner);
        waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        ShadowDialog.getLatestDialog().dismiss();
        JsonObject act = null;
        // Takes the backend activity of type 4; with several matches, the last one wins.
        for (JsonElement e : AppTestSupport.backend().state.data.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("activityType").getAsInt() == 4) act = e.getAsJsonObject();
        }
        // The removed pictures are kept so the finally block can put them back.
        JsonElement pictures = act.remove("contentList");
        act.add("contentList", new JsonArray());
        // The pictures are restored in finally, so the backend data is whole again whatever the
        // refresh does.
        try {
            View pull = main.findViewById(R.id.swipeRefreshLayout);
            long t = android.os.SystemClock.uptimeMillis();
            // A synthetic drag at x 100: down at y 10, moves to y 60 and then y 600, and up at y
            // 600. This long downward pull starts the refresh.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
            }
            // Lets the refresh answer arrive and the banner rebind.
            Home.settle();
        } finally {
            act.add("contentList", pictures);
        }
        // After a refresh that brought no pictures, the first page must still open the original
        // act1 page.
        click(((ViewGroup) banner.getViewPager()).getChildAt(0));
        next(WebActivity.class, "https://app.example/static/webApp/act1.html");
    }
}
