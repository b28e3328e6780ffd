/*
 * Provides one tab's page: a full-size RecyclerView listing leave requests of a single list type
 * that it fetches from the server. The constructor builds the list and its adapter over the shared
 * data list. refresh clears the rows and calls getList, which replaces the adapter data with the
 * server result. Tapping a row opens SpringLeaveDetailActivity with that row's id.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.takeleave.bean.SpringLeaveBean;

import java.util.ArrayList;
import java.util.List;

public class SpringLeaveListView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final Context context;
    private BaseQuickAdapter<SpringLeaveBean, BaseViewHolder> adapter;
    List<SpringLeaveBean> data;

    /**
     * This is the list type sent to getSpringLeaveList; the history screen passes 1 for pending
     * and 2 for history. It is not the pager index.
     */
    private int position;

    public SpringLeaveListView(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;

        FrameLayout.LayoutParams layoutParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        recyclerView = new RecyclerView(this.context);
        recyclerView.setLayoutParams(layoutParam);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        addView(recyclerView, layoutParam);

        // The adapter is built on this same list, so it must exist before initAdapter runs.
        data = new ArrayList<>();
        initAdapter();
    }


    private void initAdapter() {

        adapter = new BaseQuickAdapter<SpringLeaveBean, BaseViewHolder>(R.layout.item_rv_leave, data) {
            @Override
            protected void convert(BaseViewHolder helper, SpringLeaveBean item) {
                // The status codes map to the same texts and colours as on the detail screen; any
                // value outside 1 to 5 leaves the text empty and the colour at 0.
                int statu = item.getStatus();
                int statuColor = 0;
                String statusText = "";
                switch (statu) {
                    case 1:
                        //待审批
                        statuColor = R.color.color_orange;
                        statusText = "待审批";
                        break;
                    case 2:
                        //已撤销
                        statuColor = R.color.color_black_ff666666;
                        statusText = "已撤销";
                        break;
                    case 3:
                        //审批拒绝
                        statuColor = R.color.color_dialog_red;
                        statusText = "审批拒绝";
                        break;
                    case 4:
                        //审批通过
                        statuColor = R.color.colorAccent;
                        statusText = "审批通过";
                        break;
                    case 5:
                        //已过期
                        statuColor = R.color.color_cccccc;
                        statusText = "已过期";
                        break;
                    default:
                        break;
                }
                // Unlike the detail screen, the row text leaves out the reason line.
                String detailText = "雇主: " + item.getEmployerName() + "\n" + "调休时长: " + item.getDayNum() + "天\n" + "调休时间: " + item.getBeginDate().replace("-", ".") + "-" + item.getEndDate().replace("-", ".");

                helper.setText(R.id.title, item.getEmployeeName() + "的春节调休申请")
                        .setText(R.id.time, item.getUpdateTime())
                        .setText(R.id.content, detailText)
                        .setText(R.id.status, statusText)
                        .setTextColor(R.id.status, getResources().getColor(statuColor));
            }
        };

        // The lambda's adapter and position parameters hide the fields, so the field adapter is
        // reached as this.adapter, and position here is the tapped row index.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, SpringLeaveDetailActivity.class);
            // The row id is sent under "intent_type", the key that SpringLeaveDetailActivity reads
            // in initData.
            intent.putExtra("intent_type", this.adapter.getItem(position).getId());
            context.startActivity(intent);
        });

        adapter.bindToRecyclerView(recyclerView);
        // The empty-state layout is shown while the adapter holds no rows, which includes the time
        // between a refresh clearing the rows and the reply arriving.
        adapter.setEmptyView(R.layout.view_empty_default, this);

    }

    public void refresh() {
        // Old rows are cleared before the request so that stale items are not shown while it runs;
        // an already empty list skips the redundant notify.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getList();
    }

    private void getList() {
        ApiUtil.getSpringLeaveList(position).enqueue(new BSaveCallBack<BaseBean<List<SpringLeaveBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<SpringLeaveBean>> data) {
                // This replaces the whole list with the server result. Because there is no paging,
                // each call returns the full list for this type.
                adapter.setNewData(data.getresult());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
