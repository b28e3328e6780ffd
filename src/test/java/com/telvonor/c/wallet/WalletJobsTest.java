/*
 * Walks the wallet, withdrawal, station fee and deposit screens as a signed-in user, starting each
 * from the intent the app uses and following taps through the next started screens.
 * WalletTestSupport's helpers sign in, start activities, click, type and await conditions that
 * hang on network answers, and the checks compare view text and recycler row text as strings.
 * Every user signed in here sees the same starting figures, which the assertions build on: 2860.00
 * shown, 200.00 unusable, 2660.00 withdrawable, 80.00 frozen station fee. Two tests hold the lock
 * on the backend state while tapping, so the tap lands before any answer.
 */
package com.telvonor.c.wallet;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.ui.activity.my.MyListActivity;
import com.telvonor.c.ui.activity.security.EquityCenterActivity;
import com.telvonor.c.ui.activity.security.MarginRefundActivity;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.wallet.BillingDetailsActivity;
import com.telvonor.c.ui.activity.wallet.WithdrawActivity;
import com.telvonor.c.ui.activity.wallet.WithdrawResultActivity;
import com.telvonor.c.ui.activity.wallet.stationfee.StationFeeActivity;
import com.telvonor.c.ui.activity.wallet.stationfee.StationFeeDetailsActivity;
import com.telvonor.c.ui.activity.wallet.stationfee.StationFeeListActivity;
import com.telvonor.server.BackendState;
import com.telvonor.c.ui.activity.wallet.WalletActivity;
import com.telvonor.c.ui.activity.wallet.WalletDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.telvonor.c.wallet.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet jobs, each reached as the app reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** MyFragment's "我的钱包" row: forward(WalletActivity, ""). */
    static WalletActivity openWallet() throws InterruptedException {
        // The empty intent_type matches the profile row's call; awaiting the ¥ sign makes sure the
        // balance has loaded before any caller reads or taps.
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
        click(wallet, R.id.tv_wallet_tx);
        RecyclerView unusable = next(MyListActivity.class).findViewById(R.id.rv_common_list);
        // The list loads asynchronously, so both the row count and the first row's text are
        // awaited together.
        await(() -> unusable.getAdapter().getItemCount() == 1 && row(unusable, 0).startsWith("投诉处理中，暂不可用|"));

        ((TitleBar) wallet.findViewById(R.id.tb_title)).getRightView().performClick();
        WalletDetailsActivity details = next(WalletDetailsActivity.class);
        RecyclerView bills = details.findViewById(R.id.rcv_money);
        await(() -> bills.getAdapter().getItemCount() == 2);
        // This month holds the 1500 income and the 40 deduction, which the summary line totals as
        // income and spending.
        assertEquals("收入 ¥1500.00\n支出 ¥40.00", text(details, R.id.tv_two_price));
        assertTrue(row(bills, 1), row(bills, 1).contains("-40.00|迟到扣款"));

        // last month through the month picker
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        click(details, R.id.tv_time);
        // The month picker's first wheel takes the year and the second the month; Calendar months
        // start at 0, hence the +1.
        pick(0, last.get(Calendar.YEAR));
        pick(1, last.get(Calendar.MONTH) + 1);
        dialog().findViewById(R.id.tv_finish).performClick();
        // The expected title is built from the same Calendar as yyyy年MM月, so it holds across a
        // year change, for example January looking back to December of the year before.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(last.getTime());
        assertEquals(month.replace("-", "年") + "月", text(details, R.id.tv_time));
        // Last month holds only the 1200 income bill, so the spending total drops to 0.00.
        await(() -> bills.getAdapter().getItemCount() == 1);
        assertEquals("收入 ¥1200.00\n支出 ¥0.00", text(details, R.id.tv_two_price));

        clickRow(bills, 0);
        BillingDetailsActivity bill = next(BillingDetailsActivity.class);
        RecyclerView info = bill.findViewById(R.id.rcv_info);
        // The bill detail has five rows, and the fourth (index 3) holds the hire number.
        await(() -> info.getAdapter().getItemCount() == 5);
        assertEquals("+1200.00", text(bill, R.id.tv_price));
        assertTrue(row(info, 3), row(info, 3).startsWith("雇佣编号|GY2026110007|"));
    }

    @Test
    public void withdrawWithSmsCodeToAlipay() throws Exception {
        BackendState.User user = signIn("13900160002", "李四");
        WalletActivity wallet = openWallet();
        click(wallet, R.id.tv_tx);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        // The withdraw screen receives the withdrawable 2660.00, not the 2860.00 total.
        assertEquals("2660.00", withdraw.getIntent().getStringExtra("intent_type"));
        type(withdraw, R.id.et_number, "100.5");
        type(withdraw, R.id.et_setting_bar_right, "lisi@alipay.test");
        click(withdraw, R.id.tv_send_code);
        await(() -> "短信验证码发送成功".equals(toast()));
        // The code is read from the backend state for this phone, so the test depends on no fixed
        // code.
        type(withdraw, R.id.et_code, AppTestSupport.backend().state.smsCode(user.phone));
        assertTrue(withdraw.findViewById(R.id.tv_tx).isEnabled());
        // The button echoes the amount as typed, 100.5, without padding it to two decimals.
        assertEquals("确认提现¥100.5", text(withdraw, R.id.tv_tx));
        click(withdraw, R.id.tv_tx);
        await(withdraw::isFinishing);
        WithdrawResultActivity result = next(WithdrawResultActivity.class);
        assertEquals("¥100.5", text(result, R.id.tv_price));
        assertEquals("支付宝： 李四,lisi@alipay.test", text(result, R.id.tv_info));

        WalletActivity again = openWallet();
        // 2860.00 − 100.5 = 2759.50: the withdrawal comes off the shown balance straight away.
        assertEquals("¥2759.50", text(again, R.id.tv_wallet));
        // the withdrawal is a bill of its own, with its status row
        ((TitleBar) again.findViewById(R.id.tb_title)).getRightView().performClick();
        WalletDetailsActivity details = next(WalletDetailsActivity.class);
        RecyclerView bills = details.findViewById(R.id.rcv_money);
        await(() -> bills.getAdapter().getItemCount() == 3);
        // Three bills now, with the new withdrawal listed first ahead of this month's two.
        assertTrue(row(bills, 0), row(bills, 0).startsWith("提现|"));
        clickRow(bills, 0);
        BillingDetailsActivity bill = next(BillingDetailsActivity.class);
        RecyclerView info = bill.findViewById(R.id.rcv_info);
        await(() -> info.getAdapter().getItemCount() == 5);
        // The fourth detail row of a withdrawal bill is its status, still under review.
        assertTrue(row(info, 3), row(info, 3).startsWith("状态|审核中|"));
    }

    /** A tap on 提现 before the wallet's answer came opens nothing; once it came, the tap works. */
    @Test
    public void withdrawTapBeforeTheWalletAnswerWaitsForIt() throws Exception {
        signIn("13900160007", "吴九");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("intent_type", "");
        WalletActivity wallet;
        synchronized (AppTestSupport.backend().state) { // the stand-in answers after the tap
            wallet = start(WalletActivity.class, intent);
            click(wallet, R.id.tv_tx);
        }
        // next() below takes the oldest queued start, so a screen opened by the early tap would
        // fail the class or amount check.
        await(() -> text(wallet, R.id.tv_wallet).startsWith("¥"));
        click(wallet, R.id.tv_tx);
        assertEquals("2660.00", next(WithdrawActivity.class).getIntent().getStringExtra("intent_type"));
    }

    /** An Alipay account with a dash is shown whole on the result screen. */
    @Test
    public void withdrawToAnAlipayAccountWithADash() throws Exception {
        BackendState.User user = signIn("13900160008", "郑十");
        click(openWallet(), R.id.tv_tx);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        type(withdraw, R.id.et_number, "100.5");
        type(withdraw, R.id.et_setting_bar_right, "zheng-shi@alipay.test");
        click(withdraw, R.id.tv_send_code);
        await(() -> "短信验证码发送成功".equals(toast()));
        type(withdraw, R.id.et_code, AppTestSupport.backend().state.smsCode(user.phone));
        click(withdraw, R.id.tv_tx);
        await(withdraw::isFinishing);
        WithdrawResultActivity result = next(WithdrawResultActivity.class);
        assertEquals("¥100.5", text(result, R.id.tv_price));
        // The result line joins name and account with a comma, and the dash stays inside the
        // account.
        assertEquals("支付宝： 郑十,zheng-shi@alipay.test", text(result, R.id.tv_info));
    }

    @Test
    public void stationFeesFrozenByMonthAndOneRecord() throws Exception {
        signIn("13900160003", "王五");
        WalletActivity wallet = openWallet();
        click(wallet, R.id.tv_station_fee_double);
        StationFeeActivity fees = next(StationFeeActivity.class);
        RecyclerView frozen = fees.findViewById(R.id.rcv_money);
        // 80.00 is the two freezes of 50 less the 20 unfrozen last month; this screen lists the
        // two freezes.
        await(() -> "80.00".equals(text(fees, R.id.tv_price)));
        assertEquals(2, rows(frozen));
        assertTrue(row(frozen, 0), row(frozen, 0).endsWith("¥  50.00|"));
        clickRow(frozen, 0);
        StationFeeDetailsActivity one = next(StationFeeDetailsActivity.class);
        // A freeze shows as a minus amount, while the unfreeze further down shows as a plus.
        assertEquals("-¥50.00", text(one, R.id.tv_price));
        assertTrue(row(one.findViewById(R.id.rcv_info), 0).startsWith("交易类型|工位费冻结|"));

        ((TitleBar) fees.findViewById(R.id.tb_title)).getRightView().performClick();
        StationFeeListActivity list = next(StationFeeListActivity.class);
        RecyclerView records = list.findViewById(R.id.rcv_money);
        // The record list opens on the current month, which holds one freeze.
        await(() -> records.getAdapter().getItemCount() == 1 && row(records, 0).startsWith("工位费冻结|"));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        click(list, R.id.ll_date);
        pick(0, last.get(Calendar.YEAR));
        pick(1, last.get(Calendar.MONTH) + 1);
        dialog().findViewById(R.id.tv_finish).performClick();
        // Last month holds two records, the 20 unfreeze listed first.
        await(() -> records.getAdapter().getItemCount() == 2);
        assertTrue(row(records, 0), row(records, 0).startsWith("工位费解冻|") && row(records, 0).endsWith("|+¥20.00|"));
        clickRow(records, 0);
        assertEquals("+¥20.00", text(next(StationFeeDetailsActivity.class), R.id.tv_price));
    }

    /** MyFragment's ll_security_deposit: forward(EquityCenterActivity, ""). */
    static ActivityController<EquityCenterActivity> openEquity() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquityCenterActivity.class).putExtra("intent_type", "");
        // launch returns the controller rather than the activity, so callers can bring the equity
        // centre back with back() after a child screen closes.
        ActivityController<EquityCenterActivity> equity = launch(EquityCenterActivity.class, intent);
        // A percent on tb1 shows the equity data has arrived.
        await(() -> text(equity.get(), R.id.tb1).endsWith("%"));
        return equity;
    }

    @Test
    public void equityCentreShowsTheDepositToPay() throws Exception {
        signIn("13900160004", "赵六");
        EquityCenterActivity equity = openEquity().get();
        assertEquals("50%", text(equity, R.id.tb1));
        assertEquals("已完成 3/27", text(equity, R.id.tb2));
        assertEquals("需缴纳保证金", text(equity, R.id.tv_margin));
        assertEquals("900.0", text(equity, R.id.tv_pay));
        assertEquals("¥1800.0", text(equity, R.id.tv_order_price));
        click(equity, R.id.tv_jn);
        // The tap passes the deposit on as "900", not the shown "900.0".
        assertEquals("900", next(PayMarginActivity.class).getIntent().getStringExtra("intent_type"));
    }

    @Test
    public void payDepositByBalanceThenAskForItsRefund() throws Exception {
        signIn("13900160005", "孙七");
        ActivityController<EquityCenterActivity> equity = openEquity();
        // payByBalance leaves the balance chosen, so submitting pays from the 2660.00
        // withdrawable.
        PayMarginActivity pay = payByBalance(equity);
        click(pay, R.id.tv_submit);
        await(pay::isFinishing);
        assertEquals("余额支付成功", toast());
        // the profile (getMyInfo) tells the deposit paid too
        assertEquals(1, com.telvonor.c.http.ApiUtil.getMyInfo().execute().body().getresult().getIsDeposit());
        // back() resumes the equity centre, which must then show the paid state read after the
        // payment.
        back(equity);
        await(() -> "已缴纳保证金".equals(text(equity.get(), R.id.tv_margin)));
        assertEquals("70%", text(equity.get(), R.id.tb1));
        assertEquals(View.GONE, equity.get().findViewById(R.id.tv_jn).getVisibility());
        // 2860.00 − 900 = 1960.00: the deposit is taken from the balance.
        assertEquals("¥1960.00", text(openWallet(), R.id.tv_wallet));

        click(equity.get(), R.id.tv_th);
        MarginRefundActivity refund = next(MarginRefundActivity.class);
        // The refund screen carries the two percentages seen on tb1, 50% before paying and 70%
        // after.
        assertEquals("50%", text(refund, R.id.tv_fc_old));
        assertEquals("70%", text(refund, R.id.tv_fc));
        // With rb2 chosen, the form submits without any typed text.
        click(refund, R.id.rb2);
        click(refund, R.id.tv_submit);
        await(refund::isFinishing);
        back(equity);
        // ll_dj shows once a refund has been asked for, with the expected processing note.
        await(() -> equity.get().findViewById(R.id.ll_dj).getVisibility() == View.VISIBLE);
        assertEquals("已申请退回，预计2个工作日内处理", text(equity.get(), R.id.tv_dj_time));
    }

    /** Two quick taps on 确认支付 with the balance selected charge the deposit once. */
    @Test
    public void twoQuickTapsPayTheDepositOnce() throws Exception {
        signIn("13900160009", "陈一");
        PayMarginActivity pay = payByBalance(openEquity());
        synchronized (AppTestSupport.backend().state) { // the second tap comes before the first answer
            click(pay, R.id.tv_submit);
            if (pay.findViewById(R.id.tv_submit).isEnabled()) click(pay, R.id.tv_submit);
        }
        await(pay::isFinishing);
        // quiet waits until no call is running or queued, so a second charge still in flight would
        // land before the balance is read.
        com.telvonor.c.start.StartSupport.quiet();
        // One 900 charge leaves 1960.00; two would leave 1060.00.
        assertEquals("¥1960.00", text(openWallet(), R.id.tv_wallet));
    }

    /** The deposit screen opened from the equity centre, with the balance (2660.00) chosen. */
    private static PayMarginActivity payByBalance(ActivityController<EquityCenterActivity> equity) throws Exception {
        click(equity.get(), R.id.tv_jn);
        PayMarginActivity pay = next(PayMarginActivity.class);
        RecyclerView ways = pay.findViewById(R.id.rv_pay);
        // Index 0 is the balance way, whose row shows the available 2660.00 once the wallet answer
        // arrives.
        await(() -> row(ways, 0).contains("可用:2660.00"));
        clickRow(ways, 0);
        return pay;
    }

    @Test
    public void alipayAndWechatLeaveTheDepositUnpaid() throws Exception {
        signIn("13900160006", "周八");
        ActivityController<EquityCenterActivity> equity = openEquity();
        click(equity.get(), R.id.tv_jn);
        PayMarginActivity pay = next(PayMarginActivity.class);
        click(pay, R.id.tv_submit); // Alipay, the preset way
        await(() -> "已取消支付".equals(toast()));
        // Forgets the Alipay toast before the WeChat attempt.
        ShadowToast.reset();
        // Index 2 of the pay ways is WeChat.
        clickRow(pay.findViewById(R.id.rv_pay), 2);
        click(pay, R.id.tv_submit); // WeChat's SDK: no WeChat app on the device, it sends nothing
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("WeChat refused the pay request")));
        assertFalse(pay.isFinishing());
        back(equity);
        // The short sleep and looper run let any late answer land before the unpaid state is
        // checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("需缴纳保证金", text(equity.get(), R.id.tv_margin));
        // The balance is still 2860.00, so neither way charged it.
        assertEquals("¥2860.00", text(openWallet(), R.id.tv_wallet));
    }
}
