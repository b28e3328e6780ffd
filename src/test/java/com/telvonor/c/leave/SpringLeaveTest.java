/*
 * Robolectric tests of the spring festival leave flow. Each test opens the leave form, chooses an
 * employer from a dialog and picks start and end days with wheel pickers. The first test submits
 * the request, then checks the detail screen it opens and the history list that leads back to that
 * detail. The first test fixes DateTimeHelper's clock to a day inside the employer's leave window.
 * The second test uses the real current time, which must fall after that window. An @After method
 * replaces the fixed clock so it does not carry into later tests.
 */
package com.telvonor.c.leave;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.takeleave.SpringFestivalActivity;
import com.telvonor.c.ui.activity.takeleave.SpringLeaveDetailActivity;
import com.telvonor.c.ui.activity.takeleave.SpringLeaveHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SpringLeaveTest {
    /**
     * The Robolectric application, used to build launch intents and, through shadowOf, to read
     * which activity a screen started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void realClock() {
        // Runs after each test, so a fixed clock set by one test is replaced before the next test
        // reads the time.
        DateTimeHelper.setClock(null);
    }

    /**
     * Opens the form with an empty intent_type extra and lets pending work finish before the first
     * tab is tapped. The employer is then chosen by its visible name in the dialog, so the
     * returned form already has that employer's leave window.
     */
    private SpringFestivalActivity openWithEmployer() throws Exception {
        SpringFestivalActivity a = Robolectric.buildActivity(SpringFestivalActivity.class,
                new Intent(app, SpringFestivalActivity.class).putExtra("intent_type", "")).setup().get();
        settle();
        tap(a.findViewById(R.id.tv_tab1));
        click(dialog().getWindow().getDecorView(), "星河设计工作室"); // may take leave 2020-01-15 .. 2020-02-20
        return a;
    }

    @Test
    public void applyInsideTheWindowThenViewAndList() throws Exception {
        signIn("13900001431");
        ZoneId zone = ZoneId.systemDefault();
        // Fixes the clock at 10:00 in the system zone on a day inside the employer's window, so
        // the start picker's earliest day is that day.
        DateTimeHelper.setClock(Clock.fixed(ZonedDateTime.of(2020, 1, 20, 10, 0, 0, 0, zone).toInstant(), zone));
        SpringFestivalActivity a = openWithEmployer();

        tap(a.findViewById(R.id.tb_start_time)); // opens on the earliest day: today, 2020-01-20
        // Confirming the start picker without moving a wheel keeps the earliest day as the start.
        tap(dialog().getWindow().getDecorView().findViewById(R.id.tv_finish));
        tap(a.findViewById(R.id.tb_end_time));
        View picker = dialog().getWindow().getDecorView();
        List<WheelView> w = wheels(picker);
        // Setting the third wheel to 24 puts the end four days after the start; counting both ends
        // gives 5 days, which the second tab then shows.
        pick(w.get(2), "24");
        tap(picker.findViewById(R.id.tv_finish));
        // waitFor polls until the computed duration appears, because the tab text is updated only
        // after the picker closes.
        waitFor(() -> allText(a.findViewById(R.id.tv_tab2)).contains("5天"));
        assertTrue(allText(root(a)), allText(root(a)).contains("2020-01-20") && allText(root(a)).contains("2020-01-24"));

        ((EditText) a.findViewById(R.id.page2_et_desc)).setText("回家过年");
        tap(a.findViewById(R.id.tv_submit));
        // Submitting opens a confirmation dialog first; its text warns that the request cannot be
        // withdrawn once sent.
        View confirm = dialog().getWindow().getDecorView();
        assertTrue(allText(confirm).contains("申请提交后将不可撤回"));
        click(confirm, "确认");
        // Confirming finishes the form and starts the detail screen; the started intent is
        // captured and reused to build that screen.
        waitFor(a::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SpringLeaveDetailActivity.class.getName(), next.getComponent().getClassName());
        SpringLeaveDetailActivity d = Robolectric.buildActivity(SpringLeaveDetailActivity.class, next).setup().get();
        // The detail loads asynchronously, so the test waits for the pending-approval status
        // before reading the rest of the text.
        waitFor(() -> allText(root(d)).contains("待审批"));
        String text = allText(root(d));
        // The detail should show the request type, the 5-day duration and the remaining time for
        // the employer to approve.
        assertTrue(text, text.contains("春节调休申请") && text.contains("调休时长: 5天") && text.contains("雇主审批时间还剩"));

        // The history list is opened on its own, with the same empty intent_type extra as the
        // form.
        SpringLeaveHistoryActivity h = Robolectric.buildActivity(SpringLeaveHistoryActivity.class,
                new Intent(app, SpringLeaveHistoryActivity.class).putExtra("intent_type", "")).setup().get();
        View pages = h.findViewById(R.id.view_pager);
        waitFor(() -> allText(pages).contains("待审批"));
        // Clicking the pending row starts the detail screen. Its intent_type must match the one
        // the form sent, so both paths pass the detail the same value.
        click(pages, "待审批");
        Intent row = shadowOf(app).getNextStartedActivity();
        assertEquals(SpringLeaveDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(next.getStringExtra("intent_type"), row.getStringExtra("intent_type"));
    }

    @Test
    public void outsideTheWindowNoPickerOpens() throws Exception {
        signIn("13900001432");
        SpringFestivalActivity a = openWithEmployer(); // today is long after 2020-02-29
        tap(a.findViewById(R.id.tb_start_time));
        // With the current time past the window, tapping the start time opens no picker and only
        // shows a toast that the start is after the end.
        assertTrue(String.valueOf(lastToast()).contains("开始时间超过结束时间了"));
        tap(a.findViewById(R.id.tv_submit));
        // Because no start day was set, submitting is refused locally with a toast asking for a
        // start time.
        assertTrue(String.valueOf(lastToast()).contains("请选择请假开始时间"));
    }
}
