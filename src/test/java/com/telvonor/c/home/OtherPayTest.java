/*
 * Signs in, opens the payment test page from the My tab and presses its buttons in the order the
 * page requires. The pay and authorise buttons first answer with a toast naming the step that must
 * come before them. They act only once that step has filled the message view. Replies arrive
 * asynchronously, so the test waits on the prefix of the message text or on the next toast rather
 * than asserting at once.
 */
package com.telvonor.c.home;

import android.widget.TextView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.web.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OtherPayTest {

    /** The payment test page from the My tab: order string, Alipay (unpaid: cancelled), then the authorisation string and its (cancelled) authorisation. */
    @Test
    public void alipayTestPage() throws Exception {
        AppTestSupport.signIn("13900090609", 12);
        MainActivity main = Home.main();
        main.getNavigationBar().selectTab(MainActivity.TAB_MY);
        Home.settle();
        click(main.findViewById(R.id.tv_other));
        OtherActivity page = Home.open(OtherActivity.class, Home.next(OtherActivity.class, ""));
        TextView message = page.findViewById(R.id.tv_message);

        // No order string exists yet, so this tap only shows the reminder toast and starts no
        // payment.
        click(page.findViewById(R.id.tv_ali_pay));
        assertEquals("请点击 1 .获取支付订单", Home.toast());
        click(page.findViewById(R.id.click));
        waitFor(() -> message.getText().toString().startsWith("支付返回订单数据 === app_id="));
        click(page.findViewById(R.id.tv_ali_pay));
        waitFor(() -> "已取消支付".equals(Home.toast()));

        // Authorisation has the same guard: without the authorisation string, the tap only toasts.
        click(page.findViewById(R.id.click3));
        assertEquals("请3.获取支付宝授权字符串", Home.toast());
        click(page.findViewById(R.id.click2));
        waitFor(() -> message.getText().toString().startsWith("支付宝授权返回的数据 === apiname=com.alipay.account.auth"));
        click(page.findViewById(R.id.click3));
        // The cancelled authorisation is reported in the message text, as resultStatus=6001, not
        // in a toast.
        waitFor(() -> message.getText().toString().contains("resultStatus=6001"));
    }
}
