/*
 * Drives the my-orders screen opened from the my tab, through either the view-all entry or one of
 * the state entries, and reads rows from the page the pager currently shows. The first test takes
 * an order from pending, through the deposit dialog and payment from the balance, then the
 * rest-time choice, into the awaiting-start list. The second shows a custom project with a guest
 * fee accepted straight away once a deposit is paid. The third agrees to a dismissal and checks
 * the row's new state.
 */
package com.telvonor.c.order;

import static com.telvonor.c.order.OrderTestSupport.dialog;
import static com.telvonor.c.order.OrderTestSupport.shows;
import static com.telvonor.c.order.OrderTestSupport.start;
import static com.telvonor.c.order.OrderTestSupport.tap;
import static com.telvonor.c.order.OrderTestSupport.waitFor;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.order.EmploymentActivity;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My orders (EmploymentActivity): lists by state, accepting with the deposit and time checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class EmploymentTest {

    /** The page the pager shows now. */
    private static View page(EmploymentActivity activity) {
        return OrderTestSupport.page(activity.findViewById(R.id.view_pager));
    }

    /** The list row of the order with this company. */
    private static View row(View page, String company) {
        View v = OrderTestSupport.text(page, company);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** My orders from the 我的 tab: "查看全部" or one of the state entries. */
    private static EmploymentActivity open(String entry) {
        // The view-all entry is addressed by its view id and the state entries by their label
        // text, so the argument is passed as Object.
        return OrderTestSupport.fromMyTab("查看全部".equals(entry) ? (Object) R.id.tv_look_all : entry,
                EmploymentActivity.class);
    }

    @Test
    public void acceptsAnOrderAfterDepositAndRestTime() throws Exception {
        AppTestSupport.signIn("13900130001", 12);
        EmploymentActivity activity = open("待接单");
        waitFor(() -> shows(page(activity), "杭州青禾电商"));
        View row = row(page(activity), "杭州青禾电商");
        // The countdown must start at two hours, followed by two-digit minutes and seconds, for
        // example 2时05分09秒 后失效.
        assertTrue(((TextView) row.findViewById(R.id.tv_time_over)).getText().toString().matches("2时\\d\\d分\\d\\d秒 后失效"));
        View expired = row(page(activity), "上海云杉家居");
        assertTrue(shows(expired, "接单超时，已失效"));
        // An expired row keeps no visible accept button.
        assertFalse(expired.findViewById(R.id.tv_apply).isShown());

        // no deposit yet (getMyInfo): the deposit dialog, no accept request; paid from the balance
        tap(row, "接单");
        // The owed amount comes from the stored my-info, so the dialog text is compared with what
        // the app itself holds.
        String owed = InfoSaveUtil.getMyInfo(RuntimeEnvironment.getApplication()).getDepositAmount();
        assertTrue(shows(dialog(), "只需缴纳" + owed + "元保证金，就可以接单赚钱啦！"));
        tap(dialog(), "去缴纳");
        PayMarginActivity pay = OrderTestSupport.follow(PayMarginActivity.class);
        // Waits until the balance label no longer shows zero available, which shows the balance
        // answer has arrived.
        waitFor(() -> !shows(pay.getWindow().getDecorView(), "(可用:¥0)"));
        tap(pay.getWindow().getDecorView(), "账户余额");
        OrderTestSupport.click(pay.findViewById(R.id.tv_submit));
        waitFor(pay::isFinishing);

        // The screen is opened again so its list reloads now that the deposit is paid.
        EmploymentActivity paid = open("待接单");
        waitFor(() -> shows(page(paid), "杭州青禾电商"));
        tap(row(page(paid), "杭州青禾电商"), "接单");
        tap(dialog(), "确定");
        // Confirming before a rest time is chosen is refused with a toast, and the dialog stays
        // for the choice.
        assertEquals("请选择休息时间", OrderTestSupport.toast());
        tap(dialog(), "周一至周五（双休）");
        tap(dialog(), "确定");
        waitFor(() -> "接单成功".equals(OrderTestSupport.toast()));
        // Success shows when the accepted order leaves the pending list while another pending
        // order stays.
        waitFor(() -> shows(page(paid), "宁波海棠设计") && !shows(page(paid), "杭州青禾电商"));

        // the order now waits for the start of work
        EmploymentActivity waiting = open("待入职");
        waitFor(() -> shows(page(waiting), "杭州青禾电商"));
        assertTrue(shows(page(waiting), "待入职"));
    }

    @Test
    public void customProjectWithGuestFeeAcceptsWithoutTimeChoice() throws Exception {
        // The deposit is paid up front so the deposit dialog from the first test does not come up.
        OrderTestSupport.payDeposit(AppTestSupport.signIn("13900130002", 12));
        EmploymentActivity activity = open("查看全部");
        waitFor(() -> shows(page(activity), "宁波海棠设计"));
        View row = row(page(activity), "宁波海棠设计");
        // This row shows the guest-fee mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_blt).getVisibility());
        tap(row, "接单");
        // the guest-fee notice shows, and the custom project is accepted at once
        waitFor(() -> "接单成功".equals(OrderTestSupport.toast()));
        waitFor(() -> shows(page(activity), "待入职"));
    }

    @Test
    public void agreesToDismissalFromTheList() throws Exception {
        AppTestSupport.signIn("13900130003", 12);
        EmploymentActivity activity = open("解雇/申诉");
        waitFor(() -> shows(page(activity), "广州星河美妆"));
        tap(row(page(activity), "广州星河美妆"), "同意解雇");
        // The confirmation states the income on agreeing. It is polled because it may not be
        // showing yet right after the tap.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意解雇您的实际收入为 :2400元"));
        tap(dialog(), "确认");
        waitFor(() -> "已同意解雇".equals(OrderTestSupport.toast()));
        waitFor(() -> shows(page(activity), "已解雇"));
        // Once the dismissal is agreed, that row no longer shows its button.
        assertFalse(row(page(activity), "广州星河美妆").findViewById(R.id.tv_gj).isShown());
    }
}
