/*
 * Shows the user's level, expected salary and allowed salary range, and decides what happens when
 * the user asks to change either one. loadData fetches a TierSalaryInfo from the salary endpoint,
 * stores it in tierInfo and copies it into the views through setUI. The click handler then reads
 * the same tierInfo, with the dates setUI saved, to open the rating or salary-input screen or to
 * show an explanation dialog. Opening either screen sets isChange, which makes onResume fetch
 * again.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

public class TierSalaryActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.iv_tier)
    ImageView ivTier;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_price_update)
    TextView tvPriceUpdate;
    @BindView(R.id.tv_dj_update)
    TextView tvDjUpdate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    private TierSalaryInfo tierInfo;
    private String mRange = "0-0";
    private String resetDate;
    private String canResetDate;
    /**
     * Nothing in this class sets it back to false, so once set, every later resume reloads.
     */
    private boolean isChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tier_salary;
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
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isChange) {
            loadData();
        }
    }

    private void loadData() {
        // Replaced with an empty object before the request. A tap before the response therefore
        // reads defaults: audit status 0, adjusting not allowed, and a null level.
        tierInfo = new TierSalaryInfo();
        ApiUtil.getDesignerSalary().enqueue(new BSaveCallBack<BaseBean<TierSalaryInfo>>() {
            @Override
            public void onSuccessful(BaseBean<TierSalaryInfo> o) {
                tierInfo = o.getresult();
                // setUI runs only from onSuccessful. onComplete does nothing, so the views keep
                // their earlier content otherwise.
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUI() {
        tvPrice.setText(tierInfo.getExpectedSalary() + "");
        tvDj.setText("你的等级：" + tierInfo.getLevelValue() + "级 " + tierInfo.getLevelDesc());
        mRange = tierInfo.getExpectedSalaryScope();
        // Html.fromHtml turns the two font tags into coloured spans: a grey label, then the range
        // in green after a yuan sign.
        String price = "<font color=\"#ff666666\">薪资可填写范围：</font><font color=\"#32AB58\">¥" + mRange + "</font>";
        tvRange.setText(Html.fromHtml(price));

        // Both dates are saved for showDataTip, which needs them when the user taps later.
        resetDate = tierInfo.getExpectedSalaryDate();
        canResetDate = tierInfo.getExpectedSalaryLaterDate();
        String time = resetDate;
        try {
            String[] split = time.split("-");
            time = split[0] + "年" + split[1] + "月" + split[2] + "日";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads the tier explanation image from the URL in the response, with a bundled drawable
        // passed as the default image.
        ImageUtils.loadRadiusImage(getActivity(), ivTier, tierInfo.getGradeExplainImage(), 0, R.drawable.img_dnegjishuomingbiao);
    }

    @OnClick({R.id.tv_dj_update, R.id.tv_price_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dj_update:
                // Only role id 12 may start an upgrade. Any other role gets a toast instead.
                if (InfoSaveUtil.getRoleId(this) == 12) {
                    toUpdateRating();
                } else {
                    toast("敬请期待");
                }
                break;
            case R.id.tv_price_update:
                toSetPrice();
                break;
        }
    }

    private void toUpdateRating() {
        // Level s or S is the top level, so the method shows a dialog and stops.
        if ("s".equals(tierInfo.getLevelValue()) || "S".equals(tierInfo.getLevelValue())) {
            showIKnow("你已是最高等级，无法再进行升级");
            return;
        }
        // Audit statuses below 4 open the rating screen. Statuses of 4 and above show the
        // date-limited upgrade message.
        if (tierInfo.getAuditStatus() < 4) {
            isChange = true;
            Intent intent = new Intent(this, RatingActivity.class);
            // Joins a fixed prefix with the status. For example, status 2 gives a value ending in
            // x2-0.
            intent.putExtra("intent_type", "等级升级x" + tierInfo.getAuditStatus() + "-0");
            intent.putExtra("state", tierInfo.getAuditStatus());
            intent.putExtra("updateTime", tierInfo.getGradeLevelTime() + "");
            intent.putExtra("level", tierInfo.getLevelValue());
            intent.putExtra("createTime", tierInfo.getCreateTime());
            startActivity(intent);
        } else {
            // gradeLevelTime is passed as text and formatted as yyyy-MM-dd, so that showDataTip
            // can split it on hyphens.
            String time = DateTimeHelper.parseLongToStr(tierInfo.getGradeLevelTime() + "", "yyyy-MM-dd");
            showDataTip(time, 1);
        }
    }

    private void toSetPrice() {
        // If adjusting is not allowed, the dialog uses the saved salary date. Otherwise a reload
        // is armed and the input screen opens.
        if (!tierInfo.isIsAdjust()) {
            showDataTip(resetDate, 0);
        } else {
            isChange = true;
            forward(TierSalaryInputActivity.class, "");
        }
    }

    private void showDataTip(String time, int state) {
        // A null date is replaced with a fixed default, so that split has input.
        if (time == null) {
            time = "2019-10-1";
        }
        String content = "";
        String dateHint = canResetDate;
        // Turns each date such as 2020-3-5 into 2020年3月5日. Both splits run before either
        // assignment, so a null canResetDate leaves both dates raw, and so does a time with fewer
        // than three parts. If only canResetDate is short, time is already rewritten and dateHint
        // stays raw.
        try {
            String[] split1 = time.split("-");
            String[] split2 = dateHint.split("-");
            time = split1[0] + "年" + split1[1] + "月" + split1[2] + "日";
            dateHint = split2[0] + "年" + split2[1] + "月" + split2[2] + "日";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This default text is kept only for state 0 with an empty notAdjustDesc. State 1 always
        // uses the 30-day upgrade message, and for state 0 a non-empty notAdjustDesc from the
        // server replaces it.
        content = "你已在" + time + "调整过,\n" + dateHint + "起可再次调整;";
        if (state == 1) {
            content = "距离上次申请升级时间未满30天，下次可升级时间:" + time;
        } else {
            if (!TextUtils.isEmpty(tierInfo.getNotAdjustDesc())) {
                content = tierInfo.getNotAdjustDesc();
            }
        }
        showIKnow(content);
    }

    private void showIKnow(String tip) {
        // Builds a single-button message dialog with an empty title, null cancel text and
        // listeners that do nothing.
        new MessageDialog.Builder(this)
                .setTitle("")
                .setMessage(tip)
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }
}
