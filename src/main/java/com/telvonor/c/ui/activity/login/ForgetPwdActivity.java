/*
 * Resets a forgotten password in two network steps. sendCode asks the server for an SMS code and
 * starts a 60-second countdown on success. verify logs in with that code and saves the login info.
 * loadLoginAfter then logs in to IM and moves on to the set-password screen. sendPhone ties the
 * entered code to the number it was sent to, and the timer field records whether a countdown is
 * running.
 */
package com.telvonor.c.ui.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonor.base.utils.RegTool;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImLoginHelper;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * 忘记密码：用短信验证码验证手机号（验证码登录），然后到设置密码页设置新密码（"set_pwd_update"）。
 */
public class ForgetPwdActivity extends BActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvNext;
    /**
     * Non-null only while a countdown runs, which sendCode's completion check relies on.
     */
    private CountDownTimer timer;
    /**
     * The number the last successful code was sent to. It stays null until a send succeeds.
     */
    private String sendPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_forget_pwd;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        etPhone = findViewById(R.id.app_forget_phone);
        etCode = findViewById(R.id.app_forget_code);
        tvGetCode = findViewById(R.id.app_forget_get_code);
        tvNext = findViewById(R.id.app_forget_next);
        tvGetCode.setOnClickListener(v -> sendCode());
        tvNext.setOnClickListener(v -> verify());
    }

    @Override
    protected void initData() {
        // Pre-fills the last login phone, with the cursor at its end.
        String phone = InfoSaveUtil.getStr(this, InfoSaveUtil.LOGIN_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
    }

    private String phone() {
        // Spaces are removed, so "138 0000 0000" is checked as eleven digits.
        return etPhone.getText().toString().replace(" ", "");
    }

    private void sendCode() {
        String phone = phone();
        if (!RegTool.isMobile(phone)) {
            toast(getString(R.string.please_input_current_phone));
            return;
        }
        // The button is disabled before the request so repeated taps cannot send several codes.
        tvGetCode.setEnabled(false);
        ApiUtil.getCode(phone).enqueue(new BSaveCallBack<BaseBean<Boolean>>() {
            @Override
            public void onSuccessful(BaseBean<Boolean> data) {
                // The countdown starts only when the server reports true. Other results leave
                // sendPhone unchanged.
                if (Boolean.TRUE.equals(data.getresult())) {
                    sendPhone = phone;
                    toast("短信验证码发送成功");
                    startTime();
                }
            }

            @Override
            public void onComplete() {
                // The button is re-enabled only when no countdown is running, which is the case
                // when the send failed or returned false. The null check guards callbacks that
                // arrive after views are gone.
                if (timer == null && tvGetCode != null) {
                    tvGetCode.setEnabled(true);
                }
            }
        });
    }

    private void startTime() {
        // Cancelling an old countdown keeps two timers from writing to the same label.
        if (timer != null) {
            timer.cancel();
        }
        tvGetCode.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 59000 ms becomes "59s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the field marks that no countdown is running anymore.
                timer = null;
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void verify() {
        String phone = phone();
        String code = etCode.getText().toString().trim();
        if (!RegTool.isMobile(phone)) {
            toast(getString(R.string.please_input_current_phone));
            return;
        }
        // Editing the number after sending a code makes the user request a new code for the new
        // number.
        if (sendPhone == null || !sendPhone.equals(phone)) {
            toast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入短信验证码");
            return;
        }
        hideSoftKeyboard();
        showLoading();
        tvNext.setEnabled(false);
        // Verification is done by logging in with the SMS code, which also gives the session
        // needed for setting the new password.
        ApiUtil.loginWithCode(InfoSaveUtil.getVerTime(getActivity()), phone, code)
                .enqueue(new BSaveCallBack<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccessful(BaseBean<LoginBean> data) {
                        // Login info is saved before the follow-up request, which runs with the
                        // new login.
                        InfoSaveUtil.saveLoginInfo(getActivity(), new Gson().toJson(data.getresult()));
                        loadLoginAfter();
                    }

                    @Override
                    public void onComplete() {
                        // Runs however the login ends, so the loading state and button are always
                        // reset.
                        showComplete();
                        if (tvNext != null) {
                            tvNext.setEnabled(true);
                        }
                    }
                });
    }

    /** 登录后的状态（角色、IM 账号），再去设置新密码。 */
    private void loadLoginAfter() {
        ApiUtil.getLoginAfter().enqueue(new BSaveCallBack<BaseBean<LoginAfterBean>>() {
            @Override
            public void onSuccessful(BaseBean<LoginAfterBean> data) {
                // Logs in to IM with the returned account before leaving the screen.
                ImLoginHelper.get(getActivity()).doImLogin(data.getresult());
                // Opens the set-password screen in update mode and closes this one.
                forwardFinish(SetPwdActivity.class, "set_pwd_update");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks stop updating the label after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
