/*
 * Shows one paged list of leave and clock-in patch requests in a RecyclerView that fills this
 * FrameLayout. The constructor builds the list and its adapter but loads nothing. refresh() starts
 * again at page 1 and replaces the rows, and the adapter's load-more callback appends later pages.
 * Both requests go through getList. Its response reaches setData, which advances mPage and tells
 * the adapter whether more pages remain. Tapping a row opens a detail screen chosen by the
 * request's type string.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.base.utils.Constants;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplaceDetailsActivity;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假/补卡申请列表
 */
public class LeaveListView extends FrameLayout {


    private final Context context;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<LeaveBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter when it is built; after that, rows change only through
     * the adapter's own data methods.
     */
    List<LeaveBean> data;
    /**
     * Sent with every page request as the first argument of getLeaveList2, together with mPage; it
     * is fixed for the life of this view.
     */
    private int position;
    /**
     * Page to request next: starts at 1, grows by one after each successful response, and goes
     * back to 1 on refresh.
     */
    private int mPage = 1;

    public LeaveListView(Context context, int position) {
        super(context);

        this.context = context;
        this.position = position;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        recyclerView = new RecyclerView(this.context);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        addView(recyclerView, layoutParams);
        data = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<LeaveBean, BaseViewHolder>(R.layout.item_rv_leave, data) {
            @Override
            protected void convert(BaseViewHolder helper, LeaveBean item) {
                String state;
                int color = 0;
                // Reset before the status switch because row views are reused, so a row shown
                // earlier with the price label must not keep it visible.
                helper.setVisible(R.id.tv_price, false);
                // Status codes 1 to 5 each map to a label and a colour resource; any other code
                // gets an empty label and colour 0.
                switch (item.getStatus()) {
                    case 1:
                        state = "待审批";
                        color = R.color.color_orange;
                        break;
                    case 2:
                        state = "已撤销";
                        color = R.color.color_black_ff666666;
                        break;
                    case 3:
                        state = "审批拒绝";
                        color = R.color.color_dialog_red;
                        break;
                    case 4:
                        state = "审批通过";
                        color = R.color.colorAccent;
                        // The price label is hidden by default and only shown for approved rows:
                        // an approved leave request with isDeductSalary 0 shows it, and an
                        // approved patch request hides it.
                        if ("1".equals(item.getType())) {
                            helper.setVisible(R.id.tv_price, item.getIsDeductSalary() == 0 ? true : false);
                        } else {
                            helper.setVisible(R.id.tv_price, false);
                        }

                        break;
                    case 5:
                        state = "已过期";
                        color = R.color.color_cccccc;
                        break;
                    default:
                        state = "";
                }

                // Type "1" is a leave request and type "2" a patch request; rows of any other type
                // get no text set here. Dates have their dashes turned into dots, so yyyy-MM-dd
                // shows as yyyy.MM.dd, followed directly by the getBeginNoon or getEndNoon text.
                if ("1".equals(item.getType())) {
                    String content = "雇主: " + item.getEmployerName() + "\n请假时长: " + item.getDayNum() + "天\n请假时间: " +
                            item.getBeginDate().replace("-", ".") + item.getBeginNoon() + "-" +
                            item.getEndDate().replace("-", ".") + item.getEndNoon();
                    helper.setText(R.id.title, item.getEmployeeName() + "的请假申请").setText(R.id.time, item.getUpdateTime())
                            .setText(R.id.content, content).setText(R.id.status, state)
                            .setTextColor(R.id.status, getResources().getColor(color));
                } else if ("2".equals(item.getType())) {
                    String content = "雇主: " + item.getEmployerName() + "\n补卡时间: " + item.getPatchDate() + item.getPatchType() + "\n补卡理由：" + item.getReason();
                    helper.setText(R.id.title, item.getEmployeeName() + "的补卡申请").setText(R.id.time, item.getUpdateTime())
                            .setText(R.id.content, content).setText(R.id.status, state)
                            .setTextColor(R.id.status, getResources().getColor(color));
                }
            }
        };
        // The lambda's own adapter parameter shadows the field, hence this.adapter below; inside a
        // lambda, this is the LeaveListView.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The patch-detail screen is the default, and type "1" switches to the leave-detail
            // screen.
            Intent intent = new Intent(context, ReplaceDetailsActivity.class);
            LeaveBean item = this.adapter.getItem(position);
            if ("1".equals(item.getType())) {
                intent = new Intent(context, LeaveDetailActivity.class);
            } else if ("2".equals(item.getType())) {
                intent = new Intent(context, ReplaceDetailsActivity.class);
            }
            // The id travels under the key intent_type, and the whole bean travels serialized
            // under the key bean.
            intent.putExtra("intent_type", item.getId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        // Load-more passes type 0, meaning append; refresh passes 1, meaning replace.
        adapter.setOnLoadMoreListener(() -> getList(0));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty_default, this);
    }


    /**
     * A type of 0 appends a page and any other value replaces the rows. Each call gets its own
     * callback, so mLoaded only records whether this one request succeeded. A load-more request
     * that completes without success marks load-more as failed.
     */
    private void getList(int type) {
        ApiUtil.getLeaveList2(position, mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<LeaveBean>>>() {
            private boolean mLoaded;

            @Override
            public void onSuccessful(BaseBean<CommonList<LeaveBean>> response) {
                mLoaded = true;
                setData(type, response.getresult());
            }

            @Override
            public void onComplete() {
                if (type == 0 && !mLoaded) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Advances mPage before the result is used, so the next request asks for the following page. A
     * null list appends nothing on load-more but is passed to setNewData on refresh. Paging ends
     * when the server flags the last page or the page holds fewer than Constants.PAGE_SIZE items,
     * so a full last page that is not flagged still allows one more request.
     */
    private void setData(int type, CommonList<LeaveBean> result) {
        mPage++;

        // Shadows the data field; this holds only the page just received.
        List<LeaveBean> data = result.getList();
        if (type == 0) {
            if (data != null) {
                adapter.addData(data);
            }
        } else {
            adapter.setNewData(data);
        }
        int size = data == null ? 0 : data.size();
        if (result.isIsLastPage() || size < Constants.PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * mPage must be reset before getList, which reads it. The old rows are cleared first so they
     * are not shown while page 1 loads.
     */
    public void refresh() {
        mPage = 1;
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getList(1);
    }
}
