/*
 * Lists station-fee records for one month and lets the user pick another month from a year/month
 * wheel. Start-up shows the current month label, builds the adapter and loads an initial list.
 * Confirming the picker relabels the header and reloads the same shared list with a "yyyy-MM"
 * query. Tapping a row opens StationFeeDetailsActivity with that row's bean.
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
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.wallet.bean.StationList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StationFeeListActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_two_price)
    TextView tvTwoPrice;

    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;

    private List<StationList.ListBean> mList;
    private BaseQuickAdapter<StationList.ListBean, BaseViewHolder> mAdapter;
    /**
     * Kept as a field because the custom layout's button handlers, created during build, refer
     * back to the finished picker.
     */
    TimePickerView tpView;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .init();
    }

    @Override
    protected void initData() {
        // The header's first label and the first query come from two different DateTimeHelper
        // calls. After a picker selection, both come from the same "yyyy-MM" value.
        tvTime.setText(DateTimeHelper.getCurrentMonth());
        initAdapter1();
        getList(DateTimeHelper.getCurrentDay(0));
    }

    private void initAdapter1() {
        mList = new ArrayList<>();
        rcvMoney.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMoney.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<StationList.ListBean, BaseViewHolder>(R.layout.item_stationfee_details, mList) {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            protected void convert(BaseViewHolder holder, StationList.ListBean bean) {
                // Type 62 rows get "+" and every other type "-"; amount "30" shows as "+¥30" or
                // "-¥30".
                String s = bean.getType() == 62 ? "+" : "-";
                // Adds the fee prefix only when the type label lacks it, matching the details
                // screen.
                holder.setText(R.id.tv_title, bean.getTypeStr().contains("工位费") ? bean.getTypeStr() : "工位费" + bean.getTypeStr())
                        .setText(R.id.tv_time, bean.getTime())
                        .setText(R.id.tv_status, s + "¥" + bean.getAmount());
            }
        };
        mAdapter.bindToRecyclerView(rcvMoney);
        mAdapter.setEmptyView(R.layout.view_empty_default);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(getActivity(), StationFeeDetailsActivity.class);
            intent.putExtra("intent_type", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (StationList.ListBean) adapter.getItem(i));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Each successful response replaces the list contents; the callback's onComplete does nothing.
     */
    private void getList(String dataString) {
        ApiUtil.getStationFeeList(dataString)
                .enqueue(new BSaveCallBack<BaseBean<List<StationList.ListBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<StationList.ListBean>> bean) {
                        if (mList.size() > 0) {
                            mList.clear();
                        }

                        mList.addAll(bean.getresult());
                        mAdapter.setNewData(mList);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.ll_date})
    public void onViewClicked() {
        showTimeSelectPop();
    }

    /**
     * 选择年月
     */
    @SuppressLint("SimpleDateFormat")
    private void showTimeSelectPop() {
        Calendar endDate = Calendar.getInstance();
        // Selectable months run from this fixed earliest date up to the current moment in endDate.
        Calendar startDate = DateTimeHelper.strToCalendar("2019-10-01");

        tpView = new TimePickerBuilder(this, (date, v) -> {
            // Example: choosing March 2020 gives "2020-03" for the query, and the header becomes
            // "2020年03月" after "-" is replaced and "月" appended.
            String      time1 = new SimpleDateFormat("yyyy-MM").format(date);
            String s = time1.replace("-", "年") + "月";
            tvTime.setText(s);
            getList(time1);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", null, null, null)
                .setTitleSize(16)
                .setLineSpacingMultiplier(3.0f)
                .setTextColorCenter(getResources().getColor(R.color.cl_333))
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    tvTitle.setText("选择时间");
                    // tpView is only read when a button is clicked, after build has returned and
                    // assigned it.
                    tvSubmit.setOnClickListener(v3 -> {
                        tpView.returnData();
                        tpView.dismiss();
                    });
                    ivCancel.setOnClickListener(v1 -> tpView.dismiss());
                })
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)//是否只显示中间的label
                .setDividerColor(0xffe6e6e6)//设置分割线的颜色
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(16)
                .isDialog(true)
                .build();
        // Called before show, so the picker is already set up as a dialog when it appears.
        setViewToDialog(tpView);
        tpView.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stationfee_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    /**
     * The right title-bar action does nothing on this screen.
     */
    @Override
    public void onRightClick(View view) {
    }

}
