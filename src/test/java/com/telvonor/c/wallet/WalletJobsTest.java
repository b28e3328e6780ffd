package com.telvonor.c.wallet;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.wallet.BillingDetailsActivity;
import com.telvonor.c.ui.activity.wallet.WalletActivity;
import com.telvonor.c.ui.activity.wallet.WalletDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.telvonor.c.wallet.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet jobs, each reached as the app reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** MyFragment's "我的钱包" row: forward(WalletActivity, ""). */
    static WalletActivity openWallet() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("intent_type", "");
        WalletActivity wallet = start(WalletActivity.class, intent);
        await(() -> text(wallet, R.id.tv_wallet).startsWith("¥"));
        return wallet;
    }

    @Test
    public void walletShowsBalancesMonthlyBillsAndOneBill() throws Exception {
        signIn("13900160001", "张三");
        WalletActivity wallet = openWallet();
        // pay-outs 1500 - 40 + 1200 withdrawable, 200 frozen; station fees 50 + 50 - 20 frozen
        assertEquals("¥2860.00", text(wallet, R.id.tv_wallet));
        assertEquals("不可用余额：¥200.00", text(wallet, R.id.tv_wallet_tx));
        assertEquals("冻结80.00元", text(wallet, R.id.tv_station_fee_double));
        assertTrue(wallet.findViewById(R.id.tv_tx).isEnabled());

        ((TitleBar) wallet.findViewById(R.id.tb_title)).getRightView().performClick();
        WalletDetailsActivity details = next(WalletDetailsActivity.class);
        RecyclerView bills = details.findViewById(R.id.rcv_money);
        await(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("收入 ¥1500.00\n支出 ¥40.00", text(details, R.id.tv_two_price));
        assertTrue(row(bills, 1), row(bills, 1).contains("-40.00|迟到扣款"));

        // last month through the month picker
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        click(details, R.id.tv_time);
        pick(0, last.get(Calendar.YEAR));
        pick(1, last.get(Calendar.MONTH) + 1);
        dialog().findViewById(R.id.tv_finish).performClick();
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(last.getTime());
        assertEquals(month.replace("-", "年") + "月", text(details, R.id.tv_time));
        await(() -> bills.getAdapter().getItemCount() == 1);
        assertEquals("收入 ¥1200.00\n支出 ¥0.00", text(details, R.id.tv_two_price));

        clickRow(bills, 0);
        BillingDetailsActivity bill = next(BillingDetailsActivity.class);
        RecyclerView info = bill.findViewById(R.id.rcv_info);
        await(() -> info.getAdapter().getItemCount() == 5);
        assertEquals("+1200.00", text(bill, R.id.tv_price));
        assertTrue(row(info, 3), row(info, 3).startsWith("雇佣编号|GY2026110007|"));
    }
}
