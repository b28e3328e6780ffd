/*
 * Screen where the user types a new password and submits it, then moves on either to role
 * selection or to MainActivity. initView sets up the masked field, the title, the underlined skip
 * link and the submit callback, then focuses the field. Typing switches the button status by
 * length, and the button callback sends the password through ApiUtil. toChooseRole is decided from
 * the stored login_after data, and both the successful save and the skip link read it to pick the
 * next screen. The back key is swallowed, so back does not close this screen.
 */
package com.telvonor.c.ui.activity.login;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.view.KeyEvent;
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

import com.google.gson.Gson;
import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.widget.button.PButton;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;

public class SetPwdActivity extends BActivity {


    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_visible)
    ImageView ivPwdVisible;
    @BindView(R.id.view_pwd)
    View viewPwd;
    @BindView(R.id.pb_complete)
    PButton pbComplete;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    /**
     * Tracks whether the password is shown as plain text; showOrHiddenPwdWithInputType flips it.
     */
    private boolean showPwd = false;
    /**
     * When true, saving or skipping leads to ChooseRoleActivity; when false, to MainActivity with
     * "login_success_use_code".
     */
    private boolean toChooseRole = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Starts masked, matching showPwd being false.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The intent type chooses the title text; with an unknown or absent type the title keeps
        // its layout text.
        String intentType = getIntent().getStringExtra("intent_type");
        if ("set_pwd_login_code".equals(intentType)) {
            tvTitle.setText(getString(R.string.set_login_pwd));
            toChooseRole = true;
        } else if ("set_pwd_update".equals(intentType)) {
            tvTitle.setText(getString(R.string.set_new_pwd));
            toChooseRole = false;
        } else if ("set_pwd_and_choose_role".equals(intentType)) {
            tvTitle.setText(getString(R.string.set_new_pwd));
            toChooseRole = true;
        }

        // The stored login state decides whether the role choice follows
        LoginAfterBean loginAfterBean = new Gson().fromJson(InfoSaveUtil.getStr(this, "login_after"), LoginAfterBean.class);
        // Only a parsed bean whose hasRole equals 0 leads on to role choice; no bean or any other
        // value routes to MainActivity.
        if (null != loginAfterBean && 0 == loginAfterBean.getHasRole()) {
            toChooseRole = true;
        } else {
            toChooseRole = false;
        }

        InfoSaveUtil.getMyInfo(getActivity());

        tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Status 2 is set before the request and reset to 1 in onComplete, so the button stays at
        // 2 while the request is in flight.
        pbComplete.setPbCallBack((v, text) -> {
            pbComplete.setStatus(2);
            updatePwd();
        });

        setVerFocusable();
    }

    /**
     * Gives the password field focus and forces the soft keyboard open, so typing can start right
     * away.
     */
    private void setVerFocusable() {
        etPwd.setFocusable(true);
        etPwd.setFocusableInTouchMode(true);
        etPwd.requestFocus();
        etPwd.findFocus();
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPwd, InputMethodManager.SHOW_FORCED);
    }

    private void updatePwd() {
        // Sends the field text exactly as typed.
        ApiUtil.setPwd(etPwd.getText().toString()).enqueue(new BSaveCallBack<BaseBean<Boolean>>() {
            @Override
            public void onSuccessful(BaseBean<Boolean> model) {
                showSuccessIconToast("密码设置成功");

                // Navigation runs 1500 ms after the success toast, using the same routing as the
                // skip link.
                postDelayed(() -> {
                    if (toChooseRole) {
                        forwardFinish(ChooseRoleActivity.class, "");
                    } else {
                        forward(MainActivity.class, "login_success_use_code");
                        ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                    }
                }, 1500L);
            }

            @Override
            public void onComplete() {
                // unbind nulls pbComplete, so this check covers a response that arrives after the
                // view binding was cleared.
                if (pbComplete != null) pbComplete.setStatus(1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnFocusChange(R.id.et_pwd)
    void onPasswordFocusChange(View view, boolean hasFocus) {
        // Only et_pwd is bound to this callback, so the check always passes for the bound view.
        if (view.getId() == R.id.et_pwd) {
            setDiStatus(viewPwd, hasFocus);
        }
    }

    @OnTextChanged(R.id.et_pwd)
    void onTextChanged2(CharSequence text) {
        // Six characters is the threshold: "abcde" gives status 0, and "abcdef" gives 1.
        if (text.toString().length() >= 6) {
            pbComplete.setStatus(1);
        } else {
            pbComplete.setStatus(0);
        }
    }

    @OnClick({R.id.tv_jump, R.id.pb_complete, R.id.iv_pwd_visible})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_visible:
                showOrHiddenPwdWithInputType();
                break;
            case R.id.tv_jump:
                // Skipping uses the same routing as a successful save, without the delay.
                if (toChooseRole) {
                    forwardFinish(ChooseRoleActivity.class, "");
                } else {
                    forward(MainActivity.class, "login_success_use_code");
                    ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                }
                break;
        }
    }

    private void setDiStatus(View dView, boolean hasFocus) {
        // Colours the underline view with the accent colour while the field is focused, and with
        // cl_3d8 otherwise.
        if (hasFocus) {
            dView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            dView.setBackgroundColor(getResources().getColor(R.color.cl_3d8));
        }
    }

    private void showOrHiddenPwdWithInputType() {
        if (!showPwd) {
            showPwd = true;
            ivPwdVisible.setImageResource(R.drawable.ic_pwd_visible);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showPwd = false;
            ivPwdVisible.setImageResource(R.drawable.ic_pwd_invisible);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character, for example at index 6 for a six-character
        // password.
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    // Consumes the back key; every other key is reported as not handled
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
