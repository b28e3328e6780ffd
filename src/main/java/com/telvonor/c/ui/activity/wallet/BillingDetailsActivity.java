/*
 * Shows the detail of one wallet transaction. The WalletDetailsInfo passed under the "bean" extra
 * gives the id and trade type for a server request. Its result is stored in info and drawn by
 * setUI as a coloured amount, a title and a list of label/value rows. setUI writes into mList and
 * mAdapter, so initAdapter must already have run when a response arrives.
 */
package com.telvonor.c.ui.activity.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.order.bean.OrderTitleInfo;
import com.telvonor.c.ui.activity.wallet.bean.BillingDetailsInfo;
import com.telvonor.c.ui.activity.wallet.bean.WalletDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailsActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rcv_info)
    RecyclerView rcvInfo;
    /**
     * Rows for the detail list, refilled by each setUI call; the adapter holds this same list
     * instance.
     */
    private List<OrderTitleInfo> mList;
    private BaseQuickAdapter<OrderTitleInfo, BaseViewHolder> mAdapter;
    /**
     * Null until the first successful response; setUI dereferences it, so it is only called from
     * that callback.
     */
    private BillingDetailsInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void initData() {
        // The key matches the one WalletDetailsActivity uses when it opens this screen; without a
        // bean there is nothing to ask for, so the screen closes at once.
        WalletDetailsInfo bean = (WalletDetailsInfo) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        loadData(bean);
    }

    private void initAdapter() {
        mList = new ArrayList<>();

        rcvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvInfo.setNestedScrollingEnabled(false);
        // Each row shows key and value; every row built in setUI passes false for both flags, so
        // the copy view is hidden and the divider is not shown.
        mAdapter = new BaseQuickAdapter<OrderTitleInfo, BaseViewHolder>(R.layout.item_two_tv, mList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTitleInfo item) {
                helper.setText(R.id.left, item.getKey())
                        .setText(R.id.right, item.getValue())
                        .setGone(R.id.copy, item.isCopy())
                        .setVisible(R.id.view, item.isDividerGone());
            }
        };
        mAdapter.bindToRecyclerView(rcvInfo);
    }

    private void setUI() {
        tvPrice.setText(info.getAmount());
        // The colour follows the sign in the amount string: "-12.00" gives cl_333, while "12.00"
        // or "+12.00" gives colorAccent.
        int cl = info.getAmount().contains("-") ? R.color.cl_333 : R.color.colorAccent;
        int textCl = getResources().getColor(cl);
        tvPrice.setTextColor(textCl);
        tvTitle.setText(info.getTradeTypeDs());
        // Clearing first keeps a second response from appending a duplicate set of rows.
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.add(new OrderTitleInfo("交易类型", info.getTradeTypeDs(), false, false));
        mList.add(new OrderTitleInfo("交易时间", info.getCreateDate(), false, false));
        mList.add(new OrderTitleInfo("流水单号", info.getOutTradeNo(), false, false));
        // The employment number row is added only when that field is non-empty, so the row count
        // varies between five and six.
        if (!TextUtils.isEmpty(info.getEmploymentOrderNo())) {
            mList.add(new OrderTitleInfo("雇佣编号", info.getEmploymentOrderNo(), false, false));
        }

        // Only trade type 56 gets the extra status row.
        if (info.getTradeType() == 56) {
            mList.add(new OrderTitleInfo("状态", info.getApplyStatus(), false, false));
        }
        mList.add(new OrderTitleInfo("备注", info.getDetailDesc(), false, false));

        mAdapter.setNewData(mList);
    }

    private void loadData(WalletDetailsInfo bean) {
        // The request is keyed by both id and trade type from the list item; nothing is done on
        // completion or failure beyond what BSaveCallBack itself does.
        ApiUtil.getBillingDetails(bean.getId(),bean.getTradeType()).enqueue(new BSaveCallBack<BaseBean<BillingDetailsInfo>>() {
            @Override
            public void onSuccessful(BaseBean<BillingDetailsInfo> baseBean) {
                info = baseBean.getresult();
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

}
