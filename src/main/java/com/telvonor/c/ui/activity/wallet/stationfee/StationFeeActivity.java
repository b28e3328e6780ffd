/*
 * Shows the frozen station-fee total and its line items, filled from one request made when the
 * screen starts. initData starts the request and builds the list adapter; the callback then
 * reloads the shared list and writes the total. Tapping a row opens the details screen with that
 * row's bean. The title bar's right button opens the month-filtered list screen.
 */
package com.telvonor.c.ui.activity.wallet.stationfee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.wallet.bean.StationList;

import java.util.ArrayList;
import java.util.List;

public class StationFeeActivity extends BActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;

    /**
     * Shared between the adapter and the request callback; the callback refills this list in
     * place.
     */
    private List<StationList.ListBean> mList;
    private BaseQuickAdapter<StationList.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .init();
    }

    @Override
    protected void initData() {
        // The callback below uses mList and mAdapter, which initAdapter1 creates, so the response
        // must arrive after initAdapter1 has run.
        loadData();
        initAdapter1();
    }

    private void initAdapter1() {
        mList = new ArrayList<>();
        rcvMoney.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMoney.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<StationList.ListBean, BaseViewHolder>(R.layout.item_stationfee_details, mList) {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            protected void convert(BaseViewHolder holder, StationList.ListBean bean) {
                // Unlike the month list screen, rows here show the amount with a plain "¥  "
                // prefix and no +/- sign.
                holder.setText(R.id.tv_title, bean.getTypeStr())
                        .setText(R.id.tv_time, bean.getTime())
                        .setText(R.id.tv_status, "¥  " + bean.getAmount());
            }
        };
        mAdapter.bindToRecyclerView(rcvMoney);
        mAdapter.setEmptyView(R.layout.view_empty_default);
        ((TextView) mAdapter.getEmptyView().findViewById(R.id.tv_empty)).setText("暂无工位费冻结");
        // The tapped row's bean goes in under the key "bean", which StationFeeDetailsActivity
        // reads back; without it the details screen closes at once.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(getActivity(), StationFeeDetailsActivity.class);
            intent.putExtra("intent_type", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (StationList.ListBean) adapter.getItem(i));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void onRightClick(View view) {
        // The right title-bar action opens the month-filtered list screen.
        forward(StationFeeListActivity.class, "");
    }

    @SuppressLint("SetTextI18n")
    private void loadData() {
        ApiUtil.getStationFee()
                .enqueue(new BSaveCallBack<BaseBean<StationList>>() {
                    @Override
                    public void onSuccessful(BaseBean<StationList> bean) {
                        // Clearing first makes each response replace the rows instead of appending
                        // to them.
                        if (mList.size() > 0) {
                            mList.clear();
                        }

                        mList.addAll(bean.getresult().getList());
                        mAdapter.setNewData(mList);
                        // String concatenation turns the frozen amount into text whatever its
                        // type.
                        tvPrice.setText("" + bean.getresult().getFreezingAmount());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_fee;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
