/*
 * Lets the user enter a salary and checks it against an allowed range fetched from the server
 * before submitting it. initData calls loadData, whose success callback stores the response in
 * tierInfo and calls setUI, which fills mRange. onChange reads mRange on every edit to enable the
 * update button and colour the range text. The server works in units 100 times the displayed ones,
 * so values are divided by 100 for display and entered values are multiplied by 100 before
 * comparing or sending. Tapping update goes through toSetPrice, which may ask for confirmation
 * before updatePrice submits the value and closes the screen.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

public class TierSalaryInputActivity extends BActivity {

    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.et_price)
    TextView etPrice;

    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_price_update)
    TextView tvPriceUpdate;

    /**
     * Until the server response arrives, onChange treats the range as 0 to 0, so only an entry of
     * "0" enables the update button and any positive entry turns the range text red.
     */
    private String mRange = "0-0";

    private int minRange;
    private int maxRange;

    private TierSalaryInfo tierInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // Assigned before the request so tierInfo is non-null while the call is pending; the
        // success callback replaces it.
        tierInfo = new TierSalaryInfo();
        ApiUtil.getDesignerSalary().enqueue(new BSaveCallBack<BaseBean<TierSalaryInfo>>() {
            @Override
            public void onSuccessful(BaseBean<TierSalaryInfo> response) {
                tierInfo = response.getresult();
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUI() {
        // mRange keeps the server scale and feeds onChange; only the displayed copy is divided by
        // 100.
        mRange = tierInfo.getExpectedSalaryScope();
        String shown = mRange;
        if (mRange.contains("-")) {
            String[] strArr = mRange.split("-");
            // Example: "30000-80000" is shown as "300-800"; integer division drops remainders, so
            // "15050-80000" shows "150-800".
            shown = Integer.parseInt(strArr[0]) / 100 + "-" + Integer.parseInt(strArr[1]) / 100;
        }
        String content = "薪资可填写范围：¥" + shown;
        tvRange.setText(content);
    }

    @OnClick({R.id.iv_clean, R.id.tv_price_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                etPrice.setText("");
                break;
            case R.id.tv_price_update:

                toSetPrice();

                break;
        }
    }

    /**
     * The entered value is scaled by 100 and compared with the stored expected salary. Example:
     * entry 250 becomes 25000; with a stored 30000 and an order in progress, the confirm dialog is
     * shown; otherwise the value is submitted at once.
     */
    private void toSetPrice() {
        // 降低薪资 && 订单进展中，需要弹窗提示
        if (Integer.parseInt(etPrice.getText().toString()) * 100 < tierInfo.getExpectedSalary() && tierInfo.isIsOrder()) {
            showIKnow("你当前有进行中的订单，降低薪资可能引起纠纷，是否确认修改。");
        } else {
            updatePrice();
        }
    }

    private void updatePrice() {
        // Converts the entered whole number back to the server scale, e.g. 500 is sent as 50000;
        // on success the screen closes.
        ApiUtil.setDesignerSalary(Integer.parseInt(etPrice.getText().toString()) * 100).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> maxTimesBeanBaseBean) {
                showSuccessIconToast("薪资已修改成功");
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showIKnow(String msg) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setCancel("取消")
                .setConfirm("修改")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Confirming leads to the same submit path as the direct case, so both
                        // routes send the same scaled value.
                        updatePrice();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    @OnTextChanged(R.id.et_price)
    void onChange(CharSequence text) {
        String etPriceStr = text.toString();
        int colorId = R.color.color_7b7b7b;
        boolean isEnabled = false;
        // Bounds are parsed from mRange on each change, so they follow whatever setUI last stored.
        if (mRange.contains("-")) {
            String[] strArr = mRange.split("-");
            maxRange = Integer.parseInt(strArr[1]);
            minRange = Integer.parseInt(strArr[0]);

            if (etPriceStr.length() > 0) {
                ivClean.setVisibility(View.VISIBLE);

                // Comparison happens on the display scale. With mRange "30000-80000": "900" turns
                // the range red and leaves update disabled; "500" enables it; "200" matches
                // neither branch, so it stays grey and disabled.
                if (Integer.parseInt(etPriceStr) > maxRange / 100) {
                    colorId = R.color.color_dialog_red;

                } else if ((Integer.parseInt(etPriceStr) <= maxRange / 100) && (Integer.parseInt(etPriceStr) >= minRange / 100)) {
                    isEnabled = true;
                }
            } else {
                ivClean.setVisibility(View.GONE);
            }
            tvPriceUpdate.setEnabled(isEnabled);
            tvRange.setTextColor(getResources().getColor(colorId));
        } else {
            // Without a "-" in the range, the only check is length: two or more characters enable
            // the update button.
            if (etPriceStr.length() >= 2) {
                tvPriceUpdate.setEnabled(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tier_input;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
