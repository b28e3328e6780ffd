/*
 * Changes the login password. The user enters the old password, the new one and its confirmation.
 * submit checks them locally and only then sends one request. It closes the screen on success and
 * restores the button when the request ends.
 */
package com.telvonor.c.ui.activity.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

/**
 * 修改登录密码：原密码、新密码（至少 6 位）和确认密码，提交 modifyUserPwd。
 */
public class UpdatePwdActivity extends BActivity {

    /**
     * New passwords of five characters or fewer are rejected, so "12345" fails.
     */
    private static final int MIN_LENGTH = 6;

    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;
    private TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_update_pwd;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        etOld = findViewById(R.id.app_pwd_old);
        etNew = findViewById(R.id.app_pwd_new);
        etConfirm = findViewById(R.id.app_pwd_confirm);
        tvSubmit = findViewById(R.id.app_pwd_submit);
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Input is not trimmed, so spaces count as characters and must match exactly.
        String oldPwd = etOld.getText().toString();
        String newPwd = etNew.getText().toString();
        String confirm = etConfirm.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            toast("请输入原密码");
            return;
        }
        if (newPwd.length() < MIN_LENGTH) {
            toast("新密码至少6位");
            return;
        }
        // Checked after the length, so a short password is reported as too short even when the two
        // entries differ.
        if (!newPwd.equals(confirm)) {
            toast("两次输入的新密码不一致");
            return;
        }
        // Rejects reusing the old password before any request is sent.
        if (newPwd.equals(oldPwd)) {
            toast("新密码不能与原密码相同");
            return;
        }
        hideSoftKeyboard();
        // The button stays disabled while the request is in flight, so only one change is
        // submitted at a time.
        tvSubmit.setEnabled(false);
        showLoading();
        // The new password goes first and the old one second.
        ApiUtil.modifyUserPwd(newPwd, oldPwd).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {
                toast("密码修改成功");
                finish();
            }

            @Override
            public void onComplete() {
                // Runs on success and failure alike. The null check covers a callback after the
                // screen is gone.
                showComplete();
                if (tvSubmit != null) {
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }
}
