/*
 * Robolectric tests of the main screen's My tab. They cover the profile header, the once-a-day
 * activity picture, the order badges, the entries to other screens, and the status cards with
 * their first-time tip. Tests change the server's user record or call ApiUtil, then send the
 * update_personal_data broadcast so the tab reloads. Dialog state and InfoSaveUtil flags show
 * whether a picture or tip has already been shown. The badges helper turns the work list into a
 * string such as "3 - 1 1", which makes the count checks a single comparison.
 */
package com.telvonor.c.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.telvonor.base.utils.Constants;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.local.CerBean;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static com.telvonor.c.my.MyTestSupport.mainOnMyTab;
import static com.telvonor.c.my.MyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /** The tab shows the profile, the daily activity picture once, and reloads on the broadcast. */
    @Test
    public void myTabShowsProfileAndRefreshesOnBroadcast() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100001");
        // Marks the first-time status tip as already seen (the value the third test finds stored
        // after the tip shows), so only the activity picture is expected here.
        InfoSaveUtil.saveStr(RuntimeEnvironment.getApplication(), "1", "index_send_resume_tip");
        MainActivity main = mainOnMyTab();
        TextView phone = main.findViewById(R.id.tv_phone);
        assertTrue(waitFor(() -> "13900100001".contentEquals(phone.getText())));
        // the daily activity picture (type 7) shows once and is stamped for today
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The picture's flag holds DateTimeHelper.getCurrentDay(1), marking it as shown today.
        assertEquals(DateTimeHelper.getCurrentDay(1),
                InfoSaveUtil.getStr(main, "my_dialog_flag"));
        // the server's "activity running" answer is kept (it decides the top picture)
        assertEquals("true", InfoSaveUtil.getStr(main, Constants.ACT_4_YEARS_PRE));
        // the order badges count the orders of the lists they open (a zero one is hidden)
        assertTrue(waitFor(() -> "3 - 1 1".equals(badges(main))));

        HashMap<String, Object> alias = new HashMap<>();
        alias.put("alias", "小林");
        // Changes the alias and refuses one order on the server, then broadcasts
        // update_personal_data. The tab reloads: the alias replaces the phone number, and the
        // first badge drops from 3 to 2.
        assertEquals(200, ApiUtil.updateInfo(alias).execute().body().getcode());
        assertEquals(200, ApiUtil.refuseOrder("2026120100000001").execute().body().getcode());
        BroadcastManager.getInstance(main).sendBroadcast("update_personal_data");
        assertTrue(waitFor(() -> "小林".contentEquals(phone.getText())));
        assertEquals("小林", user.name);
        assertTrue(waitFor(() -> "2 - 1 1".equals(badges(main))));
    }

    /**
     * Builds one entry per laid-out row of the work list: the count text if it is shown, otherwise
     * "-". Entries are joined by spaces and trimmed, so three visible counts and one hidden count
     * read "3 - 1 1".
     */
    private static String badges(MainActivity main) {
        RecyclerView work = main.findViewById(R.id.rv_work_list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < work.getChildCount(); i++) {
            TextView count = work.getChildAt(i).findViewById(R.id.count);
            shown.append(count.isShown() ? count.getText() : "-").append(' ');
        }
        return shown.toString().trim();
    }

    /** Each entry opens its screen with the extra the screen reads. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MyTestSupport.signIn("13900100002");
        MainActivity main = mainOnMyTab();
        main.findViewById(R.id.tv_setting).performClick();
        // nextClass gives the class name of the activity the tap started.
        assertEquals("com.telvonor.c.ui.activity.my.SettingActivity", nextClass(main));
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_look_all).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        // The view-all orders entry passes "0" as its intent_type.
        assertEquals("0", orders.getStringExtra("intent_type"));
        ShadowLooper.idleMainLooper();
        ((View) MyTestSupport.withText(main.findViewById(R.id.rv_my_list), "我的收藏").getParent()).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("com.telvonor.c.ui.activity.my.MyListActivity", list.getComponent().getClassName());
        assertEquals("我的收藏", list.getStringExtra("intent_type"));
        // real-name certification waits for the rating and resume cards
        main.findViewById(R.id.tv_verified).performClick();
        // Before the rating and resume are done, the certification entry only opens a dialog
        // explaining that it is not yet available.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && MyTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "等级评定、完善简历完成后可实名认证") != null));
    }

    /** The status cards: a first-time tip when all three wait, once; the rating card's states. */
    @Test
    public void statusCardsAndTheirFirstTimeTip() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100003");
        // One completed resume item and rating status 4 shape the cards: all three are pending and
        // the rating card reads 未通过评定.
        user.info.put("perfectResumeCount", 1);
        user.info.put("ratingStatus", 4);
        MainActivity main = mainOnMyTab();
        TextView size = main.findViewById(R.id.tv_size);
        assertTrue(waitFor(() -> "3".contentEquals(size.getText())));
        View cards = main.findViewById(R.id.rv_cer_list);
        assertTrue(waitFor(() -> MyTestSupport.withText(cards, "未通过评定") != null));
        assertEquals("个人资料未填写", cer(cards, 1).getDesc());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("1", InfoSaveUtil.getStr(main, "index_send_resume_tip"));
        // When the tip has been shown, "!15" is appended to today's value in the dialog flag, and
        // the tip flag is saved as "1".
        assertEquals(DateTimeHelper.getCurrentDay(1) + "!15", InfoSaveUtil.getStr(main, "my_dialog_flag"));

        // rated and certified: only the resume card is left, and the tip does not come back
        ShadowDialog.reset();
        // The user is now rated and certified. After the reload, the test expects two cards, the
        // verified badge, and no new dialog.
        user.info.put("ratingStatus", 1);
        user.info.put("isCertification", 1);
        BroadcastManager.getInstance(main).sendBroadcast("update_personal_data");
        assertTrue(waitFor(() -> "2".contentEquals(size.getText())));
        assertEquals("等级评定中", cer(cards, 0).getStatus());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_already_verified).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static CerBean cer(View cards, int i) {
        // Reads the card's bean from the adapter at index i instead of from the views.
        return (CerBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) cards).getAdapter()).getItem(i);
    }

    private static String nextClass(MainActivity main) {
        // Returns null when the tap started no activity, rather than failing on a missing
        // component.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
