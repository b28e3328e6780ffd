/*
 * Robolectric tests of home-screen rules: the logged-out fee tab and a popup limited to once a
 * day, a posting already sent, a rule notice that is already accepted, and the limits of the
 * work-tag picker. Backend records are set through HomeEndpoints before the screens start, and
 * MyInfo is refetched so the app sees them. ShadowDialog.reset clears the latest dialog, so a null
 * afterwards means no new dialog was shown.
 */
package com.telvonor.c.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.common.TagEditActivity;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /** Logged out, the customer-fee tab asks to log in; the activity popup shows once a day. */
    @Test
    public void loggedOutFeeTabAndPopupOncePerDay() throws Exception {
        MainActivity first = Home.main();
        // Without sign-in, the first start of the day shows the activity popup.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Logged out, the fee tab starts LoginActivity with the login intent_type instead of
        // loading the list.
        click(first.findViewById(R.id.tv_tab2));
        Home.next(LoginActivity.class, "登录");
        popup.dismiss();
        // Clears the recorded dialog, so only a dialog from the second start could make the check
        // below fail.
        ShadowDialog.reset();
        MainActivity again = Home.main();
        // The popup would come with the first data, so the test waits for the list and settles
        // before expecting no dialog.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.rv_design_list)).getAdapter()).getData().size() > 0);
        Home.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A posting sent before is marked in the list and can't be sent again; a recruiter who takes no messages has no chat; an accepted rule notice only informs. */
    @Test
    public void sentPostingClosedChatAndKnownRules() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900090610", 12);
        // Marks posting 103 as already sent by this user.
        HomeEndpoints.sent(user).put("103", "0");
        // Marks the rules as already accepted, and the refetch below puts that flag in the local
        // MyInfo before the main screen starts.
        HomeEndpoints.myInfo(user).put("isClickGuestEmployer", 1);
        Home.myInfo();
        MainActivity main = Home.main();
        RecyclerView list = main.findViewById(R.id.rv_design_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 2);
        // Row 2 carries the sent posting and shows its sent marker.
        assertTrue(Home.row(list, 2).findViewById(R.id.tv_is_send).getVisibility() == android.view.View.VISIBLE);
        click(Home.row(list, 2));
        // The row click must start the detail screen with intent_type IndexFragment, and the
        // detail is built from that intent.
        RecruitmentDetailActivity d = Home.open(RecruitmentDetailActivity.class, Home.next(RecruitmentDetailActivity.class, "IndexFragment"));
        waitFor(() -> "您已投递".equals(((TextView) d.findViewById(R.id.tv_send)).getText().toString()));
        // A sent posting keeps send disabled, and the up control is hidden.
        assertFalse(d.findViewById(R.id.next).isEnabled());
        assertEquals(android.view.View.GONE, d.findViewById(R.id.up).getVisibility());

        // Clears old dialogs, so the null check shows the accepted rules raise no notice when the
        // tab opens.
        ShadowDialog.reset();
        click(main.findViewById(R.id.tv_tab2));
        RecyclerView fees = main.findViewById(R.id.rv_cf_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) fees.getAdapter()).getData().size() == 3);
        assertNull(ShadowDialog.getLatestDialog());
        click(Home.row(fees, 0).findViewById(R.id.iv_head));
        Dialog notice = ShadowDialog.getLatestDialog();
        // Tapping a recruiter's head still shows a notice, but with an acknowledge button only.
        assertEquals("我知道了", ((TextView) notice.findViewById(R.id.tv_submit)).getText().toString());
        click(notice.findViewById(R.id.tv_submit));
        assertFalse(notice.isShowing());
    }

    /** Work tags (as the works editor opens the page): at most 3, one at least, returned without saving. */
    @Test
    public void workTags() throws Exception {
        AppTestSupport.signIn("13900090611", 12);
        Home.dictionary();
        // An empty checkStr starts the picker with nothing selected.
        Intent intent = new Intent(Home.app(), TagEditActivity.class).putExtra("intent_type", "选择作品标签").putExtra("checkStr", "");
        TagEditActivity tags = Home.open(TagEditActivity.class, intent);
        TextView save = ((TitleBar) tags.findViewById(R.id.tb_title)).getRightView();
        click(save);
        assertEquals("需至少选择一项", Home.toast());
        // The fourth tap is refused with a toast, so the count stays at 3 of 3.
        for (String tag : new String[]{"日系", "韩式", "欧美", "复古"}) clickText(tags.findViewById(R.id.rcv_tag_default), tag);
        assertEquals("最多选择3项", Home.toast());
        assertEquals("（3/3）", ((TextView) tags.findViewById(R.id.tv_checked_count)).getText().toString());
        click(save);
        assertTrue(tags.isFinishing());
        // The result joins the kept tags with commas, in tap order.
        assertEquals("日系,韩式,欧美", shadowOf(tags).getResultIntent().getStringExtra("values"));
    }
}
