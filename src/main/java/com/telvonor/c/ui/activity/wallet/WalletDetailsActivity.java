/*
 * Lists wallet transactions for one month. initData shows the current month in the header, builds
 * the adapter and loads with no month given. Picking a month in the year/month picker reloads with
 * a "yyyy-MM" string. Each response replaces the list and sets the income/expense header from the
 * first item. Tapping a row passes that item to BillingDetailsActivity under "bean".
 */
package com.telvonor.c.ui.activity.wallet;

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
import com.telvonor.c.ui.activity.wallet.bean.WalletDetailsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WalletDetailsActivity extends BActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_two_price)
    TextView tvTwoPrice;
    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    private List<WalletDetailsInfo> mList;
    private BaseQuickAdapter<WalletDetailsInfo, BaseViewHolder> mAdapter;
    /**
     * Kept as a field because the custom layout's button lambdas call it after build; a new picker
     * is built each time showTimeSelectPop runs.
     */
    TimePickerView tpView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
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
        // The header starts at the current month while the first request passes no month, leaving
        // the period to the server.
        tvTime.setText(DateTimeHelper.getCurrentMonth());
        // The adapter must exist before getList, since its callback writes into mList and
        // mAdapter.
        initAdapter1();
        getList(null);
    }

    private void initAdapter1() {
        mList = new ArrayList<>();

        rcvMoney.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMoney.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<WalletDetailsInfo, BaseViewHolder>(R.layout.item_wallet_details, mList) {
            @Override
            protected void convert(BaseViewHolder helper, WalletDetailsInfo item) {
                // Same sign rule as the detail screen: an amount string containing "-" is drawn in
                // cl_333, any other in colorAccent.
                int cl = item.getAmount().contains("-") ? R.color.cl_333 : R.color.colorAccent;
                int textCl = getResources().getColor(cl);
                helper.setText(R.id.tv_title, item.getTradeTypeDs())
                        .setText(R.id.tv_time, item.getCreateDate())
                        .setText(R.id.tv_price, item.getAmount())
                        .setTextColor(R.id.tv_price, textCl)
                        .setText(R.id.tv_status, item.getDetailDesc());
            }
        };
        mAdapter.bindToRecyclerView(rcvMoney);
        // Shown by the adapter whenever the list it holds is empty, such as after a month with no
        // transactions.
        mAdapter.setEmptyView(R.layout.view_empty_default);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(getActivity(), BillingDetailsActivity.class);
            intent.putExtra("intent_type", "WalletDetailsActivity");
            Bundle bundle = new Bundle();
            // The item goes under "bean", which BillingDetailsActivity needs; without it that
            // screen closes immediately.
            bundle.putSerializable("bean", (WalletDetailsInfo) adapter.getItem(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }
    private void getList(String time) {
        ApiUtil.getWalletDetails(time).enqueue(new BSaveCallBack<BaseBean<List<WalletDetailsInfo>>>() {
            @Override
            public void onSuccessful(BaseBean<List<WalletDetailsInfo>> baseBean) {
                // The old month's rows are dropped before the new ones are added, so switching
                // months never mixes lists.
                if (mList.size() > 0) {
                    mList.clear();
                }
                mList.addAll(baseBean.getresult());
                mAdapter.setNewData(mList);

                // The totals are read from the first item's income and expense fields, not summed
                // across the list; an empty month shows "收入 ¥0" and "支出 ¥0".
                String income = "0";
                String expense = "0";
                if (mList.size() > 0) {
                    income = mList.get(0).getIncome();
                    expense = mList.get(0).getExpense();
                }
                tvTwoPrice.setText("收入 ¥" + income + "\n支出 ¥" + expense);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        showTimeSelectPop();
    }

    /**
     * Overridden with an empty body, so the title bar's right action does nothing on this screen.
     */
    @Override
    public void onRightClick(View view) {
    }

    private void showTimeSelectPop() {

        Calendar currentDate = Calendar.getInstance();
        // The earliest selectable month is fixed; the latest is the current moment, so future
        // months cannot be picked.
        Calendar startDate = DateTimeHelper.strToCalendar("2019-10-01");

        //时间选择器
        tpView = new TimePickerBuilder(this, (date, v) -> {
            // The picked date becomes "yyyy-MM" for the request, while the header shows it as
            // yyyy年MM月 by turning the dash into 年 and appending 月.
            String time = new SimpleDateFormat("yyyy-MM").format(date);
            tvTime.setText(time.replace("-", "年") + "月");
            getList(time);
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, currentDate)
                .setLabel("", "", "", null, null, null)
                .setTitleSize(16) //标题文字大小
                .setLineSpacingMultiplier(3.0f)
                .setTextColorCenter(getResources().getColor(R.color.cl_333))
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                    final TextView tv_title = v.findViewById(R.id.tv_title);
                    tv_title.setText("选择时间");
                    // The custom layout replaces the library's own buttons: finish calls
                    // returnData, which runs the select callback above, and then closes the
                    // picker.
                    tv_finish.setOnClickListener(v1 -> {
                        tpView.returnData();
                        tpView.dismiss();
                    });
                    iv_cancel.setOnClickListener(v12 -> tpView.dismiss());
                })
                .setRangDate(startDate, currentDate)
                .isCenterLabel(false)
                .setDividerColor(0xFFE6E6E6)
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(16)
                .isDialog(true)
                .build();

        //集成到对话框
        setViewToDialog(tpView);
        // The picker is attached to a dialog before showing, which matches the isDialog(true)
        // setting in the builder.
        tpView.show();
    }

}
