/*
 * Shows one station-fee record passed in by the list screens as a signed amount over a four-row
 * key/value table. initView builds the empty table adapter before initData reads the intent. Only
 * after the extra is present does setUI fill the price, title and rows. If the "bean" extra is
 * missing the screen closes at once.
 */
package com.telvonor.c.ui.activity.wallet.stationfee;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.my.order.bean.OrderTitleInfo;
import com.telvonor.c.ui.activity.wallet.bean.StationList;

import java.util.ArrayList;
import java.util.List;

public class StationFeeDetailsActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rcv_info)
    RecyclerView rcvInfo;

    private StationList.ListBean info;
    private List<OrderTitleInfo> mList;
    private BaseQuickAdapter<OrderTitleInfo, BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        // Must run before initData, because setUI writes into mList and mAdapter.
        initAdapter();
    }

    @Override
    protected void initData() {
        info = (StationList.ListBean) getIntent().getSerializableExtra("bean");
        // No record to show (for example, opened without the "bean" extra), so the screen closes
        // and nothing else runs.
        if (info == null) {
            finish();
            return;
        }
        setUI();
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        rcvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvInfo.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<OrderTitleInfo, BaseViewHolder>(R.layout.item_two_tv, mList) {
            @Override
            protected void convert(BaseViewHolder holder, OrderTitleInfo info) {
                // In BaseQuickAdapter, setGone(id, false) hides the copy view and setVisible(id,
                // false) makes the divider invisible. So each row's two flags choose whether it
                // shows the copy view and the divider.
                holder.setText(R.id.left, info.getKey())
                        .setText(R.id.right, info.getValue())
                        .setGone(R.id.copy, info.isCopy())
                        .setVisible(R.id.view, info.isDividerGone());
                TextView tv = holder.getView(R.id.right);
                // Every value cell is bolded, overriding whatever style the item layout gives it.
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        };
        mAdapter.bindToRecyclerView(rcvInfo);
    }

    @SuppressLint("SetTextI18n")
    private void setUI() {
        tvPrice.setTextColor(getResources().getColor(R.color.cl_333));
        // Type 62 gets a plus sign and any other type a minus; for example type 62 with amount
        // "50" shows "+¥50", type 61 shows "-¥50".
        if (info.getType() == 62) {
            tvPrice.setText("+¥" + info.getAmount());
        } else {
            tvPrice.setText("-¥" + info.getAmount());
        }
        tvPrice.setTextSize(30);
        tvTitle.setTextSize(12);
        tvTitle.setText("工位费");
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_computer_24px_333, 0, 0, 0);
        // Clearing keeps the table at exactly four rows if setUI runs again.
        if (mList.size() > 0) mList.clear();
        // Adds the fee prefix only when the type label lacks it: a label "X" becomes "工位费X", while
        // one already containing it is left as is.
        mList.add(new OrderTitleInfo("交易类型", info.getTypeStr().contains("工位费") ? info.getTypeStr() : "工位费" + info.getTypeStr(), false, true));
        mList.add(new OrderTitleInfo("流水号", info.getOutTradeNo(), false, true));
        mList.add(new OrderTitleInfo("冻结时间", info.getTime(), false, true));
        // The last row passes false for the divider flag, so its divider is invisible, while the
        // three rows above keep theirs.
        mList.add(new OrderTitleInfo("备注", "工位费", false, false));
        mAdapter.setNewData(mList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
