/*
 * Takes a payment whose amount comes from the launching intent. The user picks account balance,
 * Alipay or WeChat Pay from a three-row list, and on submit the screen fetches a code from the
 * server and starts the matching payment request. initView must run before initData, because
 * initData indexes the bottomData and bottomAdapter that initBottomItem builds. The list's click
 * handler and the submit chain share the chosen row (payType), the wallet balance (mAccountPrice)
 * and the amount (needPay). A balance payment closes the screen when it succeeds; for the other
 * channels the screen closes only when a TO_MARGIN broadcast arrives after submit was tapped.
 */
package com.telvonor.c.ui.activity.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.GameReportHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.WXPayOrderBean;
import com.telvonor.c.bean.local.MineBottomBean;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.wallet.bean.WalletInfo;
import com.telvonor.c.utils.AliPayUtils;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

public class PayMarginActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Withdrawable balance as text. It stays "0" until getMyWallet answers, so for any positive
     * amount the balance row is refused until then.
     */
    private String mAccountPrice = "0";
    /**
     * Index of the selected row. It starts at 1, the Alipay row.
     */
    private int payType = 1;

    private BaseQuickAdapter<MineBottomBean, BaseViewHolder> bottomAdapter;
    private List<MineBottomBean> bottomData;
    /**
     * Amount as text, read from the intent extra and compared numerically against the balance.
     */
    private String needPay;
    /**
     * Set on the first submit tap and never cleared, so a TO_MARGIN broadcast that arrives before
     * any tap is ignored.
     */
    private boolean isPay = false;

    @Override
    protected void initView() {
        initBottomItem();
        tvSubmit.setBackgroundResource(R.drawable.btn_selector);
        tvSubmit.setEnabled(true);
    }

    @Override
    protected void initData() {
        needPay = getIntent().getStringExtra("intent_type");
        // A missing or empty extra falls back to "900".
        needPay = TextUtils.isEmpty(needPay) ? "900" : needPay;
        tvPay.setText(needPay);
        // parseInt requires a whole-number string here; a value such as "12.5" throws
        // NumberFormatException, while tvPay above shows the raw text.
        tvSubmit.setText("确认支付 ¥" + Integer.parseInt(needPay));
        bottomData.get(payType).setHintIcon(true);
        bottomAdapter.setNewData(bottomData);
        getMyWallet();
        // Stays registered until onDestroy destroys the "TO_MARGIN" action.
        BroadcastManager.getInstance(getActivity()).addAction("TO_MARGIN", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isPay) {
                    finish();
                }
            }
        });
    }

    /**
     * Reports a purchase event only when InfoSaveUtil.isDy() holds. The channel label follows
     * payType (0 "account_wallet", 1 "ali", 2 "wechat", any other value "account_wallet"), while
     * the amount passed stays fixed at 900.
     */
    private void mdPay() {
        if (InfoSaveUtil.isDy()) {
            if (InfoSaveUtil.isDy())
                GameReportHelper.onEventPurchase("保证金", "保证金", "10000",
                        1, payType == 0 ? "account_wallet" : payType == 1 ? "ali" : payType == 2 ? "wechat" : "account_wallet", "¥", true, 900);
        }
    }


    private void getMyWallet() {
        ApiUtil.getMyWallet()
                .enqueue(new BSaveCallBack<BaseBean<WalletInfo>>() {
                    @Override
                    public void onSuccessful(BaseBean<WalletInfo> bean) {
                        // The withdrawable figure is the balance that the row click checks against
                        // needPay.
                        mAccountPrice = bean.getresult().getWithdraw();
                        // Only the balance row's hint changes; setNewData redraws the list and
                        // keeps the current selection marks.
                        bottomData.get(0).setHint("可用:" + mAccountPrice);
                        bottomAdapter.setNewData(bottomData);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        isPay = true;
        // Disabled before the request so that repeated taps cannot start a second payment while
        // one is in flight.
        tvSubmit.setEnabled(false);
        ApiUtil.getMarginCode().enqueue(new BSaveCallBack<BaseBean<String>>() {
            // Per-request flag. Once the code has arrived and toPay has issued the payment
            // request, this callback's onComplete leaves re-enabling the button to that request's
            // own onComplete.
            private boolean paying = false;

            @Override
            public void onSuccessful(BaseBean<String> bean) {
                toPay(bean.getresult());
                paying = true;
            }

            @Override
            public void onComplete() {
                // tvSubmit is unbound (null) once the screen is gone; the reply can come later.
                if (!paying && tvSubmit != null) {
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }

    /**
     * Picks the request by payType, with the server code as its key. Each branch re-enables submit
     * when its request completes, after first checking that the view is still bound.
     */
    private void toPay(String code) {
        if (payType == 1) {
            ApiUtil.getAliPayInfo(code).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> bean) {
                    // The server's result string is passed unchanged to the Alipay order flow.
                    toAliPay(bean.getresult());
                }

                @Override
                public void onComplete() {
                    if (tvSubmit != null) tvSubmit.setEnabled(true);
                }
            });
        } else if (payType == 2) {
            ApiUtil.getWxPayInfo(code).enqueue(new BSaveCallBack<BaseBean<WXPayOrderBean>>() {
                @Override
                public void onSuccessful(BaseBean<WXPayOrderBean> bean) {
                    WXPayOrderBean result = bean.result;
                    // All signing fields come from the server reply; the client only copies them
                    // into the WeChat builder.
                    toWXPay(result);
                }

                @Override
                public void onComplete() {
                    if (tvSubmit != null) tvSubmit.setEnabled(true);
                }
            });
        } else if (payType == 0) {
            // A balance payment also sends the stored user's id.
            ApiUtil.payBalance(code, InfoSaveUtil.getMyInfo(PayMarginActivity.this).getUserId()).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> bean) {
                    toast("余额支付成功");

                    // Lets listeners of "update_personal_data" refresh before this screen closes.
                    BroadcastManager.getInstance(PayMarginActivity.this).sendBroadcast("update_personal_data");
                    finish();

                }

                @Override
                public void onComplete() {
                    if (tvSubmit != null) tvSubmit.setEnabled(true);
                }
            });
        }
    }

    private void toAliPay(String orderInfo) {
        new AliPayUtils.AliPayBuilder().build().toAliPay(PayMarginActivity.this, orderInfo);
    }

    private void toWXPay(WXPayOrderBean bean) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(bean.getAppid())
                .setPartnerId(bean.getPartnerid())
                .setPrepayId(bean.getPrepayid())
                .setPackageValue(bean.getPackageX())
                .setNonceStr(bean.getNoncestr())
                .setTimeStamp(bean.getTimestamp())
                .setSign(bean.getSign())
                .build()
                .toWXPayNotSign(PayMarginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initBottomItem() {
        bottomData = new ArrayList<>();
        // Nested scrolling is off so the list moves with its parent instead of scrolling on its
        // own.
        rvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPay.setNestedScrollingEnabled(false);
        bottomAdapter = new BaseQuickAdapter<MineBottomBean, BaseViewHolder>(R.layout.item_pay_c) {
            @Override
            protected void convert(BaseViewHolder helper, MineBottomBean item) {
                helper.setText(R.id.tv_left, item.getTitle());
                helper.setText(R.id.tv_hint, item.getHint());
                helper.setImageResource(R.id.iv_left, item.getLeftIcon());
                // The radio icon reflects isHintIcon, which is the only selection state; the
                // adapter keeps no separate selected index.
                helper.setImageDrawable(R.id.iv_hint, item.isHintIcon() ?
                        getResources().getDrawable(R.drawable.icon_radiobutton_selected) :
                        getResources().getDrawable(R.drawable.icon_radiobutton_unselected));
            }
        };
        bottomAdapter.bindToRecyclerView(rvPay);
        // The third lambda argument is the clicked position. Its name, payType, hides the field,
        // so this.payType below is what writes the field.
        bottomAdapter.setOnItemClickListener((adapter, view, payType) -> {
            // Example: with balance "0" and needPay "900", 0 < 900, so the toast shows and neither
            // the marks nor payType change. Both strings must parse as numbers, or parseDouble
            // throws.
            if (payType == 0 && Double.parseDouble(mAccountPrice) < Double.parseDouble(needPay)) {
                toast("余额不足，请选择其他方式");
                return;
            }
            // Every mark is cleared before one is set, so exactly one row is marked after an
            // accepted click.
            for (int i = 0; i < bottomData.size(); i++) {
                bottomData.get(i).setHintIcon(false);
            }
            bottomData.get(payType).setHintIcon(true);
            bottomAdapter.notifyDataSetChanged();
            this.payType = payType;
        });
        if (bottomData != null) {
            bottomData.clear();
        }
        // The order of the rows fixes what payType means (0 balance, 1 Alipay, 2 WeChat), and
        // toPay and mdPay depend on it. The balance hint is a placeholder until the wallet loads,
        // and the Alipay row starts marked to match the default payType.
        bottomData.add(new MineBottomBean("账户余额", R.drawable.icon_wode_wallet, "(可用:¥0)", false));
        bottomData.add(new MineBottomBean("支付宝支付", R.drawable.icon_24px_alipay_circle_fill, "", true));
        bottomData.add(new MineBottomBean("微信支付", R.drawable.icon_24px_wechat_fill, "", false));
        bottomAdapter.setNewData(bottomData);
    }

    @Override
    protected void onDestroy() {
        try {
            // An IllegalArgumentException from removing the action is only logged, so
            // super.onDestroy still runs.
            BroadcastManager.getInstance(getActivity()).destroy("TO_MARGIN");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_margin;
    }

    @Override
    protected int getTitleId() {
        // Id of the TitleBar view in that layout, returned to the BActivity base.
        return R.id.tb_title;
    }
}
