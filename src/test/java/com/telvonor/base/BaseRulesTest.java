/*
 * Pins rules of the shared base library that the app depends on: mobile number and nickname
 * checks, tag list splitting, date text conversion, leave day counts and the activity stack. Each
 * test checks one helper with chosen inputs, including empty and null ones. The tests run under
 * Robolectric, so Android classes and real activity lifecycles are available. The stack test
 * drives lifecycles in a fixed order and reads the shared singleton after each step.
 */
package com.telvonor.base;

import android.app.Activity;

import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.utils.RegTool;
import com.telvonor.base.utils.StringUtil;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The base library's rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    /**
     * The class that finishAllActivities is told to spare, so the test can tell spared activities
     * from finished ones by class.
     */
    public static class Kept extends Activity {
    }

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    @Test
    public void mobileNumbers() {
        // A valid number first, then a second digit of 2, ten digits, twelve digits, empty and
        // null; all but the first must fail.
        assertTrue(RegTool.isMobile("13912345678"));
        assertFalse(RegTool.isMobile("12912345678"));
        assertFalse(RegTool.isMobile("1391234567"));
        assertFalse(RegTool.isMobile("139123456789"));
        assertFalse(RegTool.isMobile(""));
        assertFalse(RegTool.isMobile(null));
    }

    /** Nicknames take Chinese and Latin letters only; tag lists split on either comma and drop blanks. */
    @Test
    public void namesAndLists() {
        assertTrue(StringUtil.getNameMatch("张三Tom"));
        assertFalse(StringUtil.getNameMatch("张三1"));
        assertFalse(StringUtil.getNameMatch("张 三"));
        assertFalse(StringUtil.getNameMatch(""));
        // Both the ASCII comma and the full-width comma split the text, surrounding spaces are
        // trimmed, and the empty piece between two commas is dropped.
        assertArrayEquals(new String[]{"修图", "排版", "美工"}, StringUtil.strToArray(" 修图,排版，, 美工 "));
        assertArrayEquals(new String[0], StringUtil.strToArray(null));
    }

    /** Picker texts become the API's dates; timestamps and date texts convert both ways; unknown text stays or gives nothing. */
    @Test
    public void dateConversions() {
        // A year-and-month text with no day falls on the first of the month; text that is not a
        // date comes back unchanged.
        assertEquals("2019-10-01", DateTimeHelper.toDate("2019年10月1日"));
        assertEquals("2019-10-01", DateTimeHelper.toDate("2019.10"));
        assertEquals("不限", DateTimeHelper.toDate("不限"));

        // The round trip holds only if both conversions agree on format and time zone.
        long stamp = DateTimeHelper.parseStrToLong("2019-10-01 12:30:05");
        assertEquals("2019-10-01 12:30:05", DateTimeHelper.stampToDate(String.valueOf(stamp)));
        // A plain number string is taken as the timestamp itself, unparseable text gives 0, and
        // the text "null" formats to empty.
        assertEquals(123L, DateTimeHelper.parseStrToLong("123"));
        assertEquals(0L, DateTimeHelper.parseStrToLong("明天"));
        assertEquals("", DateTimeHelper.parseLongToStr("null", "MM-dd"));
        assertEquals("10月01日 08:00", DateTimeHelper.parseLongToStr("2019-10-01 08:00", "MM月dd日 HH:mm"));

        // An afternoon marker sets the hour to 12. Calendar months start at zero, so October is
        // compared with Calendar.OCTOBER.
        Calendar afternoon = DateTimeHelper.strToCalendar("2019-10-01 下午");
        assertEquals(12, afternoon.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.OCTOBER, afternoon.get(Calendar.MONTH));
        // For an impossible date such as February 30, only the year is checked: it must be the
        // current year, not 2019.
        Calendar invalid = DateTimeHelper.strToCalendar("2019-02-30");
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), invalid.get(Calendar.YEAR));
    }

    /** A leave's length counts both ends; work days skip weekends, also at the start. */
    @Test
    public void dayCounts() {
        // countDay takes the end date first, and both ends count: 1 to 30 October is 30 days, and
        // morning to afternoon of one day is 1 day.
        assertEquals("（30天）", DateTimeHelper.countDay("2019-10-30", "2019-10-01"));
        assertEquals("（1天）", DateTimeHelper.countDay("2019-10-01 下午", "2019-10-01 上午"));
        assertEquals("", DateTimeHelper.countDay("", "2019-10-01"));
        // 4 October 2019 is a Friday, so two work days are Friday and Monday, ending on the 7th.
        // The 5th is a Saturday, so counting starts on Monday and three days end on Wednesday the
        // 9th.
        assertEquals(new LocalDate(2019, 10, 7), DateTimeHelper.calculateEndDate(new LocalDate(2019, 10, 4), 2));
        assertEquals(new LocalDate(2019, 10, 9), DateTimeHelper.calculateEndDate(new LocalDate(2019, 10, 5), 3));
    }

    /** The top is the newest or last resumed live activity; finishing all spares the kept class. */
    @Test
    public void activityStack() {
        // The singleton outlives each activity, so its order comes only from the lifecycles driven
        // below.
        ActivityStackManager stack = ActivityStackManager.getInstance();
        ActivityController<Kept> first = Robolectric.buildActivity(Kept.class).create().start().resume();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        // The newest resumed activity is on top. After second pauses and first resumes again,
        // first is on top.
        assertSame(second.get(), stack.getTopActivity());
        second.pause();
        first.pause().resume();
        assertSame(first.get(), stack.getTopActivity());
        // Destroying first removes it, which leaves second on top even though second is paused.
        first.pause().stop().destroy();
        assertSame(second.get(), stack.getTopActivity());

        // Only created, never started, to show that a tracked Kept instance is spared.
        ActivityController<Kept> kept = Robolectric.buildActivity(Kept.class).create();
        // Every tracked activity except those of the given class is finished: second, a plain
        // Activity, is finishing, and kept is not.
        stack.finishAllActivities(Kept.class);
        assertTrue(second.get().isFinishing());
        assertFalse(kept.get().isFinishing());
    }
}
