/*
 * Robolectric tests of the attendance address screens. One test checks that the setting screen
 * reports whether the simulated GPS position is inside the stored punch range. The other checks
 * that the search screen saves a nearby place as the punch location. Each test signs in its own
 * account and stores a profile, then grants location. Activities are built from intents taken from
 * the shadow application's started-activity queue. Answers come from a real backend over a socket,
 * so results are reached by polling with waitFor and gps.
 */
package com.telvonor.c.attendance;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonor.c.R;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.attendance.AddressSearchActivity;
import com.telvonor.c.ui.activity.attendance.AddressSetActivity;
import com.telvonor.c.ui.activity.attendance.PunchActivity;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.utils.InfoSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setScreenShowsWhetherTheDeviceIsInRange() throws Exception {
        signIn("13900001451");
        // Stores a profile parsed from JSON that carries only the avatar field, so the screens
        // find a saved profile.
        InfoSaveUtil.saveMyInfo(app, new Gson().fromJson("{\"avatar\":\"\"}", MyInfo.class));
        setPunchLocation("武汉市洪山区光谷广场", 30.5, 114.3);
        allowLocation();
        PunchActivity p = Robolectric.buildActivity(PunchActivity.class,
                new Intent(app, PunchActivity.class).putExtra("intent_type", "")).setup().get();
        // The right title action is tapped only after it shows its text and the punch screen has
        // stored the backend's location. The next screen then starts with that state in place.
        waitFor(() -> "考勤设置".contentEquals(((com.hjq.bar.TitleBar) p.findViewById(R.id.tb_title)).getRightView().getText()));
        waitForStoredLocation();
        // Calls the click handler directly with a null view. The intent it starts is queued on the
        // shadow application, not launched, and is read on the next line.
        p.onRightClick(null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressSetActivity.class.getName(), intent.getComponent().getClassName());
        // The punch screen passes "true" once a location is stored. PunchActivityTest sees "false"
        // when none is set.
        assertEquals("true", intent.getStringExtra("intent_type"));

        AddressSetActivity a = Robolectric.buildActivity(AddressSetActivity.class, intent).setup().get();
        assertTrue(allText(root(a)).contains("武汉市洪山区光谷广场"));
        TextView in = a.findViewById(R.id.tv_is_in);
        // gps stops quietly after its tries run out, so the exact label is asserted afterwards. A
        // fix near the stored point must read as in range, and the far fix at 39.9,114.4 must read
        // as out of range.
        gps(30.52, 114.35, () -> in.getText().toString().equals("我的位置 （在考勤范围内）"));
        assertEquals("我的位置 （在考勤范围内）", in.getText().toString());
        gps(39.9, 116.4, () -> in.getText().toString().contains("不在"));
        assertEquals("我的位置 （不在考勤范围内）", in.getText().toString());

        tap(a.findViewById(R.id.rl_address));
        assertEquals(AddressSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchScreenSetsANearbyPlaceAsThePunchLocation() throws Exception {
        signIn("13900001452");
        InfoSaveUtil.saveMyInfo(app, new Gson().fromJson("{\"avatar\":\"\"}", MyInfo.class));
        allowLocation();
        AddressSetActivity set = Robolectric.buildActivity(AddressSetActivity.class,
                new Intent(app, AddressSetActivity.class).putExtra("intent_type", "false")).setup().get();
        // Opened with "false", the set screen shows no range.
        assertTrue(allText(root(set)).contains("未设置考勤范围"));
        tap(set.findViewById(R.id.rl_address));
        Intent intent = shadowOf(app).getNextStartedActivity();
        AddressSearchActivity a = Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.list_content);
        // The adapter can hold items before the ListView has laid out rows, so the next wait is
        // for child views.
        gps(30.5055, 114.3990, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        waitFor(() -> list.getChildCount() > 0);
        String first = allText(list.getChildAt(0));
        // allText ends each TextView with '|', so the nearest place's distance appears as a
        // segment such as "|120m |".
        assertTrue(first, first.matches("(?s).*\\|\\d+m \\|.*")); // the nearest place, with its distance

        // The checked-mark view's text, with allText's separators removed, is the exact text click
        // searches for. click then climbs to the first clickable ancestor.
        click(list.getChildAt(0), allText(list.getChildAt(0).findViewById(R.id.rc_nearby_checked)).replace("|", ""));
        waitFor(a::isFinishing);
        assertTrue(String.valueOf(lastToast()).contains("设置打卡地点成功"));
        PunchLocationBean saved = new Gson().fromJson(InfoSaveUtil.getStr(app, "punch_location"), PunchLocationBean.class);
        assertTrue(saved.isIsSet());
        // The saved choice is compared with what the backend returns, so local storage and server
        // must agree. The coordinate uses a tolerance of 1e-9.
        PunchLocationBean server = ApiUtil.getPunchLocation().execute().body().getresult();
        assertEquals(saved.getAddress(), server.getAddress());
        assertEquals(saved.getYcoordinate(), server.getYcoordinate(), 1e-9);
        assertTrue(first.contains(saved.getAddress()));
    }
}
