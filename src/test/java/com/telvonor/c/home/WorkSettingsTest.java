/*
 * Covers two work screens opened directly by their class. The first is the order settings page,
 * whose work time and switches depend on a paid deposit and are then saved to the server's profile
 * record and to the locally saved info. The second is the complaints list, with its penalty rows
 * and the service phone line. The test edits the server-side profile map and then calls
 * Home.myInfo, so each put must come before the reload that is meant to see it.
 */
package com.telvonor.c.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.work.ComplaintInfoActivity;
import com.telvonor.c.ui.activity.work.OrderSetActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;
import com.telvonor.server.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.clickText;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Nothing in the app starts these two screens; they open by their class. */
@RunWith(RobolectricTestRunner.class)
public class WorkSettingsTest {

    /** Deposit first; then work time (OrderTimeSelectDialog), auto-accept, custom-project orders. */
    @Test
    public void orderSettings() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900090607", 12);
        // The map behind the server's profile response. Values put into it show up in the next
        // profile the app loads.
        Map<String, Object> info = HomeEndpoints.myInfo(user);
        Home.myInfo();
        OrderSetActivity set = Home.open(OrderSetActivity.class, new Intent(Home.app(), OrderSetActivity.class));
        // With no work time set, the toggle only shows a toast.
        click(set.findViewById(R.id.view_click));
        assertEquals("请设置工作时间后开启", Home.toast());
        // Without a deposit, the work-time bar shows the deposit dialog instead of the time
        // picker. The dialog is dismissed before the profile changes.
        click(set.findViewById(R.id.tb_work_time));
        assertNotNull(Home.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只需缴纳200元保证金，就可以接单赚钱啦！"));
        ShadowDialog.getLatestDialog().dismiss();

        info.put("isDeposit", 1); // paid on the wallet's side
        info.put("isClickGuestEmployer", 1);
        // Reloads the profile so the page sees the deposit flags just set.
        Home.myInfo();
        click(set.findViewById(R.id.tb_work_time));
        Dialog times = ShadowDialog.getLatestDialog();
        clickText(times.getWindow().getDecorView(), "周一至周五（双休）");
        click(times.findViewById(R.id.tv_query));
        waitFor(() -> "双休".equals(((TwoTvBar2) set.findViewById(R.id.tb_work_time)).getRightText().toString()));
        // Choosing the weekday option stores workTime 1 on the server and, after a short wait, in
        // the locally saved info.
        assertEquals(1, info.get("workTime"));
        waitFor(() -> InfoSaveUtil.getMyInfo(set).getWorkTime() == 1);

        set.findViewById(R.id.sb_automatic_order).performClick(); // a switch toggles on a tap
        // The switches save as soon as they are tapped. Each wait holds until the server map shows
        // the flag as 1.
        waitFor(() -> Integer.valueOf(1).equals(info.get("isAutomaticOrder")));
        set.findViewById(R.id.sb_open).performClick();
        waitFor(() -> Integer.valueOf(1).equals(info.get("isOrderPreference")));
        // Turning on the custom-project orders switch also stores the string 1 under
        // work_preferences_tip locally.
        assertEquals("1", InfoSaveUtil.getStr(set, "work_preferences_tip"));
    }

    /** The complaints filed against the user, with their penalty; the service line. */
    @Test
    public void complaints() throws Exception {
        AppTestSupport.signIn("13900090601", 12);
        ComplaintInfoActivity page = Home.open(ComplaintInfoActivity.class, new Intent(Home.app(), ComplaintInfoActivity.class));
        RecyclerView list = page.findViewById(R.id.rv_common_list);
        // The list must hold exactly two complaints before its rows are inspected.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        View first = Home.row(list, 0);
        assertNotNull(Home.find(first, "限制接单3天"));
        assertNotNull(Home.find(first, "(2026-12-11至2026-12-13)"));
        // Only the first complaint shows a penalty block; the second row's ll_cl is GONE.
        assertEquals(View.GONE, Home.row(list, 1).findViewById(R.id.ll_cl).getVisibility());
        click(page.findViewById(R.id.fl_kf));
        // The service tap starts a dial intent whose data is the tel URI.
        Intent dial = Home.next(null, null);
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
