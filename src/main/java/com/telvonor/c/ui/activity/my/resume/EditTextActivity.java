/*
 * Free-text editor that serves two callers, chosen by the "intent_type" extra. For
 * ResumeEditActivity (flag 1) the text is saved to the server as the personal introduction, and
 * the screen closes on success. For WorkExperienceEditActivity (flag 2) the text is returned under
 * "company_profile" with result code 5002. onChange keeps the character counter and the save
 * button state in step with the text. Back presses and the left title button both go through
 * showExitDialog, which compares the current text with mStr, the text the screen opened with.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

public class EditTextActivity extends BActivity {

    @BindView(R.id.tb_et_title)
    TitleBar tbTitle;
    @BindView(R.id.et_text)
    TextView etText;

    @BindView(R.id.tv_size_hint)
    TextView tvSizeHint;
    private final int MAX_SIZE = 500;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Stays 0 when the intent matches neither caller, and onRightClick has no case for 0, so
     * saving does nothing.
     */
    private int flag;
    /**
     * Holds the text the screen opened with; showExitDialog compares against it to decide whether
     * there are unsaved changes.
     */
    String mStr = "";

    @Override
    protected void initView() {

    }

    @OnTextChanged(R.id.et_text)
    void onChange(CharSequence sequence) {
        String etStr = sequence.toString();
        // Example: 12 characters show "12/500" and enable the accent-coloured save button; empty
        // text shows "0/500" and disables it.
        if (etStr.length() > 0) {
            tvSizeHint.setText(etStr.length() + "/500");
            tbTitle.getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
            tbTitle.getRightView().setEnabled(true);
        } else {
            tvSizeHint.setText("0/500");
            tbTitle.getRightView().setTextColor(getResources().getColor(R.color.cl_69));
            tbTitle.getRightView().setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null && "WorkExperienceEditActivity".equals(getIntent().getStringExtra("intent_type"))) {
            mStr = getIntent().getStringExtra("string");
            // Setting the text fires onChange, so the counter and the save button reflect the
            // preloaded text from the start.
            etText.setText(mStr);
            setTitle("工作内容");
            flag = 2;
            etText.setHint("请填写详细的工作内容");
            tvHint.setVisibility(View.VISIBLE);
        } else if (getIntent() != null && "ResumeEditActivity".equals(getIntent().getStringExtra("intent_type"))) {
            mStr = getIntent().getStringExtra("string");
            etText.setText(mStr);
            // For this caller the hint is made visible here and hidden again below, so it ends up
            // hidden.
            tvHint.setVisibility(View.VISIBLE);
            flag = 1;
            setTitle("个人介绍");
            etText.setHint("请填写详细的个人介绍");
            tbTitle.setRightTitle("保存");
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightClick(View view) {
        String etStr = etText.getText().toString();
        switch (flag) {

            case 1:
                ApiUtil.updateIntroduceInfo(etStr).enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> baseBean) {
                        toast("个人介绍已保存");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                break;

            case 2:
                Intent intent = new Intent();
                intent.putExtra("company_profile", etStr);
                // Returns the text to the caller instead of saving it, so persisting it is left to
                // the caller.
                finishResult(5002, intent);
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Unchanged text closes at once; any difference from mStr brings up the discard prompt.
        if (etText.getText().toString().equals(mStr)) {
            finish();
        } else {
            // In this dialog the confirm button means keep editing and only dismisses it, while
            // the cancel button discards the changes and closes the screen.
            new MessageDialog.Builder(this)
                    .setTitle("当前有内容还未保存，确定要放弃编辑吗？")
                    .setConfirm("继续编辑")
                    .setCancel("放弃")
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_et_title;
    }
}
