/*
 * Checks SalesListActivity, the sales dashboard that a role-15 user reaches from the sales icon on
 * the 我的 tab, and SalesInputActivity, where an order is claimed by its number and a claim code.
 * The dashboard's totals, commission rate and pager pages come from answers and are waited for.
 * After a claim, pausing and resuming the same controller lets the dashboard show the updated
 * figures. The second test recreates the activity and checks that the pager and its tabs are
 * rebuilt.
 */
package com.telvonor.c.order;

import static com.telvonor.c.order.OrderTestSupport.follow;
import static com.telvonor.c.order.OrderTestSupport.shows;
import static com.telvonor.c.order.OrderTestSupport.tap;
import static com.telvonor.c.order.OrderTestSupport.toast;
import static com.telvonor.c.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.sales.SalesInputActivity;
import com.telvonor.c.ui.activity.my.sales.SalesListActivity;
import com.telvonor.server.OrderEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Sales alliance: the dashboard with its claim tabs, claiming an order by its code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SalesTest {

    /**
     * Typed to SalesListActivity, so this helper reads dashboard fields only; the input screen's
     * fields are read directly.
     */
    private static String text(SalesListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void claimsAnOrderWithItsCode() throws Exception {
        AppTestSupport.signIn("13900130031", 15);
        // the sales icon of the 我的 tab (role 15) forwards to it
        Intent intent = OrderTestSupport.myTabEntry(R.id.iv_sales);
        // The controller is kept so the same instance can later be paused and resumed, or
        // recreated.
        ActivityController<SalesListActivity> controller = Robolectric.buildActivity(SalesListActivity.class, intent).setup();
        SalesListActivity sales = controller.get();
        waitFor(() -> "¥400".equals(text(sales, R.id.tv_price_all)));
        assertEquals("5%", text(sales, R.id.tv_fc));
        // trim makes the comparison ignore any leading or trailing whitespace around the status
        // text.
        assertEquals("再签单 20000 元可升至 10%", text(sales, R.id.tv_status).trim());
        View list = sales.findViewById(R.id.viewPager);
        // 已失效 shows once the first page's list has arrived, so the other texts on that page can be
        // read without waiting.
        waitFor(() -> shows(list, "已失效"));
        assertTrue(shows(list, "¥400(发薪：8000)"));
        assertTrue(shows(list, "雇主取消订单"));

        tap(sales.findViewById(R.id.ll_add_order), "认领订单");
        SalesInputActivity input = follow(SalesInputActivity.class);
        View root = input.getWindow().getDecorView();
        EditText no = input.findViewById(R.id.et_no), code = input.findViewById(R.id.et_code);
        tap(root, "获取验证码");
        assertEquals("请输入订单编号", toast());
        no.setText("20261108");
        tap(root, "获取验证码");
        // Checks run in order: an empty number first, then a malformed one, where 20261108 has 8
        // digits against the 16 of a real order number.
        assertEquals("请输入正确的订单编号", toast());
        // The number padded with spaces is accepted, so surrounding whitespace does not fail the
        // check.
        no.setText(" 2026110800000101 ");
        tap(root, "获取验证码");
        // The resend countdown shows only after a successful send, so waiting for it means the
        // send's answer has come back.
        waitFor(() -> shows(root, "59 s后重新获取"));
        assertEquals("发送成功", toast());

        code.setText("00000000");
        tap(root, "提交");
        waitFor(() -> "认领码错误".equals(toast()));
        // A wrong code keeps the screen open, so the number and field stay for the next try.
        assertFalse(input.isFinishing());
        // claimCode gives the code the backend holds for this order number.
        code.setText(OrderEndpoints.claimCode("2026110800000101"));
        tap(root, "提交");
        waitFor(input::isFinishing);
        assertEquals("认领成功", toast());

        // back on the dashboard: the month's sales and the new claim, waiting for settlement
        controller.pause().resume();
        // After the claim, the month total reads ¥24000 and the rate 10%, the level the earlier
        // hint promised for 20000 more.
        waitFor(() -> "¥24000".equals(text(sales, R.id.tv_price_month)));
        assertEquals("10%", text(sales, R.id.tv_fc));
        ((ViewPager) list).setCurrentItem(1, false);
        // 已失效 must also be gone, which proves page() returned the second page rather than the
        // first one still laid out.
        waitFor(() -> shows(OrderTestSupport.page((ViewPager) list), "待结算") && !shows(OrderTestSupport.page((ViewPager) list), "已失效"));
        assertTrue(shows(OrderTestSupport.page((ViewPager) list), "预计下次结算时间："));
    }

    @Test
    public void dashboardIsRebuiltWhenRecreated() throws Exception {
        AppTestSupport.signIn("13900130032", 15);
        ActivityController<SalesListActivity> controller = Robolectric.buildActivity(SalesListActivity.class, OrderTestSupport.myTabEntry(R.id.iv_sales)).setup();
        waitFor(() -> shows(controller.get().findViewById(R.id.viewPager), "已失效"));
        // recreate destroys and rebuilds the activity, so the new instance must fetch its totals
        // again and rebuild its four pages.
        SalesListActivity sales = controller.recreate().get();
        waitFor(() -> "¥400".equals(text(sales, R.id.tv_price_all)));
        assertEquals("5%", text(sales, R.id.tv_fc));
        ViewPager pager = sales.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shows(sales.findViewById(R.id.tabs), "已结算"));
        assertNotNull(OrderTestSupport.page(pager).findViewById(R.id.recyclerView));
    }
}
