/*
 * Robolectric test of the customer-fee tab for a signed-in user. It covers the rule notice, the
 * list's display tips and the chat button, whose result depends on the locally saved MyInfo. The
 * profile is fetched and saved through Home.myInfo, so changing it on the backend takes effect
 * only after a new fetch.
 */
package com.telvonor.c.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.server.BackendState;
import com.telvonor.server.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.clickText;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CustomerFeeTest {

    /** The rule notice accepted (acceptBlt), the customer-fee list, chat: first "complete your resume", then the P2P session. */
    @Test
    public void customerFeeListAcceptAndChat() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900090603", 12);
        MainActivity main = Home.main();
        // Saves this user's profile locally, where the fee tab reads it.
        Home.myInfo();
        // The user has not accepted the rules yet, so opening the tab shows the notice with its
        // agree button.
        click(main.findViewById(R.id.tv_tab2));
        Dialog notice = ShadowDialog.getLatestDialog();
        View submit = notice.findViewById(R.id.tv_submit);
        assertEquals("同意协议并继续", ((TextView) submit).getText().toString());
        click(submit);
        RecyclerView list = main.findViewById(R.id.rv_cf_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        // Integer.valueOf(1).equals tolerates a missing field while the accept request is still on
        // its way.
        waitFor(() -> Integer.valueOf(1).equals(HomeEndpoints.myInfo(user).get("isClickGuestEmployer")));
        assertFalse(notice.isShowing());
        // Each row's tip depends on its data: row 0 shows a delayed tip, row 1 an immediate one,
        // and row 2 none at all.
        assertEquals("即将展示给更多人", ((TextView) Home.row(list, 1).findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.GONE, Home.row(list, 2).findViewById(R.id.tv_tip).getVisibility());
        View row0 = Home.row(list, 0);
        assertEquals("2小时后展示给更多人", ((TextView) row0.findViewById(R.id.tv_tip)).getText().toString());

        click(row0.findViewById(R.id.tv_chat));
        // Without a workable resume, chat only offers to complete it, and that button switches to
        // the My tab.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善");
        assertEquals(MainActivity.TAB_MY, main.getNavigationBar().getmViewPager().getCurrentItem());

        // Marks the resume workable on the backend, then refetches so the local copy changes too.
        HomeEndpoints.myInfo(user).put("workable", 1);
        Home.myInfo();
        main.getNavigationBar().selectTab(MainActivity.TAB_INDEX);
        click(row0.findViewById(R.id.tv_chat));
        // Peeking leaves the start request queued, so Home.next can still consume and check it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(Home.app()).peekNextStartedActivity() != null);
        assertEquals("u9201", Home.next(P2PMessageActivity.class, null).getStringExtra("account"));
    }
}
