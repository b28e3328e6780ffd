/*
 * Drives OrderDetailActivity under Robolectric for three signed-in users, each reaching one order
 * by tapping its row in the full order list opened from the 我的 tab. Each test checks the header
 * tip, price labels and actions the detail screen fills from the order's answer, then follows the
 * screens those actions start. Every screen is started from the Intent the app itself queued, and
 * any text fed by an answer is waited for with waitFor before it is read.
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

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.order.AppealActivity;
import com.telvonor.c.ui.activity.my.order.AttendanceDetailActivity;
import com.telvonor.c.ui.activity.my.order.EmploymentActivity;
import com.telvonor.c.ui.activity.my.order.OrderDetailActivity;
import com.telvonor.c.ui.activity.my.order.WorkEffLookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One order's detail and its actions, the attendance rules, the work efficiency, the appeal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OrderDetailTest {

    /** Opens the order's detail from the list of all orders, as a tap on its row does. */
    private static OrderDetailActivity detail(String company) {
        // fromMyTab asserts that the look-all entry starts EmploymentActivity, and builds the list
        // from that exact Intent.
        Activity list = OrderTestSupport.fromMyTab(R.id.tv_look_all, EmploymentActivity.class);
        // Rows arrive asynchronously, so tapping before the name shows would fail tap's
        // assertNotNull.
        waitFor(() -> shows(list.findViewById(R.id.view_pager), company));
        tap(list.findViewById(R.id.view_pager), company);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        // Waiting for the name on the detail screen means the order's answer is bound before any
        // caller reads a field.
        waitFor(() -> shows(detail.getWindow().getDecorView(), company));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A TwoTvBar row keeps its value in the right-hand view, which is what the rules screen fills.
     */
    private static String right(Activity activity, int id) {
        return ((TwoTvBar) activity.findViewById(id)).getRightView().getText().toString();
    }

    @Test
    public void refusesAnOrderAfterReadingItsRules() throws Exception {
        // The second argument is the role, 12 in this test, as the other tests in this package use
        // it.
        AppTestSupport.signIn("13900130011", 12);
        OrderDetailActivity detail = detail("杭州青禾电商");
        assertTrue(shows(detail.getWindow().getDecorView(), "2026120100000001"));
        // The tip is passed as the failure message so a mismatch shows the real countdown, and
        // only its prefix is fixed because the seconds move while the test runs.
        assertTrue(text(detail, R.id.tv_head_tip), text(detail, R.id.tv_head_tip).startsWith("倒计时:2:"));
        assertEquals("雇佣金额：", text(detail, R.id.tv_price_left));

        // attendance rules: the order deducts, so the rows come from the server
        tap(detail.getWindow().getDecorView(), "出勤考核");
        Activity rules = follow(AttendanceDetailActivity.class);
        // t5 is polled until it holds its text, so that t1 and a3 are read only after the rows are
        // filled.
        waitFor(() -> "扣除当日薪资".equals(right(rules, R.id.t5)));
        assertEquals("10元/次", right(rules, R.id.t1));
        assertEquals("09:00", right(rules, R.id.a3));

        tap(detail.getWindow().getDecorView(), "拒绝接单");
        assertTrue(shows(dialog(), "确认要拒绝接单吗？"));
        // dialog() idles the looper and fails unless the latest dialog is still showing, so the
        // confirm dialog must have opened from the refuse tap.
        tap(dialog(), "确认");
        waitFor(() -> "取消原因：求职者拒绝接单".equals(text(detail, R.id.tv_head_tip)));
        assertEquals("取消成功", toast());
        // isShown is false when view_bottom or any ancestor is hidden, so this checks that the
        // actions are gone once the order is cancelled.
        assertFalse(detail.findViewById(R.id.view_bottom).isShown());
    }

    @Test
    public void acceptsACustomProjectAndShowsWorkEfficiency() throws Exception {
        // The deposit is paid through ApiUtil for the user signIn returns, before any screen
        // opens.
        OrderTestSupport.payDeposit(AppTestSupport.signIn("13900130012", 12));
        OrderDetailActivity custom = detail("宁波海棠设计");
        assertEquals("项目薪资：", text(custom, R.id.tv_price_left));
        assertTrue(custom.findViewById(R.id.ll_price_blt).isShown());
        assertFalse(custom.findViewById(R.id.tb_work_rule).isShown());
        tap(custom.getWindow().getDecorView(), "确认接单");
        // Only the suffix of the tip is fixed, because its leading part is not.
        waitFor(() -> text(custom, R.id.tv_head_tip).endsWith("需开始工作"));
        assertEquals("接单成功", toast());

        OrderDetailActivity running = detail("苏州木子服饰");
        assertTrue(text(running, R.id.tv_head_tip).startsWith("雇佣周期："));
        assertTrue(running.findViewById(R.id.tb_top_3).isShown());
        assertEquals("￥12.5", text(running, R.id.tb_discount_price));
        tap(running.getWindow().getDecorView(), "工作效率");
        Activity eff = follow(WorkEffLookActivity.class);
        waitFor(() -> shows(eff.getWindow().getDecorView(), "120人"));
        assertTrue(shows(eff.getWindow().getDecorView(), "(咨询量)"));
        assertTrue(shows(eff.getWindow().getDecorView(), "询单转化率"));
    }

    @Test
    public void appealsADismissal() throws Exception {
        AppTestSupport.signIn("13900130013", 12);
        OrderDetailActivity detail = detail("广州星河美妆");
        assertEquals("同意解雇您的实际收入为 :2400元", text(detail, R.id.tv_jg_price));
        // The countdown is matched by a pattern: a two-digit hour count starting with 2 (20 to
        // 29), then any minutes and seconds.
        assertTrue(text(detail, R.id.tv_head_tip).matches("2\\d小时\\d+分钟\\d+秒后将自动同意解雇"));
        assertEquals("薪资明细", detail.getTitleBar().getRightView().getText().toString());

        tap(detail.getWindow().getDecorView(), "申诉");
        AppealActivity appeal = follow(AppealActivity.class);
        assertEquals("发薪金额：2400元 ", text(appeal, R.id.tv_appeal_price));
        // Empty fields are reported one at a time, in the order reason, amount, phone, so each tap
        // yields exactly one toast and the fields are filled in that order.
        tap(appeal.getWindow().getDecorView(), "提交");
        assertEquals("请填写申述理由", toast());
        ((EditText) appeal.findViewById(R.id.et_desc)).setText("已按约定完成工作");
        tap(appeal.getWindow().getDecorView(), "提交");
        assertEquals("请填写发薪金额", toast());
        ((EditText) appeal.findViewById(R.id.et_price)).setText("99999");
        tap(appeal.getWindow().getDecorView(), "提交");
        assertEquals("请填写联系电话", toast());
        ((TvAndEtBar) appeal.findViewById(R.id.tb_phone)).setRightText("13900130013");

        // the server checks the amount against the order; the form stays for another try
        tap(appeal.getWindow().getDecorView(), "提交");
        waitFor(() -> "发薪金额不能超过雇佣金额".equals(toast()));
        // A rejected submit leaves the activity open, so the reason and phone already typed carry
        // over to the next try.
        assertFalse(appeal.isFinishing());
        ((EditText) appeal.findViewById(R.id.et_price)).setText("3000.5");
        tap(appeal.getWindow().getDecorView(), "提交");
        waitFor(appeal::isFinishing);
        assertEquals("申述已提交", toast());
        // The order is read back on the test thread, and its status is expected to be 15 after the
        // appeal.
        assertEquals(15, ApiUtil.getOrderDetail("2026120100000004").execute().body().getresult().getOrderStatus());
    }
}
