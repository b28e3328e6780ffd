/*
 * Shows the result of a withdrawal. It reads a string extra and splits it at the first hyphen into
 * an amount, shown with a currency sign, and a details line; tapping submit closes the screen.
 */
package com.telvonor.c.ui.activity.wallet;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;

public class WithdrawResultActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_result;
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
        String s = getIntent().getStringExtra("intent_type");
        // Without a hyphen, both labels keep their layout text.
        if (!s.contains("-"))
            return;
        // A limit of 2 keeps any later hyphens in the details, so "12.5-a-b" gives "12.5" and
        // "a-b".
        String[] split = s.split("-", 2);
        tvPrice.setText("¥" + split[0]);
        tvInfo.setText(split[1] + "");
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        finish();
    }
}
