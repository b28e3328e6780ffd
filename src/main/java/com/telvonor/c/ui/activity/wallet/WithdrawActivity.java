/*
 * Withdraws money from the wallet. The balance arrives as a string extra, and the user enters an
 * amount, an account and a six-character code. Text watchers set three flags that feed updateUI,
 * which parses the amount into txPrice, enables the submit button only when all flags hold and the
 * amount fits the balance, and sets the hint text. Sending a code sets isSend and starts a
 * 60-second countdown. Submitting checks the account, isSend, the balance and the real name in
 * turn, sends the amount in cents, and on success forwards a price-and-details string to
 * WithdrawResultActivity.
 */
package com.telvonor.c.ui.activity.wallet;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.Map;

public class WithdrawActivity extends BActivity {


    /**
     * Only one countdown lives at a time: startTime cancels the previous one, and onDestroy
     * cancels the last so its ticks stop touching views.
     */
    public CountDownTimer timer;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tb_ali)
    TwoTvBar tbAli;
    @BindView(R.id.tb_name)
    TwoTvBar tbName;
    @BindView(R.id.tb_ali_account)
    TvAndEtBar2 tbAliAccount;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_countdown)
    TextView tvCountDown;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    /**
     * Holds the amount last parsed by updateUI; withDraw reads this value rather than the text
     * field.
     */
    private double txPrice;
    /**
     * Available balance from the intent extra, compared with the amount in updateUI, withDraw and
     * sendCode.
     */
    private double mMyWallet = 0;
    private String mName;

    /**
     * Amount non-empty, code exactly six characters, account non-empty; all three must be true for
     * tvTx to enable.
     */
    private boolean mPriceFlag, mCodeFlag, mAliNmuFlag;
    /**
     * Set only after the server confirms a code was sent; withDraw refuses to submit until then.
     */
    private boolean isSend = false;

    @OnTextChanged(R.id.et_code)
    void onTextChanged2(CharSequence s) {
        // Only the length is checked, so a five-character code clears the flag and disables tvTx.
        mCodeFlag = s.length() == 6;
        updateUI();
    }

    @OnTextChanged(R.id.et_setting_bar_right)
    void onTextChanged3(CharSequence s) {
        mAliNmuFlag = s.length() > 0;
        updateUI();
    }

    private void updateUI() {
        // The enable state is set first, and the branch below may turn it off when the amount
        // exceeds the balance.
        tvTx.setEnabled(mPriceFlag && mAliNmuFlag && mCodeFlag);
        if (mPriceFlag) {

            String s = etNumber.getText().toString();
            if (s.startsWith(".")) {
                s = "0" + s;
            }
            txPrice = Double.parseDouble(s);

            // The button label is refreshed only for an in-range amount. With a balance of 100,
            // typing 50 shows the 50 label, while 150 keeps the previous label and disables the
            // button.
            if (txPrice <= mMyWallet) {
                tvTx.setText("确认提现¥" + txPrice);
            }

            if (txPrice <= mMyWallet) {
                tvHint.setTextColor(getResources().getColor(R.color.cl_66));
                tvHint.setText("可提现余额" + mMyWallet + "元");
            } else {
                tvHint.setTextColor(getResources().getColor(R.color.color_dialog_red));
                tvHint.setText("已超出可提现金额");
                tvTx.setEnabled(false);
            }
        } else {
            tvHint.setTextColor(getResources().getColor(R.color.cl_66));
            tvHint.setText("可提现余额" + mMyWallet + "元");
        }
    }

    @Override
    protected void initView() {
        ivClean.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The balance is parsed from the intent_type string extra; for example, "12.5" gives 12.5.
        mMyWallet = Double.parseDouble(getIntent().getStringExtra("intent_type"));
        mName = InfoSaveUtil.getMyInfo(this).getRealname();

        if (!TextUtils.isEmpty(mName)) {
            // Only the first character is shown, followed by two stars; a three-character name
            // becomes its first character plus "**".
            tbName.setRightText(mName.substring(0, 1) + "**");
        }

        tvHint.setText("可提现余额" + mMyWallet + "元");
        tvHint.setTextColor(getResources().getColor(R.color.cl_66));
        AndroidUtil.setEtDecimal2(etNumber);
        etNumber.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher is added here rather than by annotation, and it keeps the amount
                // flag and the clear icon's visibility in step with the text.
                mPriceFlag = s.length() > 0;
                ivClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateUI();
            }
        });


        // When the server returns info, its username and account id replace the masked name and
        // fill the account field.
        ApiUtil.getWithdrawInfo().enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {
            @Override
            public void onSuccessful(BaseBean<Map<String, String>> data) {
                if (data.getresult() != null) {
                    tbName.setRightText(data.getresult().get("username"));
                    tbAliAccount.setRightText(data.getresult().get("accountId"));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @OnClick({R.id.iv_clean, R.id.tv_tx, R.id.tv_send_code, R.id.tv_tx_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Clearing the text fires the amount watcher, which hides the icon and resets the
                // price flag.
                etNumber.setText("");
                break;
            case R.id.tv_tx:
                withDraw();
                break;
            case R.id.tv_send_code:
                sendCode(InfoSaveUtil.getLoginInfo(this).getPhone());
                break;
            case R.id.tv_tx_all:
                // Setting the whole balance as text goes through the watcher and updateUI; the
                // cursor is then moved to the end.
                etNumber.setText(mMyWallet + "");
                etNumber.setSelection(etNumber.getText().toString().length());
                break;
        }
    }

    private void withDraw() {
        String account = tbAliAccount.getRightView().getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("请输入支付宝账号");
            return;
        }
        if (!isSend) {
            toast("请先发送验证码");
            return;
        }
        if (mMyWallet < txPrice) {
            toast("提现金额超出范围");
            return;
        }
        // A real name from the stored profile is required; without one, a dialog is shown instead
        // of a toast.
        if (TextUtils.isEmpty(mName)) {
            showIKnowDialog("请先完成实名认证后再进行提现");
            return;
        }
        String code = etCode.getText().toString();
        showLoading("加载中");
        // amount is sent in cents; round to avoid floating-point truncation
        ApiUtil.withDraw(InfoSaveUtil.getVerTime(getActivity()), account, ((int) Math.round(txPrice * 100)) + "", mName, code).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {
                // The price is placed before a hyphen so WithdrawResultActivity can split the
                // amount from the rest at the first hyphen.
                String name = txPrice + "-支付宝： " + mName + "," + account;
                forwardFinish(WithdrawResultActivity.class, name);
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }


    private void sendCode(String phone) {
        String etNumberS = etNumber.getText().toString();
        if (TextUtils.isEmpty(etNumberS)) {
            toast("请输入提现金额");
            return;
        }

        // This check uses the raw field text, not txPrice, against the balance.
        if (mMyWallet < Double.parseDouble(etNumberS)) {
            toast("提现金额超出范围");
            return;
        }

        if (TextUtils.isEmpty(tbAliAccount.getRightView().getText().toString())) {
            toast("请输入支付宝账号");
            return;
        }

        ApiUtil.getCode(phone, "获取提现验证码").enqueue(new BSaveCallBack<BaseBean<Boolean>>() {
            @Override
            public void onSuccessful(BaseBean<Boolean> data) {
                // Only a true result marks the code as sent, starts the countdown and moves focus
                // to the code field.
                if (data.getresult()) {
                    isSend = true;
                    showSuccessIconToast("短信验证码发送成功");
                    startTime();
                    AndroidUtil.setEtFocusable(WithdrawActivity.this, etCode);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        // Sixty seconds in one-second steps. Each tick shows whole seconds left by integer
        // division, so 59500 ms shows 59.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText((millisUntilFinished / 1000) + "");
                // Each tick swaps the send button for the countdown row, and onFinish swaps them
                // back with a resend label.
                llSend.setVisibility(View.VISIBLE);
                tvSendCode.setVisibility(View.GONE);
            }


            @Override
            public void onFinish() {
                tvSendCode.setText("再次发送");
                llSend.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
