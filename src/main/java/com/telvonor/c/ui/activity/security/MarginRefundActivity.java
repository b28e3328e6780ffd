/*
 * Collects a reason for a deposit refund request and submits it. initData shows the old and
 * current commission percentages, taken from the hyphen-joined intent extra. The radio group
 * listener and the text watcher together keep checkCause and the submit button's enabled state in
 * step: a preset option uses its label, while the seventh option needs typed text. Submitting
 * sends checkCause and closes the screen on success.
 */
package com.telvonor.c.ui.activity.security;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class MarginRefundActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_fc)
    TextView tvFc;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.rb6)
    RadioButton rb6;
    @BindView(R.id.rb7)
    RadioButton rb7;
    @BindView(R.id.tv_fc_old)
    TextView tvFcOld;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rg_choose)
    RadioGroup rgChoose;
    /**
     * The reason sent with the request. Selecting an option or typing in custom mode sets it, and
     * clearing the custom text empties it.
     */
    private String checkCause = "";
    /**
     * Holds -1 until an option is chosen. onChange reads it to know whether typing should count.
     */
    private int checkId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_refund;
    }

    @Override
    protected void initView() {
        rgChoose.setOnCheckedChangeListener((radioGroup, i) -> {
            checkId = i;
            // Custom reason. Text already in the field is reused, so switching back to this option
            // with text present enables submit at once.
            if (i == R.id.rb7) {
                etDesc.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etDesc.getText().toString())) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                    checkCause = etDesc.getText().toString();
                }
            } else {
                // Preset reason. The field is hidden and the checked button's label becomes the
                // cause.
                etDesc.setVisibility(View.GONE);
                tvSubmit.setEnabled(true);
                RadioButton rb = findViewById(i);
                checkCause = rb.getText().toString();
            }
        });
    }

    @OnTextChanged(R.id.et_desc)
    void onChange(CharSequence s) {
        String content = s.toString();
        if (checkId == R.id.rb7 && content.length()>0) {
            tvSubmit.setEnabled(true);
            checkCause = content;
        } else {
            checkCause = "";
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // Expects the extra "origin-commission-…", for example "50-70-1250.0", which shows 50% old
        // and 70% current. A null extra or fewer than two parts throws, and the catch then shows
        // the defaults 70% and 50%.
        String intentType = getIntent().getStringExtra("intent_type");
        try {
            String[] split = intentType.split("-");
            tvFcOld.setText(split[0]+"%");
            tvFc.setText(split[1]+"%");
        } catch (Exception e) {
            e.printStackTrace();
            tvFc.setText("70%");
            tvFcOld.setText("50%");
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Sends the chosen or typed reason. The success toast is shown and the screen closes only
        // when the request succeeds.
        ApiUtil.returnMargin2(checkCause).enqueue(new BSaveCallBack<BaseBean<String>>() {

            @Override
            public void onSuccessful(BaseBean<String> bean) {
               showSuccessIconToast("申请已提交");
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
