/*
 * Drives a phone-based sign-in screen with three panels: phone entry for an SMS code, code entry,
 * and phone-plus-password login. Phone fields are reformatted to a 3-4-4 spaced form as the user
 * types, and their length gates the buttons. Asking for an SMS code first runs a two-request GT3
 * captcha (fetch init parameters, then post the user's result for a second check) and only sends
 * the code on success. A 60-second countdown and the isSend/sendPhone pair decide whether a code
 * must be sent again. Either login path saves the returned login data, fetches post-login info,
 * logs into IM and routes to role choice, password setup or the main screen.
 */
package com.telvonor.c.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.telvonor.base.g3.HttpUtils;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.utils.RegTool;
import com.telvonor.base.widget.button.PButton;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.ver.VerificationCodeEditText;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.app.App;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CheckPhoneBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImLoginHelper;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import org.json.JSONObject;

/**
 *  @Description:    登录注册界面
 */
@SuppressLint("SetTextI18n")
public class LoginActivity extends BActivity {

    @BindView(R.id.tv_login_title) TextView tvLoginText;
    @BindView(R.id.tv_apply) TextView tvApply;
    @BindView(R.id.tv_pwd_apply) TextView tvPwdApply;
    @BindView(R.id.et_phone_1) EditText etPhone1;
    @BindView(R.id.et_phone_2) EditText etPhone2;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.iv_clear_phone_1) ImageView ivClearPhone1;
    @BindView(R.id.iv_clear_phone_2) ImageView ivClearPhone2;
    @BindView(R.id.iv_pwd_visible) ImageView ivPwdVisible;
    @BindView(R.id.view_phone) View diPhone;
    @BindView(R.id.di_phone_2) View diPhone2;
    @BindView(R.id.di_pwd) View diPwd;
    @BindView(R.id.pb_login) PButton pBLogin;
    @BindView(R.id.pb_send_code) PButton pBSendCode;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.ll_time) LinearLayout llTime;
    @BindView(R.id.tv_again_get_code) TextView tvGetCode;
    @BindView(R.id.ver_code) VerificationCodeEditText verCode;
    @BindView(R.id.ll_phone) LinearLayout llPhone;
    @BindView(R.id.ll_pwd) LinearLayout llPwd;
    @BindView(R.id.ll_send_code) LinearLayout llSendCode;
    /**
     * Countdown for the resend link; kept in a field so a new countdown and onDestroy can cancel
     * the running one.
     */
    public CountDownTimer timer;
    /**
     * True only while the password panel's phone field holds a full 13-character formatted number;
     * combined with isPwdTrue to set the login button.
     */
    private boolean isPhoneTrue = false;
    /**
     * True when the password has at least 6 characters.
     */
    private boolean isPwdTrue = false;
    /**
     * Tracks whether the password is shown as plain text; toggled by the eye icon.
     */
    private boolean showPwd = false;
    /**
     * Set when a code is sent and cleared when the 60-second countdown ends, so a repeat tap
     * within that window for the same number skips sending.
     */
    private boolean isSend = false;
    /**
     * Digits, without spaces, of the number the last code was sent to; compared with the current
     * input in isNeedSend.
     */
    private String sendPhone;

    @Override protected int getLayoutId() { return R.layout.activity_login; }

    @Override protected int getTitleId() { return 0; }

    /**
     * initG3 runs first because startG3 uses the GT3 helper it creates.
     */
    @Override
    protected void initView() {


        //G3验证
        initG3();

        // Restores the saved phone and spaces it as 3-4-4, e.g. 13812345678 becomes "138 1234
        // 5678"; the send button gets status 1, as it does when a full number is typed.
        String phone = InfoSaveUtil.getStr(App.applicationContext, "login_phone");
        if (phone != null && !phone.isEmpty()) {
            etPhone1.setText(phone.substring(0,3) +" "+ phone.substring(3,7) +" "+ phone.substring(7));
            pBSendCode.setStatus(1);
            ivClearPhone1.setVisibility(View.VISIBLE);
        }
        tvApply.setText(Html.fromHtml( "<font color=\"#999999\">注册或登录即视为你已同意</font>"
                    + "<strong><font color=\"#507db0\">《示例网用户协议》</font></strong>"));
        tvPwdApply.setText(Html.fromHtml( "<font color=\"#999999\">注册或登录即视为你已同意</font>"
                    + "<strong><font color=\"#507db0\">《示例网用户协议》</font></strong>"));
        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Both buttons route through checkP, which tells them apart by the field passed in.
        pBSendCode.setPbCallBack((v, s) -> checkP(etPhone1));
        pBLogin.setPbCallBack((v, s) -> checkP(etPhone2));
        // Each phone field gets its own formatter, tied to the button and clear icon it drives.
        initPhone(etPhone1, pBSendCode, ivClearPhone1);
        initPhone(etPhone2, pBLogin, ivClearPhone2);
        AndroidUtil.setEtUnCut(etPhone1);
        AndroidUtil.setEtUnCut(etPhone2);

    }

    /**
     * Picks the heading from the intent_type extra; any other or missing value keeps the default
     * set first.
     */
    @Override
    protected void initData() {
        tvLoginText.setText(R.string.job_seeker_login);
        if ("管理".equals(getIntent().getStringExtra("intent_type"))) {
            tvLoginText.setText(R.string.job_seeker_login);
        } else if ("消息".equals(getIntent().getStringExtra("intent_type"))) {
            tvLoginText.setText(R.string.view_message_after_login);
        } else if ("我的".equals(getIntent().getStringExtra("intent_type") )) {
            tvLoginText.setText(R.string.job_seeker_login);
        }
    }

    /**
     * Strips the display spaces before validating, then sets the tapped button to status 2 and
     * starts either the code flow or password login (type 1).
     */
    private void checkP(EditText et){
        String phone = et.getText().toString().replace(" ", "");
        if (!RegTool.isMobile(phone)) {
            toast(getString(R.string.please_input_current_phone));
            return;
        }
        if (et == etPhone1) {
            pBSendCode.setStatus(2);
            isNeedSend();

        } else if (et == etPhone2) {
            pBLogin.setStatus(2);
            login(1);
        }
    }

    /**
     * 手机号输入时按 3 4 4 位自动插入空格
     */
    private void initPhone(EditText et, PButton pb, ImageView iv) {
        // Puts the cursor at the end of any restored number.
        et.setSelection(et.getText().toString().length());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                // Keeps chars at index 3 and 8 even when they are spaces and drops spaces
                // elsewhere; when the built text reaches length 4 or 9 with a non-space last char,
                // a space goes before it. Typing "1381" gives "138" then "1381", and the insert
                // makes "138 1".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // Places the cursor after the edit, accounting for an inserted space. Typing
                    // the 4th digit: start=3, sb.charAt(3) is a space and before=0, so
                    // index=3+1+1=5, just after the new "1". A one-char deletion ends at
                    // index=start.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    et.setText(sb.toString());
                    et.setSelection(index);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                // 13 is the length of a full formatted number (11 digits plus 2 spaces). In the
                // password panel a full number moves focus to the password field.
                if (pb == pBLogin) {
                    if (s.length() == 13) {
                        isPhoneTrue = true;
                        etPwd.requestFocus();
                    } else {
                        isPhoneTrue = false;
                    }
                    isLoginPwdClick();
                } else if (pb == pBSendCode) {
                    // The send button's status follows the same 13-char rule: 1 when full, 0
                    // otherwise.
                    if (s.length() == 13) {
                        pb.setStatus(1);
                    } else {
                        pb.setStatus(0);
                    }
                }
                // The clear icon shows only while the field has text; INVISIBLE keeps its layout
                // space.
                if (s.length() > 0) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Type 1 is password login and type 2 is SMS code login; both end in getCurrentInfo with the
     * same type so startAct can route.
     */
    private void login(int type) {
        hideSoftKeyboard();
        if (type == 1) {
            String phone = etPhone2.getText().toString().replace(" ", "");
            // First checks the number is registered; only then sends the password, otherwise
            // offers the SMS flow.
            ApiUtil.checkAccountIsExit(phone)
                    .enqueue(new BSaveCallBack<BaseBean<CheckPhoneBean>>() {
                        @Override
                        public void onSuccessful(BaseBean<CheckPhoneBean> bean) {
                            if (bean.getresult().isValue()) {
                                ApiUtil.loginWithPwd(phone, etPwd.getText().toString())
                                        .enqueue(new BSaveCallBack<BaseBean<LoginBean>>() {
                                            @Override
                                            public void onSuccessful(BaseBean<LoginBean> bean) {
                                                getCurrentInfo(type, bean.getresult());
                                            }

                                            @Override
                                            public void onComplete() { }
                                        });
                            } else {
                                //该手机号未注册
                                showNoRegDialog();
                            }
                        }

                        // Restores the login button once the request ends; the isDestroyed check
                        // stops view updates after the screen has closed.
                        @Override  public void onComplete() {
                            if (!isDestroyed()) {
                                pBLogin.setStatus(1);
                            }
                        }
                    });
        } else if (type == 2) {
            // Code login shows a loading state that onComplete clears, whatever the outcome.
            showLoading();
            String phone = etPhone1.getText().toString().replace(" ", "");
            String code = verCode.getText().toString();
            // Sends the saved verification timestamp with the phone and the 6-digit code.
            ApiUtil.loginWithCode(InfoSaveUtil.getVerTime(getActivity()), phone, code)
                    .enqueue(new BSaveCallBack<BaseBean<LoginBean>>() {
                        @Override public void onSuccessful(BaseBean<LoginBean> bean) {
                            getCurrentInfo(type, bean.getresult());
                        }

                        @Override public void onComplete() { showComplete(); }
                    });
        }
    }

    /**
     * Confirming switches to the SMS panel; setView(1) copies the password panel's number into the
     * phone field, and the password is cleared.
     */
    private void showNoRegDialog() {
        String content = "手机号" +etPhone2.getText().toString().replace(" ", "")+"未注册，请使用短信验证码注册。";
        new MessageDialog.Builder(this).setTitle(content)
                  .setConfirm("确定").setCancel("取消").setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                //确认后切换到短信验证码登录
                setView(1);
                etPwd.setText("");
            }
            @Override
            public void onCancel(Dialog dialog) { }
        }).show();
    }

    /**
     * 判断之前是否发送过短信验证码，已发送显示验证码
     */
    private void isNeedSend(){
        String phone = etPhone1.getText().toString().replace(" ", "");
        // Reuses a code only if one is still counting down and it went to the same digits; the
        // code panel opens empty and focused without a new request.
        if (isSend && phone.equals(sendPhone)) {
            setView(2);
            verCode.setText("");
            setVerFocusable();
            pBSendCode.setStatus(1);
        } else {
            //第一次发送验证码,滑动验证
            if (isNeedG3) {
                startG3();
            } else {
                sendCode();
            }
        }
    }

    /**
     * The resend link is disabled during the request and enabled again in onComplete, so taps
     * cannot stack requests.
     */
    private void sendCode(){
        tvGetCode.setEnabled(false);
        String phone = etPhone1.getText().toString().replace(" ", "");
        // When the phone panel is hidden, the request came from the code panel's resend link, so
        // the number is read from the label that shows the sent number.
        if (llPhone.getVisibility() == View.GONE) {
            //验证码页面的重新获取验证码
            phone = tvPhone.getText().toString().replace(" ", "");
        }
        String finalPhone = phone;
        ApiUtil.getCode(phone).enqueue(new BSaveCallBack<BaseBean<Boolean>>() {
            @Override  public void onSuccessful(BaseBean<Boolean> bean) {
                // Only a true result records the number, switches to the code panel and starts the
                // 60-second countdown; a false result just re-enables the buttons.
                if (bean.getresult()) {
                    sendPhone = finalPhone;
                    isSend = true;
                    tvPhone.setText(sendPhone);
                    showSuccessIconToast("短信验证码发送成功");
                    setView(2);
                    startTime();
                    setVerFocusable();
                }
            }
            @Override public void onComplete() {
                pBSendCode.setStatus(1);
                tvGetCode.setEnabled(true);
            }
        });
    }


    /**
     * Colors the line under the focused field with the accent color and resets it on blur.
     */
    @OnFocusChange({R.id.et_phone_1, R.id.et_phone_2, R.id.et_pwd})
    void onPasswordFocusChange(View v, boolean focus) {
        switch (v.getId()) {
            case R.id.et_phone_1:
                setDiStatus(diPhone, focus);
                break;
            case R.id.et_phone_2:
                setDiStatus(diPhone2, focus);
                break;
            case R.id.et_pwd:
                setDiStatus(diPwd, focus);
                break;
            default:
        }
    }

    private void setDiStatus(View v, boolean focus){
        v.setBackgroundColor(focus ? getResources().getColor(R.color.colorAccent) :
                    getResources().getColor(R.color.cl_3d8));
    }

    /**
     * A password of 6 or more characters counts as complete.
     */
    @OnTextChanged(R.id.et_pwd) void onTextChanged3(CharSequence s) {
        isPwdTrue = s.toString().length() >= 6;
        isLoginPwdClick();
    }

    /**
     * The login button gets status 1 only when both the phone and password checks hold, else 0.
     */
    private void isLoginPwdClick(){
        if (isPwdTrue && isPhoneTrue) {
            pBLogin.setStatus(1);
        } else {
            pBLogin.setStatus(0);
        }
    }

    /**
     * Entering the sixth digit sends code login without a button tap; one more character past six
     * does not send again.
     */
    @OnTextChanged(R.id.ver_code) void onTextChanged4(CharSequence s) {
        //验证码输入完成后自动请求登录
        if (s.toString().length() == 6) {
            hideSoftKeyboard();
            login(2);
        }
    }

    @OnClick({R.id.fl_back, R.id.fl_close, R.id.tv_apply, R.id.tv_pwd_apply, R.id.tv_login_pwd,
              R.id.fl_close1, R.id.tv_ys, R.id.tv_ys2,  R.id.iv_clear_phone_1, R.id.iv_pwd_visible,
              R.id.iv_clear_phone_2, R.id.tv_again_get_code, R.id.tv_f_pwd, R.id.tv_login_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and "code login" both return to the phone panel and clear any partly typed
            // code.
            case R.id.fl_back://到短信验证码登录
            case R.id.tv_login_code:
                setView(1);
                hideSoftKeyboard();
                verCode.setText("");
                break;
            case R.id.fl_close:
            case R.id.fl_close1: finish(); break;
            case R.id.tv_f_pwd:  forward(ForgetPwdActivity.class, "LoginActivity"); break;
            case R.id.tv_ys:
            case R.id.tv_ys2:  //隐私
                forward(WebActivity.class, "https://jobs.example/static/webApp/privacy.html");break;
            case R.id.tv_apply:
            case R.id.tv_pwd_apply:  //协议
                forward(WebActivity.class, "https://jobs.example/static/webApp/agreement.html");break;
            case R.id.tv_login_pwd:  setView(3); break;//密码登录
            case R.id.iv_clear_phone_1: etPhone1.setText(""); ivClearPhone1.setVisibility(View.INVISIBLE); break;
            // Clearing the password-panel phone also resets isPhoneTrue, since setText("") alone
            // leaves the flag from the earlier full number.
            case R.id.iv_clear_phone_2: etPhone2.setText(""); isPhoneTrue = false; ivClearPhone2.setVisibility(View.INVISIBLE); break;
            case R.id.iv_pwd_visible: showOrHiddenPwdWithInputType(); break;
            // Resend follows the same captcha gate as the first send.
            case R.id.tv_again_get_code:
                if (isNeedG3) {
                    startG3();
                } else {
                    sendCode();
                }
                break;
            default:
        }
    }

    //验证码框获取焦点
    private void setVerFocusable() {
        verCode.setFocusable(true);
        verCode.setFocusableInTouchMode(true);
        verCode.requestFocus();
        verCode.findFocus();
        InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(verCode, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Switches the password field between visible-password and password input types and swaps the
     * eye icon to match.
     */
    private void showOrHiddenPwdWithInputType(){
        if (!showPwd) {
            showPwd = true;
            ivPwdVisible.setImageResource(R.drawable.ic_pwd_visible);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        } else {
            showPwd = false;
            ivPwdVisible.setImageResource(R.drawable.ic_pwd_invisible);
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }
        // Moves the cursor back to the end after the input type changes.
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    /**
     * 展示不同状态
     * @param type 1 手机号输入，2 验证码输入，3 密码登录
     */
    private void setView(int type) {
        switch (type) {
            case 1:
                String ph2 = etPhone2.getText().toString();
                if (!ph2.isEmpty()) {
                    etPhone1.setText(ph2);
                }
                llPhone.setVisibility(View.VISIBLE);
                llSendCode.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                break;
            case 2:
                llSendCode.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.GONE);
                llPhone.setVisibility(View.GONE);
                break;
            case 3:
                String ph1 = etPhone1.getText().toString();
                if (!ph1.isEmpty()) {
                    etPhone2.setText(ph1);
                }
                llSendCode.setVisibility(View.GONE);
                llPwd.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Cancels any running countdown before starting a new one, so two timers never drive the same
     * views.
     */
    private void startTime(){
        if (timer != null) {
            timer.cancel();
        }
        // 60000 ms total with 1000 ms ticks; each tick shows the remaining whole seconds, e.g.
        // 59000 ms shows "59".
        timer = new CountDownTimer(60*1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "");
                llTime.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
            }
            @Override
            public void onFinish() {
                // Ending the countdown allows isNeedSend to request a fresh code for the same
                // number.
                isSend = false;
                llTime.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 保存登录信息并获取登录后信息
     */
    private void getCurrentInfo(int type, LoginBean bean) {
        String beanStr = new Gson().toJson(bean);
        InfoSaveUtil.saveLoginInfo(getActivity(), beanStr);

        ApiUtil.getLoginAfter().enqueue(new BSaveCallBack<BaseBean<LoginAfterBean>>() {
            @Override
            public void onSuccessful(BaseBean<LoginAfterBean> bean) {
                ImLoginHelper.get(getActivity()).doImLogin(bean.getresult());
                startAct(bean.getresult(), type);
            }

            @Override public void onComplete() {
                if (!isDestroyed()) {
                    // Re-enables the login button after 3000 ms, only if the screen still exists.
                    postDelayed(() -> pBLogin.setStatus(1), 3000);
                }
            }
        });
    }

    /**
     * Password login goes to role choice when no role is set, else to the main screen, closing
     * this one. Code login first sends users who never changed a password to password setup, with
     * an extra telling whether role choice follows.
     */
    private void startAct(LoginAfterBean bean, int type) {
        if (type == 1) {
            //密码登录
            if (bean.getHasRole() == 0) {
                forward(ChooseRoleActivity.class, "");
            } else {
                forwardFinish(MainActivity.class, "login_success_use_pwd");
            }
        } else if (type == 2) {
            //验证码登录
            if (bean.getIsChangedPwd() == 0) {   //是否修改过密码
                //是否选择过角色
                if (bean.getHasRole() == 0) {
                    forward(SetPwdActivity.class, "set_pwd_and_choose_role");
                } else {
                    forward(SetPwdActivity.class, "set_pwd_login_code");
                }
                // Resets to the phone panel 1500 ms after opening the next screen, since this
                // screen stays open behind it.
                postDelayed(() -> setView(1), 1500);
            } else {
                if (bean.getHasRole() == 0) {
                    forward(ChooseRoleActivity.class, "");
                    postDelayed(() ->  setView(1), 1500);
                } else {
                    forwardFinish(MainActivity.class, "login_success_use_code");
                }
            }
        }
    }

    //===============================G3验证码验证====================================
    private static final String captchaURL = System.getProperty("app.captcha.url", "https://gw.jobs.example/") + "auth/geetest/firstRegister";
    /**
     * Both captcha endpoints share a base taken from the app.captcha.url system property, with a
     * built-in default.
     */
    private static final String validateURL = System.getProperty("app.captcha.url", "https://gw.jobs.example/") + "auth/geetest/secondValidate";
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * When true, sending an SMS code goes through the captcha first.
     */
    private boolean isNeedG3 = true;

    /**
     * Builds a new config on each run and starts the custom flow; the SDK then calls
     * onButtonClick, which runs RequestAPI1, and after the user solves the challenge,
     * onDialogResult, which runs RequestAPI2.
     */
    private void startG3(){
        gt3ConfigBean = new GT3ConfigBean();
        //设置验证模式
        gt3ConfigBean.setPattern(1);
        //设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        //设置加载超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        //设置webview请求超时，单位毫秒
        gt3ConfigBean.setWebviewTimeout(10000);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 图形验证结果回调，交给API2做二次验证
             */
            @Override public void onDialogResult(String result) {
                new RequestAPI2().execute(result);
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                // Failure and closing both restore the send button and resend link so the user can
                // try again.
                setBtnClick();
            }

            @Override public void onButtonClick() {
                //请求API1，向gt3获取请求初始化参数
                new RequestAPI1().execute();
            }

            /**
             * 验证弹窗关闭监听
             */
            @Override public void onClosed(int i) { setBtnClick(); }

            @Override public void onStatistics(String s) { }

            @Override public void onReceiveCaptchaCode(int i) { }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
        gt3GeetestUtils.startCustomFlow();
    }

    /**
     * Creates the GT3 helper bound to this activity; must run before any startG3 call.
     */
    private void initG3(){
        gt3GeetestUtils = new GT3GeetestUtils(this);
    }

    /**
     * Puts the send button back to status 1 and enables the resend link.
     */
    private void setBtnClick() {
        pBSendCode.setStatus(1);
        tvGetCode.setEnabled(true);
    }

    /**
     * 请求API1，向gt3获取请求初始化参数
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Runs off the main thread; the current time goes in the t parameter so each request URL
         * differs.
         */
        @Override protected JSONObject doInBackground(Void... params) {
            //通过http请求服务器，将请求参数传递给极验后台，验证请求的有效性
            String json = HttpUtils.requestGet(captchaURL+"?t="+System.currentTimeMillis());
            log("doInBackground: " + json);

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        @Override protected void onPostExecute(JSONObject result) {
            //将请求下来的参数设置给配置
            log("RequestAPI1-->onPostExecute: " + result);
            // Runs on the main thread; giving the config the init JSON and calling getGeetest
            // continues the SDK flow to the challenge.
            gt3ConfigBean.setApi1Json(result);
            //极验初始化并设置请求结果
            gt3GeetestUtils.getGeetest();
        }
    }

    /**
     * 请求API2，验证码滑动成功后，二次验证
     */
    class RequestAPI2 extends AsyncTask<String, Void, String> {
        @Override protected String doInBackground(String... params) {
            String result_json = null;
            // An empty captcha result skips the request and returns null, which onPostExecute
            // treats as failure.
            if (!TextUtils.isEmpty(params[0])) {
                result_json = HttpUtils.requestPost(validateURL, params[0]);
            }
            return result_json;
        }
        @Override protected void onPostExecute(String result) {
            log("RequestAPI2-->onPostExecute: " + result);
            //请求成功后成功弹窗
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reads the verdict from "status", falling back to "result" when it is missing
                    // or empty; only the exact string "success" counts as a pass.
                    String status = jsonObject.optString("status");
                    if (TextUtils.isEmpty(status)) {
                        status = jsonObject.optString("result");
                    }
                    if ("success".equals(status)) {
                        //验证成功，显示成功弹窗并发送短信验证码
                        gt3GeetestUtils.showSuccessDialog();

                        // A passed second check sends the SMS code to the current number.
                        sendCode();
                    } else {
                        //验证失败，调用showFailedDialog()方法
                        gt3GeetestUtils.showFailedDialog();
                    }
                } catch (Exception e) {
                    // Unparseable JSON is treated as a failed verification.
                    gt3GeetestUtils.showFailedDialog();
                    e.printStackTrace();
                }
            } else {
                gt3GeetestUtils.showFailedDialog();
            }


        }
    }
//===============================G3验证码验证====================================
}
