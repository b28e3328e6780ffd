/*
 * Lets the user claim a sales order by entering an order number and a verification code. Tapping
 * the send view checks that the number is exactly 16 characters and requests a code; a successful
 * reply starts a 60-second countdown that disables the send view. Typing in either field updates a
 * clear icon and the submit button's background. Tapping submit sends both values and closes the
 * screen on success.
 */
package com.telvonor.c.ui.activity.my.sales;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

import java.util.List;

public class SalesInputActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.iv_clear_no)
    ImageView ivClearNo;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_clean_code)
    ImageView ivCleanCode;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_input;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * True while the order field holds any text, counted before trimming.
     */
    private boolean mNoFlag;
    /**
     * True only when the code field holds exactly 8 characters; 7 or 9 clear it.
     */
    private boolean mCodeFlag;

    @OnClick({R.id.iv_clean_code, R.id.iv_clear_no, R.id.tv_send_code, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // Trimmed here, so the 16-character and emptiness checks ignore leading and trailing
        // spaces, while the text-change flags count them.
        String No = etNo.getText().toString().trim();
        String Code = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_clean_code:
                etCode.setText("");
                break;
            case R.id.iv_clear_no:
                etNo.setText("");
                break;
            case R.id.tv_send_code:

                if (TextUtils.isEmpty(No)) {
                    toast("请输入订单编号");
                } else if (No.length() != 16) {
                    toast("请输入正确的订单编号");
                } else {
                    ApiUtil.SendOrderCode(No).enqueue(new BSaveCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccessful(BaseBean<String> stringBaseBean) {
                            showSuccessIconToast("发送成功");
                            startTime();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
                break;
            case R.id.tv_submit_order:
                // Submit checks only that both trimmed fields are non-empty; the 8-character code
                // rule and the 16-character number rule in this class do not block it.
                if (TextUtils.isEmpty(Code) || TextUtils.isEmpty(No)) {
                    return;
                }
                ApiUtil.bindSales(No, Code).enqueue(new BSaveCallBack<BaseBean<List<String>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<String>> listBaseBean) {
                        showSuccessIconToast("认领成功");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Kept so a new countdown can cancel the old one and onDestroy can stop it.
     */
    public CountDownTimer timer;

    /**
     * Cancelling first stops two timers from writing the same label when a code is sent again.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60 seconds and ticks once per second.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view is disabled while counting down, so taps do not send another code.
                tvSendCode.setEnabled(false);
                // Integer division drops the fraction, so 42,700 ms left shows as 42.
                tvSendCode.setText(millisUntilFinished / 1000 + " s后重新获取");
                tvSendCode.setTextColor(getResources().getColor(R.color.color_black_ff999999));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("再次发送");
                tvSendCode.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish touches the views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @OnTextChanged(R.id.et_code)
    void onTextChanged2(CharSequence s) {
        mCodeFlag = s.length() == 8;
        ivCleanCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        updateUI();
    }

    @OnTextChanged(R.id.et_no)
    void onTextChanged3(CharSequence s) {
        mNoFlag = s.length() > 0;
        ivClearNo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        updateUI();
    }

    private void updateUI() {

        // Only the background changes; the button stays clickable whatever the flags are.
        tvSubmitOrder.setBackgroundResource(mNoFlag && mCodeFlag ? R.drawable.bg_btn_cer_corner_clickable_2 : R.drawable.bg_btn_cer_corner_default_2);
    }
}
