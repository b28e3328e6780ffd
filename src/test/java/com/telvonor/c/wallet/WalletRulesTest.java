/*
 * Checks the validations and branches the wallet screens rest on: the withdraw form's order of
 * checks, a wrong SMS code, the cloud-group layout, the balance check and preset amount of the
 * deposit screen, the refund and profile dialogs, and a refund reason typed by hand. openWallet
 * and openEquity come from WalletJobsTest and the other helpers from WalletTestSupport, so each
 * test starts from a sign-in and the same balances. A Robolectric shadow of Alipay's PayTask lets
 * one test see a payment reported as made.
 */
package com.telvonor.c.wallet;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.security.EquityCenterActivity;
import com.telvonor.c.ui.activity.security.MarginRefundActivity;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.wallet.WalletActivity;
import com.telvonor.c.ui.activity.wallet.WithdrawActivity;
import com.telvonor.c.ui.activity.wallet.WithdrawResultActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import static com.telvonor.c.wallet.WalletJobsTest.openEquity;
import static com.telvonor.c.wallet.WalletJobsTest.openWallet;
import static com.telvonor.c.wallet.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and branches the wallet jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    private static WithdrawActivity openWithdraw() throws InterruptedException {
        click(openWallet(), R.id.tv_tx);
        return next(WithdrawActivity.class);
    }

    @Test
    public void withdrawFormChecksAmountAccountCodeAndRealName() throws Exception {
        // Signed in with a null name, the user gets through every form check, and only the final
        // submit meets the real-name dialog.
        signIn("13900161001", null);
        WithdrawActivity withdraw = openWithdraw();
        click(withdraw, R.id.tv_send_code);
        // Each send-code tap stops at the first failing field: amount, then its range, then the
        // account.
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.et_number, "3000");
        // 3000 is above the 2660 withdrawable, which the hint flags as the text changes.
        assertEquals("已超出可提现金额", text(withdraw, R.id.tv_hint));
        click(withdraw, R.id.tv_send_code);
        assertEquals("提现金额超出范围", toast());
        click(withdraw, R.id.tv_tx_all);
        // Withdraw-all fills in the withdrawable amount with one decimal, 2660.0.
        assertEquals("2660.0", text(withdraw, R.id.et_number));
        assertEquals("可提现余额2660.0元", text(withdraw, R.id.tv_hint));
        click(withdraw, R.id.tv_send_code);
        assertEquals("请输入支付宝账号", toast());
        type(withdraw, R.id.et_setting_bar_right, "nobody@alipay.test");
        click(withdraw, R.id.tv_tx);
        // Submitting before any code was sent is refused ahead of any check on the code.
        assertEquals("请先发送验证码", toast());
        click(withdraw, R.id.tv_send_code);
        await(() -> withdraw.findViewById(R.id.tv_send_code).getVisibility() == View.GONE); // the countdown runs once sent
        type(withdraw, R.id.et_code, "12345");
        // Five digits keep the submit button off; six turn it on.
        assertFalse(withdraw.findViewById(R.id.tv_tx).isEnabled());
        type(withdraw, R.id.et_code, "123456");
        click(withdraw, R.id.tv_tx);
        // The submit ends in the real-name dialog rather than in a wrong-code toast.
        assertTrue(dialogText(), dialogText().contains("请先完成实名认证后再进行提现"));
    }

    @Test
    public void wholeBalanceWithdrawalNeedsTheRightCodeAndClosesWithdrawing() throws Exception {
        BackendState.User user = signIn("13900161002", "钱九");
        WithdrawActivity withdraw = openWithdraw();
        click(withdraw, R.id.tv_tx_all);
        type(withdraw, R.id.et_setting_bar_right, "qianjiu@alipay.test");
        click(withdraw, R.id.tv_send_code);
        await(() -> withdraw.findViewById(R.id.tv_send_code).getVisibility() == View.GONE);
        String code = AppTestSupport.backend().state.smsCode(user.phone);
        // Picks a six-digit code that surely differs from the real one, so the wrong-code branch
        // is hit.
        type(withdraw, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(withdraw, R.id.tv_tx);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(withdraw.isFinishing());
        type(withdraw, R.id.et_code, code);
        click(withdraw, R.id.tv_tx);
        await(withdraw::isFinishing);
        assertEquals("¥2660.0", text(next(WithdrawResultActivity.class), R.id.tv_price));
        WalletActivity wallet = openWallet();
        // Only the 200.00 unusable part is left, and with nothing withdrawable the button is off.
        assertEquals("¥200.00", text(wallet, R.id.tv_wallet));
        assertFalse(wallet.findViewById(R.id.tv_tx).isEnabled());
    }

    @Test
    public void cloudGroupHasNoStationFeeRow() throws Exception {
        signIn("13900161003", "孙十");
        MyInfo info = InfoSaveUtil.getMyInfo(RuntimeEnvironment.getApplication());
        // The flag is set in the saved profile before the wallet opens, so the wallet starts with
        // it set.
        info.setIsCloudGroup(true);
        InfoSaveUtil.saveMyInfo(RuntimeEnvironment.getApplication(), info);
        assertEquals(View.GONE, openWallet().findViewById(R.id.ll_station_fee).getVisibility());
    }

    @Test
    public void balanceBelowTheAmountIsRefusedAndTheDefaultAmountIs900() throws Exception {
        signIn("13900161004", "吴一");
        // other screens open it with the order's deposit amount
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMarginActivity.class).putExtra("intent_type", "3000");
        PayMarginActivity pay = start(PayMarginActivity.class, intent);
        RecyclerView ways = pay.findViewById(R.id.rv_pay);
        await(() -> row(ways, 0).contains("可用:2660.00"));
        clickRow(ways, 0);
        // 3000 is above the 2660.00 available, so choosing the balance is refused and the amount
        // stays 3000.
        assertEquals("余额不足，请选择其他方式", toast());
        assertEquals("确认支付 ¥3000", text(pay, R.id.tv_submit));
        // With no intent_type extra, the screen falls back to 900.
        PayMarginActivity preset = start(PayMarginActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayMarginActivity.class));
        assertEquals("确认支付 ¥900", text(preset, R.id.tv_submit));
    }

    @Test
    public void unpaidDepositCannotBeRefundedAndPayingNeedsAWorkableProfile() throws Exception {
        signIn("13900161005", "郑二");
        EquityCenterActivity equity = openEquity().get();
        click(equity, R.id.tv_th);
        // With nothing paid, the refund tap brings this dialog instead of MarginRefundActivity.
        assertTrue(dialogText(), dialogText().contains("由于你目前有未结束的雇佣周期或者雇佣结束未满30天，不可申请退还；"));
        dialog().dismiss();
        MyInfo info = InfoSaveUtil.getMyInfo(RuntimeEnvironment.getApplication());
        // A workable value of 0 in the saved profile turns the pay tap into a prompt to complete
        // the profile.
        info.setWorkable(0);
        InfoSaveUtil.saveMyInfo(RuntimeEnvironment.getApplication(), info);
        click(equity, R.id.tv_jn);
        assertTrue(dialogText(), dialogText().contains("去完善"));
    }

    @Test
    public void refundWithAReasonOfOnesOwn() throws Exception {
        BackendState.User user = signIn("13900161006", "王三");
        // the deposit paid from the balance beforehand, as PayMarginActivity does it
        String order = ApiUtil.getMarginCode().execute().body().getresult();
        assertEquals(200, ApiUtil.payBalance(order, String.valueOf(user.id)).execute().body().getcode());
        ActivityController<EquityCenterActivity> equity = openEquity();
        click(equity.get(), R.id.tv_th);
        MarginRefundActivity refund = next(MarginRefundActivity.class);
        click(refund, R.id.rb7);
        // rb7 needs a typed reason: the button stays off until text is entered.
        assertFalse(refund.findViewById(R.id.tv_submit).isEnabled());
        type(refund, R.id.et_desc, "要换城市了");
        assertTrue(refund.findViewById(R.id.tv_submit).isEnabled());
        click(refund, R.id.tv_submit);
        await(refund::isFinishing);
        back(equity);
        // ll_click hides once the refund has been asked for.
        await(() -> equity.get().findViewById(R.id.ll_click).getVisibility() == View.GONE);
    }

    /** A test-only Alipay that reports the payment as made ("9000"). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayReportedPaidClosesThePageButOnlyTheServerMarksTheDeposit() throws Exception {
        signIn("13900161007", "冯四");
        ActivityController<EquityCenterActivity> equity = openEquity();
        click(equity.get(), R.id.tv_jn);
        PayMarginActivity pay = next(PayMarginActivity.class);
        click(pay, R.id.tv_submit);
        // The page closes on the reported payment, yet back in the equity centre the deposit still
        // reads as unpaid from the server.
        await(pay::isFinishing);
        assertEquals("支付成功", toast());
        back(equity);
        // The sleep lets any request the closing page started come back before the state is
        // checked.
        Thread.sleep(200);
        await(() -> "需缴纳保证金".equals(text(equity.get(), R.id.tv_margin)));
    }
}
