/*
 * Wallet summary screen. loadData fetches the wallet figures and setUI writes the total, the
 * unavailable balance, the amount in a second balance line and the station-fee freeze, then
 * decides whether withdrawal can be tapped. Clicks open detail, list, web and withdrawal screens.
 * Tapping withdraw sets isTx, which makes every later onResume fetch the figures again. Whether
 * the station-fee block is shown depends on the locally saved MyInfo.
 */
package com.telvonor.c.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.MyListActivity;
import com.telvonor.c.ui.activity.wallet.bean.WalletInfo;
import com.telvonor.c.ui.activity.wallet.stationfee.StationFeeActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;

public class WalletActivity extends BActivity {

    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    @BindView(R.id.tv_wallet_tx)
    TextView tvWalletTx;

    @BindView(R.id.tv_tx)
    TextView tvTx;

    @BindView(R.id.tv_wallet_no_tx)
    TextView tvWalletNoTx;

    @BindView(R.id.tv_station_fee_double)
    TextView tvStationFee;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @BindView(R.id.ll_station_fee)
    LinearLayout llStationFee;
    /**
     * Set once the withdrawal screen is opened and never cleared, so from then on each return to
     * this screen reloads the wallet.
     */
    private boolean isTx = false;
    /**
     * Null until the first response; the withdraw click checks it so a tap before loading does
     * nothing.
     */
    private WalletInfo walletInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .init();
    }

    @Override
    protected void initData() {

        // The request goes out before the MyInfo check, so a missing MyInfo only skips the
        // visibility choice and leaves the layout's default for the station-fee block.
        loadData();

        MyInfo myInfo = InfoSaveUtil.getMyInfo(this);
        if (myInfo == null) {
            return;
        }

        // The station-fee block is shown only for users whose saved info is not a cloud group.
        if (!myInfo.getIsCloudGroup()) {
            llStationFee.setVisibility(View.VISIBLE);
        } else {
            llStationFee.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        ApiUtil.getMyWallet().enqueue(new BSaveCallBack<BaseBean<WalletInfo>>() {
            @Override
            public void onSuccessful(BaseBean<WalletInfo> baseBean) {
                walletInfo = baseBean.getresult();
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUI() {
        tvWallet.setText("¥" + walletInfo.getTotalAmount());
        tvWalletTx.setText("不可用余额：¥" + walletInfo.getDisabledAmount());
        tvWalletNoTx.setText(walletInfo.getToPayMoney() + "元");

        // The button text doubles as the open/closed flag for the enabled check below: with
        // deposit closed the text differs and the button stays disabled whatever the amount. The
        // withdrawable string goes through Double.parseDouble, so "0.00" disables the button and a
        // null or non-numeric value throws.
        tvTx.setText(walletInfo.getIsCloseDeposit() == 1 ? "提现被关闭,请联系平台客服" : "提现");
        // Withdrawal is only possible with a positive balance and when it is not closed
        tvTx.setEnabled(Double.parseDouble(walletInfo.getWithdraw()) > 0 && "提现".equals(tvTx.getText().toString()));
        tvStationFee.setText("冻结" + walletInfo.getWorkstationFreezeAmount() + "元");
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right action opens the transaction list screen.
        forward(WalletDetailsActivity.class, "");
    }

    @OnClick({R.id.iv_social_security_entrance, R.id.tv_tx, R.id.tv_wallet_tx, R.id.ll_order, R.id.tv_station_fee_double, R.id.tv_station_fee_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_station_fee_desc:
                // The web screen receives the page address as its forwarded argument.
                forward(WebActivity.class, "https://company.example/static/webApp/locationFee_c.html");
                break;
            case R.id.tv_station_fee_double:
                forward(StationFeeActivity.class, "");
                break;
            case R.id.iv_social_security_entrance:
                forward(WebActivity.class, "https://www.mayishebao.com/toufang/zhanshi1?from=partner");
                break;
            case R.id.tv_wallet_tx:
                forward(MyListActivity.class, "不可用余额列表");
                break;
            case R.id.tv_tx:
                // Before the wallet response arrives there is no amount to pass, so the tap is
                // ignored.
                if (walletInfo == null) {
                    break;
                }
                // Flag set before leaving so that onResume reloads the balance after the
                // withdrawal screen returns.
                isTx = true;
                // The withdrawable amount string is handed on as the argument to the withdrawal
                // screen.
                forward(WithdrawActivity.class, walletInfo.getWithdraw());
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        // On the first resume isTx is still false, so the only load is the one made by initData.
        if (isTx) {
            loadData();
        }
        super.onResume();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
