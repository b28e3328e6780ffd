/*
 * Tests of the attendance center: its punch tab, its statistics tab with a month picker and
 * expandable absent-day rows, its rules tab, and how it behaves across restart and recreate.
 * openCenter reaches the screen as a user does. It builds the punch screen, waits for its two
 * employment rows, taps the first one, and builds the center from the intent that tap started. The
 * controller is kept in the static center field so tests can drive the lifecycle. Tests call
 * signIn first, then setPunchLocation and allowLocation where a location is needed, and only then
 * openCenter.
 */
package com.telvonor.c.attendance;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.PunchActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplacementCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp") // a tall screen: every statistics row is laid out
public class CManagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The attendance center that openCenter opened last (its lifecycle). */
    static ActivityController<CManagerActivity> center;

    /** The punch screen's first row (星河设计工作室, Monday to Friday) opens its attendance center. */
    static CManagerActivity openCenter(Application app) throws Exception {
        return openCenter(app, false);
    }

    /** As above; with a punch location set, the tap waits until the punch screen has stored it, as a user's would. */
    static CManagerActivity openCenter(Application app, boolean locationSet) throws Exception {
        PunchActivity punch = Robolectric.buildActivity(PunchActivity.class,
                new Intent(app, PunchActivity.class).putExtra("intent_type", "")).setup().get();
        RecyclerView rv = punch.findViewById(R.id.rcv_company);
        // The test accounts have two employments. Tapping before both rows are laid out would find
        // no row 0 to click.
        waitFor(() -> rv.getChildCount() == 2);
        // With a location set, the center must open after the punch screen stored it, or it would
        // start without one.
        if (locationSet) waitForStoredLocation();
        tap(rv.getChildAt(0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CManagerActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume. The controller is stored before the activity is
        // read, so tests can pause or recreate it later.
        center = Robolectric.buildActivity(CManagerActivity.class, next).setup();
        CManagerActivity c = center.get();
        // Lets requests started during creation be answered before the caller inspects the screen.
        settle();
        return c;
    }

    @Test
    public void punchTabPunchesOnceInRangeThenOffers下班打卡() throws Exception {
        signIn("13900001411");
        setPunchLocation("武汉市洪山区光谷广场", 30.5, 114.3);
        allowLocation();
        CManagerActivity c = openCenter(app, true);
        assertTrue(allText(root(c)).contains("星河设计工作室"));
        TextView inRange = c.findViewById(R.id.tv_in_location);
        TextView button = c.findViewById(R.id.tv_punch);
        // No fix has arrived yet, so the button still offers the first punch of the day.
        assertEquals("上班打卡", button.getText().toString());
        gps(30.5, 114.3, () -> "你已经进入考勤范围".contentEquals(inRange.getText()));
        assertEquals("你已经进入考勤范围", inRange.getText().toString());

        // the user leaves and comes back, then moves 1000 km away: the position follows, no punch
        center.pause().stop().restart().resume();
        // After the restart, fixes far away are sent until the range label changes. This shows
        // that location updates resume after onRestart.
        gps(39.9, 116.4, () -> !"你已经进入考勤范围".contentEquals(inRange.getText()));
        assertEquals("当前不在考勤范围内", inRange.getText().toString());
        // An out-of-range tap must neither open a dialog nor advance the button.
        tap(button);
        settle();
        assertTrue(dialog() == null);
        assertEquals("上班打卡", button.getText().toString());
        gps(30.5, 114.3, () -> "你已经进入考勤范围".contentEquals(inRange.getText()));

        tap(button);
        settle();
        // On a weekend a rest-day question appears first, and "是的" confirms it. On a weekday no
        // dialog shows and the step is skipped.
        if (dialog() != null) click(dialog().getWindow().getDecorView(), "是的"); // a weekend: rest-day question
        // The button turns to the off-work punch only after the backend answers the punch.
        waitFor(() -> "下班打卡".contentEquals(button.getText()));
        assertEquals("下班打卡", button.getText().toString());
        assertTrue(String.valueOf(lastToast()).contains("打卡成功"));
    }

    @Test
    public void punchTabWithoutLocationAsksToSetIt() throws Exception {
        signIn("13900001412");
        CManagerActivity c = openCenter(app);
        // With no location stored, the label asks for one, and a tap must not open a dialog.
        assertEquals("未设置打卡地址，请先设置", ((TextView) c.findViewById(R.id.tv_in_location)).getText().toString());
        tap(c.findViewById(R.id.tv_punch));
        settle();
        assertTrue(dialog() == null);
    }

    @Test
    public void statisticsShowTheMonthAndAPickedOne() throws Exception {
        signIn("13900001413");
        CManagerActivity c = openCenter(app);
        click(root(c), "统计");
        settle();
        View list = c.findViewById(R.id.rv_content);
        // Switching tabs starts a request, so the rows are awaited before reading.
        waitFor(() -> allText(list).contains("出勤天数"));
        String text = allText(list);
        // Each row reads as label, '|', value. 休息天数 and 旷工 are checked without values, because
        // those counts depend on the current month.
        for (String row : new String[]{"出勤天数|0天", "休息天数|", "迟到|0次", "早退|0次", "请假|0天", "缺卡|0次", "旷工|"}) {
            assertTrue(text, text.contains(row));
        }

        // October 2019: entry on Tuesday the 8th, 18 working days with no punch, 6 weekend days
        pickMonth(c, "2019", "10");
        // Picking a past month reloads the rows. The test waits for its absent-day count instead
        // of reading right away.
        waitFor(() -> allText(list).contains("旷工|18天"));
        assertTrue(allText(list), allText(list).contains("休息天数|6天"));
        assertEquals("2019.10月", ((TextView) c.findViewById(R.id.tv_head_time)).getText().toString());

        // the absent days open under their row, each with a 补卡 that starts the patch punch
        click(list, "旷工");
        // Tapping the 旷工 row expands its absent days under it.
        assertTrue(allText(list).contains("2019-10-08 (星期二)|旷工"));
        click(list, "补卡");
        Intent patch = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplacementCardActivity.class.getName(), patch.getComponent().getClassName());
        // The patch screen is started in its single-patch mode, shown by the intent_type extra.
        assertEquals("单次补卡", patch.getStringExtra("intent_type"));
    }

    @Test
    public void rulesShowTheDeductionsOfTheEmployment() throws Exception {
        signIn("13900001414");
        CManagerActivity c = openCenter(app);
        click(root(c), "规则");
        // The rules come from the backend, so the test waits for a deduction line to appear.
        waitFor(() -> allText(root(c)).contains("扣除当日工资"));
        String text = allText(root(c));
        assertTrue(text, text.contains("迟到每次扣20元") && text.contains("旷工每天扣日薪2倍"));
    }

    @Test
    public void aPickedMonthIsTheOneReloadedOnReturn() throws Exception {
        signIn("13900001415");
        CManagerActivity c = openCenter(app);
        click(root(c), "统计");
        View list = c.findViewById(R.id.rv_content);
        waitFor(() -> allText(list).contains("出勤天数"));
        pickMonth(c, "2019", "10");
        waitFor(() -> allText(list).contains("旷工|18天"));
        click(list, "旷工");

        // the user leaves and comes back: the reload lays the rows out closed again, for October 2019
        center.pause().stop().restart().resume();
        // The reload after resume lays the rows out closed. The expanded date disappearing shows
        // the reload happened, and it is expanded again to check that the same month was loaded.
        waitFor(() -> !allText(list).contains("2019-10-08"));
        click(list, "旷工");
        assertTrue(allText(list), allText(list).contains("2019-10-08 (星期二)|旷工"));
        assertEquals("2019.10月", ((TextView) c.findViewById(R.id.tv_head_time)).getText().toString());
    }

    @Test
    public void tabsStillWorkWhenTheScreenIsRecreated() throws Exception {
        signIn("13900001416");
        openCenter(app);
        // recreate hands back a new activity instance, so the views below are looked up on it and
        // not on the one openCenter returned.
        CManagerActivity c = center.recreate().get();
        settle();
        assertEquals("星河设计工作室", ((TextView) c.findViewById(R.id.tb_title)).getText().toString());
        assertEquals("未设置打卡地址，请先设置", ((TextView) c.findViewById(R.id.tv_in_location)).getText().toString());
        click(root(c), "统计");
        waitFor(() -> allText(c.findViewById(R.id.rv_content)).contains("出勤天数"));
        assertTrue(allText(c.findViewById(R.id.rv_content)).contains("迟到|0次"));
        click(root(c), "规则");
        waitFor(() -> allText(root(c)).contains("扣除当日工资"));
        assertTrue(allText(root(c)).contains("迟到每次扣20元"));
    }

    /** The statistics tab's month picker: the year and month wheels, then 完成. */
    private static void pickMonth(CManagerActivity c, String year, String month) {
        // Tapping the month header opens the picker dialog, which is then read from the latest
        // shown dialog.
        tap(c.findViewById(R.id.tv_head_time));
        View picker = dialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are collected in tree order, so index 0 is the year wheel and index 1 the month
        // wheel.
        collectWheels(picker, wheels);
        pick(wheels.get(0), year);
        pick(wheels.get(1), month);
        // 完成 applies the picked year and month and starts the reload.
        tap(picker.findViewById(R.id.tv_finish));
    }

    /**
     * Uses isShown, which also needs every ancestor visible and the view attached.
     * AttendTestSupport.wheels checks only the view's own visibility.
     */
    private static void collectWheels(View v, List<WheelView> into) {
        if (v instanceof WheelView && v.isShown()) into.add((WheelView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
