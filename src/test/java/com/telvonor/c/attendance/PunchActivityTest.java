/*
 * Robolectric tests of the punch screen: one-key punching of both employments, a single punch that
 * asks first on a rest day, and the rule that punching needs a set location and an in-range
 * position. open builds the screen with the intent a system message uses and waits until the
 * adapter holds two rows. The controller is kept in a field for lifecycle calls. field(a,
 * "latitude") reads the screen's last fix by reflection, so a nonzero value shows a simulated fix
 * has reached it.
 */
package com.telvonor.c.attendance;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.AddressSetActivity;
import com.telvonor.c.ui.activity.attendance.PunchActivity;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; tests that restart the screen go through it.
     */
    private ActivityController<PunchActivity> controller;

    /** As a system message's "立即打卡" opens it: forward(PunchActivity, ""). */
    private PunchActivity open() throws Exception {
        controller = Robolectric.buildActivity(PunchActivity.class,
                new Intent(app, PunchActivity.class).putExtra("intent_type", "")).setup();
        PunchActivity a = controller.get();
        // Waits on the adapter's data, not on views, so the rows exist even before layout.
        waitFor(() -> rows(a).size() == 2);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<EmployerPunchInfo.AttendListBean> rows(PunchActivity a) {
        RecyclerView rv = a.findViewById(R.id.rcv_company);
        // Returns the adapter's model list, so assertions read clock times and statuses rather
        // than the text shown.
        return ((BaseQuickAdapter<EmployerPunchInfo.AttendListBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void oneKeyPunchClocksEveryEmploymentInRange() throws Exception {
        signIn("13900001401");
        setPunchLocation("武汉市洪山区光谷广场", 30.5, 114.3);
        allowLocation();
        PunchActivity a = open();
        waitForStoredLocation();
        // Fails unless the title bar's text contains 考勤设置.
        assertEquals("考勤设置", allText(a.findViewById(R.id.tb_title)).contains("考勤设置") ? "考勤设置" : "");
        // Any fix at all gives a nonzero latitude, which shows the screen has a position before
        // the tap.
        gps(30.5, 114.3, () -> field(a, "latitude") != 0);

        tap(a.findViewById(R.id.tv_punch));
        waitFor(() -> dialog() != null);
        Dialog d = dialog();
        // The one-key punch first asks for confirmation, naming the two concurrent employments.
        assertTrue(allText(d.getWindow().getDecorView()).contains("你当前有2个雇佣单在同步进行："));
        click(d.getWindow().getDecorView(), "确定");
        waitFor(() -> String.valueOf(lastToast()).contains("一键打卡成功"));
        // Waits on the second row's on-work clock time, then checks both rows.
        waitFor(() -> !rows(a).get(1).getDetailVo().getOnWork().getClockTime().isEmpty());
        for (EmployerPunchInfo.AttendListBean row : rows(a)) {
            assertTrue(row.getDetailVo().getOnWork().getStatus() == 1 || row.getDetailVo().getOnWork().getStatus() == 2);
        }
        assertTrue(allText(a.findViewById(R.id.rcv_company)).contains("上班打卡：" + rows(a).get(0).getDetailVo().getOnWork().getClockTime()));

        // the user leaves and comes back, then moves 1000 km away: the position follows, no punch
        controller.pause().stop().restart().resume();
        // The in-range point has latitude 30.5, so a value above 39 shows the far fix at 39.9 has
        // arrived after the restart.
        gps(39.9, 116.4, () -> field(a, "latitude") > 39);
        tap(a.findViewById(R.id.tv_punch));
        settle();
        assertTrue(String.valueOf(lastToast()).contains("你当前不在考勤范围内，请在考勤范围内进行打卡"));
    }

    @Test
    public void singlePunchAsksFirstOnARestDay() throws Exception {
        signIn("13900001402");
        setPunchLocation("武汉市洪山区光谷广场", 30.5, 114.3);
        allowLocation();
        PunchActivity a = open();
        waitForStoredLocation();
        gps(30.51, 114.31, () -> field(a, "latitude") != 0);
        RecyclerView rv = a.findViewById(R.id.rcv_company);
        // The test expects exactly one of the two rows to be a rest day. If row 0 is a working
        // day, rest is 1, so row 1 is punched first and row 0 afterwards.
        int rest = rows(a).get(0).isWorkingDay() ? 1 : 0;

        tap(rv.getChildAt(rest).findViewById(R.id.tv_punch));
        waitFor(() -> dialog() != null);
        click(dialog().getWindow().getDecorView(), "是的");
        waitFor(() -> String.valueOf(lastToast()).contains("打卡成功"));
        waitFor(() -> !rows(a).get(rest).getDetailVo().getOnWork().getClockTime().isEmpty());
        // Punching one row leaves the other untouched.
        assertTrue(rows(a).get(1 - rest).getDetailVo().getOnWork().getClockTime().isEmpty());

        // the working day's row punches at once, with no question
        Dialog asked = dialog();
        tap(rv.getChildAt(1 - rest).findViewById(R.id.tv_punch));
        waitFor(() -> !rows(a).get(1 - rest).getDetailVo().getOnWork().getClockTime().isEmpty());
        // The earlier rest-day dialog may still be the latest dialog, so the check only rules out
        // a new one.
        assertTrue(dialog() == null || dialog() == asked);
    }

    @Test
    public void punchNeedsASetLocationAndTheRange() throws Exception {
        signIn("13900001403");
        allowLocation();
        PunchActivity a = open();
        // No location is set yet, so the far fix matters only in the second half of the test.
        gps(39.9, 116.4, () -> field(a, "latitude") != 0);
        tap(a.findViewById(R.id.tv_punch));
        waitFor(() -> dialog() != null);
        View d = dialog().getWindow().getDecorView();
        assertTrue(allText(d).contains("你当前暂未设置考勤地址，无法打卡"));
        click(d, "去设置");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressSetActivity.class.getName(), next.getComponent().getClassName());
        // The screen passes "false" to the set screen when no location is stored.
        assertEquals("false", next.getStringExtra("intent_type"));

        // set 1000 km away from where the device is: no punch
        setPunchLocation("武汉市洪山区光谷广场", 30.5, 114.3);
        // A second punch screen is built only so the backend location gets stored. The tap below
        // still goes to the first screen, whose last fix is the far one.
        Robolectric.buildActivity(PunchActivity.class, new Intent(app, PunchActivity.class).putExtra("intent_type", "")).setup();
        waitForStoredLocation();
        tap(a.findViewById(R.id.tv_punch));
        settle();
        assertTrue(String.valueOf(lastToast()).contains("你当前不在考勤范围内，请在考勤范围内进行打卡"));
        assertNotNull(a);
    }
}
