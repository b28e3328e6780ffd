/*
 * Shows the user's deposit and commission share, lets them pay any deposit still owed, and lets
 * them ask for the deposit back. initData sets up the static views, then loadData fetches data
 * from one of two endpoints chosen by isCloud. The cloud response goes through setUI, which stores
 * the amounts and flags, and then through setTopView, which shows or hides the action views by the
 * response type. onViewClicked reads those stored fields, so its results depend on a load having
 * succeeded. isToPay is set before opening the payment or refund screen, and once it is set,
 * onResume reloads the data on each return.
 */
package com.telvonor.c.ui.activity.security;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.NumberProgressBar;
import com.telvonor.base.widget.dialog.MakerShareDialog;
import com.telvonor.base.widget.dialog.MarginDescDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.RenewalDescDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.security.bean.EquityData;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.Map;

public class EquityCenterActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.pb_progress)
    NumberProgressBar pbProgress;
    @BindView(R.id.pb_progress2)
    ProgressBar pbProgress2;
    @BindView(R.id.fr_un_line)
    FrameLayout frUnLine;
    /**
     * The commission percentage as text. Either load path fills it, and it becomes the second part
     * of the extra passed to the refund screen.
     */
    private String commission;
    @BindView(R.id.tb1)
    TextView tb1;
    @BindView(R.id.tb2)
    TextView tb2;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_dj_time)
    TextView tvDjTime;
    @BindView(R.id.tv_dj_cause)
    TextView tvDjCause;
    @BindView(R.id.ll_dj)
    LinearLayout llDj;
    @BindView(R.id.tv_th)
    TextView tvTh;
    @BindView(R.id.tv_jn)
    TextView tvJn;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_bzj)
    ImageView ivBzj;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    @BindView(R.id.tv_un_bl)
    TextView tvUnBl;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;

    /**
     * Filled only by setUI. It becomes the first part of the refund screen's extra.
     */
    private String originCommission;

    private boolean isCloud = false;
    /**
     * The total deposit required. It stays 1800 until setUI replaces it with the server total, and
     * it is used to work out the amount still owed.
     */
    private double priceAll = 1800;
    /**
     * The deposit already paid. Payment and top-up amounts are derived from priceAll minus this
     * value.
     */
    private double priceMine = 0;
    /**
     * Once true, every onResume reloads the data, so the page shows the result of a payment or
     * refund made on another screen.
     */
    private boolean isToPay = false;
    /**
     * Set from canReturnDeposit == 1. It decides whether the return button opens the refund screen
     * or an explanation dialog.
     */
    private boolean isReturnMoney = false;
    private boolean hasComplaint = false;
    /**
     * The server remark. When it is non-empty, showNoReturn shows it in place of its built-in
     * message.
     */
    private String unReturnStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_center;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        if (InfoSaveUtil.getMyInfo(getActivity()).getIsCloudGroup()) {
            isCloud = true;
        } else {
            isCloud = true;
        }
        // The frame is hidden in cloud mode, whose data comes from the EquityData endpoint.
        frUnLine.setVisibility(isCloud ? View.GONE : View.VISIBLE);
        // The original total appears struck through beside the current price.
        tvOrderPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The deposit image is chosen by the user's role id. The local drawable is used as the
        // placeholder.
        String url = "https://cdn.example/app/role/image/deposit_" + InfoSaveUtil.getRoleId(this) + ".png";
        ImageUtils.loadRadiusImage(this, ivBzj, url, 0, R.drawable.img_baozhengjin);
        loadData();
    }

    private void loadData() {
        if (isCloud) {
            // Cloud path. The EquityData result drives every field and view through setUI.
            ApiUtil.getComminssion2().enqueue(new BSaveCallBack<BaseBean<EquityData>>() {
                @Override
                public void onSuccessful(BaseBean<EquityData> bean) {
                    setUI(bean.getresult());
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Other path. It only reads a commission value from a string map and shows it on both
            // progress bars.
            pbProgress2.setEnabled(false);
            ApiUtil.getComminssion().enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {

                @Override
                public void onSuccessful(BaseBean<Map<String, String>> bean) {
                    // Falls back to "50" when the key is missing. Integer.parseInt accepts only
                    // whole numbers, so a value such as "62.5" would throw here.
                    commission = bean.getresult().get("commission") == null ? "50" : bean.getresult().get("commission");
                    tvUnBl.setText(commission + "%");

                    pbProgress.setProgress(Integer.parseInt(commission));
                    pbProgress2.setProgress(Integer.parseInt(commission));


                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void setUI(EquityData data) {
        // Concatenating with "" turns the numeric fields into text, for display and for the refund
        // extra.
        originCommission = data.getOriginCommission() + "";
        commission = data.getCommission() + "";
        // The total arrives as a string and is parsed, while the amount already paid arrives as a
        // double.
        priceAll = Double.parseDouble(data.getTotalDepositFeeDouble());
        priceMine = data.getNowDepositFeeDouble();
        tb1.setText(commission + "%");
        // Shows the completed renewal count out of a fixed 27, for example "已完成 5/27".
        tb2.setText("已完成 " + data.getOrderRenewNum() + "/27");
        // The cast truncates, so 1234.56 is shown as "1234".
        tvPay.setText((int) priceMine + "");
        // The label depends only on whether any deposit has been paid. A value of 0 shows the
        // "needs payment" text.
        if (priceMine > 0) {
            tvMargin.setText("已缴纳保证金");
        } else {
            tvMargin.setText("需缴纳保证金");
        }
        hasComplaint = data.isComplaint();
        isReturnMoney = data.getCanReturnDeposit() == 1;
        unReturnStr = data.getRemark();
        setTopView(data);
    }

    private void setTopView(EquityData data) {
        // Every optional view is hidden first, so a reload never leaves views from the previous
        // type visible. A type outside 0–5 leaves all of them hidden.
        llDj.setVisibility(View.GONE);
        tvNeedPay.setVisibility(View.GONE);
        llClick.setVisibility(View.GONE);
        tvDjCause.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvOrderPrice.setVisibility(View.GONE);
        switch (data.getType()) {
            // Top-up case. With priceAll 1800 and priceMine 500, the hint reads "（需补缴:¥1300.0）",
            // because double concatenation keeps the ".0".
            case 0: //需要补款
                ivIcon.setVisibility(View.VISIBLE);
                tvOrderPrice.setVisibility(View.VISIBLE);
                llDj.setVisibility(View.GONE);
                llClick.setVisibility(View.VISIBLE);
                tvTh.setVisibility(View.VISIBLE);
                tvJn.setText("补缴");
                tvOrderPrice.setText("¥" + Double.parseDouble(data.getOriginTotalDepositAmount()));
                tvJn.setVisibility(View.VISIBLE);
                tvNeedPay.setVisibility(View.VISIBLE);
                tvNeedPay.setText("（需补缴:¥"+(priceAll-priceMine)+"）");
                break;
            // Refund-only case. The return button is shown and the pay button is hidden.
            case 1: //可以退款
                tvTh.setVisibility(View.VISIBLE);
                tvJn.setVisibility(View.GONE);
                llClick.setVisibility(View.VISIBLE);
                break;
            // A request is pending, so only the processing notice is shown and no actions are
            // offered.
            case 2:  //申请中
                llDj.setVisibility(View.VISIBLE);
                tvDjTime.setVisibility(View.VISIBLE);
                tvDjCause.setVisibility(View.GONE);
                tvDjTime.setText("已申请退回，预计2个工作日内处理");
                llClick.setVisibility(View.GONE);
                break;
            // Types 3 and 4 share the frozen layout. It shows the admin remark and the freeze
            // time, and offers no actions.
            case 3:  //已冻结
            case 4: //已冻结
                llDj.setVisibility(View.VISIBLE);
                llClick.setVisibility(View.GONE);
                tvDjCause.setVisibility(View.VISIBLE);
                tvDjCause.setText("已冻结(原因：" + data.getManageRemark() + ")");
                tvDjTime.setText("冻结时间：" + data.getFreezeDepositTime());
                break;
            case 5:
                llClick.setVisibility(View.VISIBLE);
                tvJn.setVisibility(View.VISIBLE);
                // Shows the original total, parsed to a double, as the struck-through price.
                tvOrderPrice.setText("¥" + Double.parseDouble(data.getOriginTotalDepositAmount() + ""));
                // Overwrites the truncated paid amount from setUI with the full total, for example
                // "1800.0".
                tvPay.setText(priceAll + "");
                ivIcon.setVisibility(View.VISIBLE);
                tvOrderPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The binding class attaches this handler to all six ids, with debouncing, so rapid taps
     * trigger it only once.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.tv_margin, R.id.tv_th, R.id.tv_jn, R.id.ll_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                InfoSaveUtil.getMyInfo(this).getIsCloudGroup();
                new MakerShareDialog.Builder(this)
                        .setMessage("什么是创客分成\n" +
                                "创客分成是求职者在乐工平台上被雇佣并发薪后实际到账的分成比例；分为销售单创客分成和基础创客分成。求职者实际所得=雇佣单发薪金额 × 创客分成\n\n"
                                + "销售单创客分成\n"
                                + "定义：由销售促成并且被认领的雇佣单的创客分成。\n"
                                + "比例：同一雇佣编号的销售单前4个月的创客分成分别为：50%、60%、60%、60%；第五个月开始按照基础创客分成进行计算。\n\n"
                                + "基础创客分成\n"
                                + "定义：非销售促成且未被认领的雇佣单的创客分成\n"
                                + "比例：70%\n")
                        .show();
                break;
            case R.id.ll2:
                new RenewalDescDialog.Builder(this).show();
                break;
            case R.id.ll_tip:
                forward(WebActivity.class,"https://w.url.cn/s/ANZJk2E");
                break;
            case R.id.tv_th:
                showReturn();
                break;
            case R.id.tv_jn:
                // Payment is allowed only when workable is 1. The owed amount is truncated, so
                // 1800 - 500.5 = 1299.5 is sent as "1299".
                if (InfoSaveUtil.getMyInfo(this).getWorkable() == 1) {
                    isToPay = true;
                    int price = (int) (priceAll-priceMine);
                    forward(PayMarginActivity.class,price+"");
                } else {
                    // Otherwise the user is prompted, and confirming closes this screen.
                    new MessageDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage(R.string.toast_can_find_job)
                            .setConfirm("去完善")
                            .setCancel("暂不")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    finish();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_margin:
                // The description dialog's listener opens the deposit rules page in the web
                // screen.
                new MarginDescDialog.Builder(this)
                        .setListener(dialog -> forward(WebActivity.class,"https://app.example/static/webApp/serveRule.html?type=deposit"))
                        .show();
                break;
        }
    }

    private void showReturn() {
        if (isReturnMoney) {
            isToPay = true;
            // The extra has the form "origin-commission-paid×100". For origin 50, commission 70
            // and priceMine 12.5 it is "50-70-1250.0". The refund screen splits it on "-" and
            // reads only the first two parts.
            forward(MarginRefundActivity.class, originCommission + "-" + commission + "-" + priceMine * 100);
        } else {
            showNoReturn();
        }
    }

    /**
     * Requests the deposit return directly, then reloads the page data when it succeeds.
     */
    private void canReturn() {
        ApiUtil.returnMargin().enqueue(new BSaveCallBack<BaseBean<String>>() {

            @Override
            public void onSuccessful(BaseBean<String> bean) {
                toast("保证金已退还");
                loadData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showNoReturn() {
        // A complaint gets its own message. Any other blocked case gets the unfinished-employment
        // text, and a non-empty server remark replaces both.
        String message = hasComplaint ? "您当前存在投诉，暂无法退还保证金，如有疑问请联系平台客服。" :
                "由于你目前有未结束的雇佣周期或者雇佣结束未满30天，不可申请退还；";
        new MessageDialog.Builder(this)
                .setTitle("提醒")
                .setMessage(TextUtils.isEmpty(unReturnStr) ? message : unReturnStr)
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        // Reloads before the super call whenever a payment or refund screen has been opened from
        // here.
        if (isToPay) {
            loadData();
        }
        super.onResume();
    }
}
