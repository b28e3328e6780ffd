/*
 * Checks TierSalaryActivity, which the 我的 tab's salary opens once OrderEndpoints.graded has rated
 * the user, and TierSalaryInputActivity, where the expected salary is changed. The overview shows
 * figures 100 times larger than the input takes: 400000 there against a typed range of 3000-6000.
 * The input's button is enabled only inside that range. A lower salary is confirmed in a dialog
 * first, and a second change straight after is refused with a dialog that starts nothing. The
 * upgrade entry opens RatingActivity for role 12 and shows a toast for role 13.
 */
package com.telvonor.c.order;

import static com.telvonor.c.order.OrderTestSupport.dialog;
import static com.telvonor.c.order.OrderTestSupport.follow;
import static com.telvonor.c.order.OrderTestSupport.shows;
import static com.telvonor.c.order.OrderTestSupport.tap;
import static com.telvonor.c.order.OrderTestSupport.toast;
import static com.telvonor.c.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.rating.RatingActivity;
import com.telvonor.c.ui.activity.my.rating.TierSalaryActivity;
import com.telvonor.c.ui.activity.my.rating.TierSalaryInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.telvonor.server.OrderEndpoints;

/** Tier and salary: the overview, changing the expected salary within its range, the upgrade entry. */
@RunWith(RobolectricTestRunner.class)
public class TierSalaryTest {

    /**
     * Each call builds a fresh MainActivity and tier screen, and waits for the tier line so that
     * callers read fields only after the answer is bound.
     */
    private static TierSalaryActivity open() {
        // the salary on the 我的 tab (shown once rated) leads there
        TierSalaryActivity tier = OrderTestSupport.fromMyTab(R.id.tv_price, TierSalaryActivity.class);
        waitFor(() -> shows(tier.getWindow().getDecorView(), "你的等级：C级 熟练"));
        return tier;
    }

    @Test
    public void changesTheExpectedSalaryWithinItsRange() throws Exception {
        OrderEndpoints.graded(AppTestSupport.signIn("13900130021", 12).id);
        TierSalaryActivity tier = open();
        assertEquals("400000", ((TextView) tier.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("薪资可填写范围：¥300000-600000", ((TextView) tier.findViewById(R.id.tv_range)).getText().toString());

        tap(tier.findViewById(R.id.tv_price_update), "修改");
        TierSalaryInputActivity input = follow(TierSalaryInputActivity.class);
        waitFor(() -> shows(input.getWindow().getDecorView(), "薪资可填写范围：¥3000-6000"));
        TextView price = input.findViewById(R.id.et_price), button = input.findViewById(R.id.tv_price_update);
        TextView range = input.findViewById(R.id.tv_range);
        // 7000 is above 6000, so the button is disabled and the range turns color_dialog_red. 2000
        // is below 3000, which also disables the button but leaves the range color_7b7b7b. 3500
        // lies inside and enables it.
        price.setText("7000");
        assertFalse(button.isEnabled());
        assertEquals(input.getResources().getColor(R.color.color_dialog_red), range.getCurrentTextColor());
        price.setText("2000");
        assertFalse(button.isEnabled());
        assertEquals(input.getResources().getColor(R.color.color_7b7b7b), range.getCurrentTextColor());
        price.setText("3500");
        assertTrue(button.isEnabled());

        // lower than now while orders run: asked first
        tap(input.getWindow().getDecorView(), "修改");
        assertTrue(shows(dialog(), "你当前有进行中的订单，降低薪资可能引起纠纷，是否确认修改。"));
        // The dialog's own 修改 button confirms; tap looks only inside the dialog's view, not under
        // the input screen's button of the same text.
        tap(dialog(), "修改");
        waitFor(input::isFinishing);
        assertEquals("薪资已修改成功", toast());

        // within 30 days no second change
        TierSalaryActivity again = open();
        // 3500 typed is stored and shown as 350000.
        assertEquals("350000", ((TextView) again.findViewById(R.id.tv_price)).getText().toString());
        tap(again.findViewById(R.id.tv_price_update), "修改");
        // The refusal message is read from the dialog's message view, and the pattern checks both
        // dates, joined by a newline.
        String tip = ((TextView) dialog().findViewById(R.id.tv_message_message)).getText().toString();
        assertTrue(tip, tip.matches("你已在\\d+年\\d+月\\d+日调整过,\n\\d+年\\d+月\\d+日起可再次调整;"));
        // A null here means the tap started nothing, because follow had already taken the earlier
        // Intent.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void upgradeOpensTheRatingForRole12Only() throws Exception {
        OrderEndpoints.graded(AppTestSupport.signIn("13900130022", 12).id);
        tap(open().findViewById(R.id.tv_dj_update), "升级");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), next.getComponent().getClassName());
        // The upgrade Intent carries 等级升级 with state 0-0 as its type, plus an int state extra of
        // 0.
        assertEquals("等级升级x0-0", next.getStringExtra("intent_type"));
        assertEquals(0, next.getIntExtra("state", -1));

        // A second user with role 13, signed in within the same test, gets only a toast from the
        // same entry.
        OrderEndpoints.graded(AppTestSupport.signIn("13900130023", 13).id);
        tap(open().findViewById(R.id.tv_dj_update), "升级");
        assertEquals("敬请期待", toast());
    }
}
