/*
 * Shows the user's complaint records as a paged list with pull-to-refresh and load-more. A refresh
 * resets the page to 1 and requests with type 1, which replaces the adapter data. A load-more
 * requests with type 0, which appends to the data. setData advances mPage after each successful
 * page, so the next load-more asks for the following page. A tap on the fl_kf view starts a phone
 * call.
 */
package com.telvonor.c.ui.activity.work;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.ComplaintBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作中心——投诉通知
 * 投诉信息
 */
public class ComplaintInfoActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;


    private BaseQuickAdapter<ComplaintBean, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter when it is built; the adapter then owns changes to it.
     */
    private List<ComplaintBean> list;
    /**
     * Next page to request, counting from 1; loadData resets it and setData advances it.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_info;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        initAdapter();
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // The spinner is turned on by hand for the first load; onComplete turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        mPage = 1;
        // Load-more is switched off while the first page reloads, so an append cannot run against
        // the page counter that was just reset.
        mAdapter.setEnableLoadMore(false);
        getList(1);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.fl_kf})
    public void onViewClicked() {
        AndroidUtil.startCall("000-00000000", getActivity());
    }

    private void initAdapter() {
        list = new ArrayList<>();
        rvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommonList.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<ComplaintBean, BaseViewHolder>(R.layout.item_complaint, list) {
            @Override
            protected void convert(BaseViewHolder helper, ComplaintBean item) {
                // The punishment block appears only when the list has entries, and only the first
                // entry is shown.
                if (item.getPunish() != null && item.getPunish().size() > 0) {
                    helper.getView(R.id.ll_cl).setVisibility(View.VISIBLE);
                    ComplaintBean.PunishBean bean = item.getPunish().get(0);
                    // When days is positive, the punishment text and its bracketed time interval
                    // are filled in. Otherwise only the time view is hidden.
                    if (bean.getDays() > 0) {
                        helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_context5, bean.getPunishStr());
                        helper.setText(R.id.tv_time,
                                "(" + bean.getTimeInterval() + ")");
                    } else {
                        helper.getView(R.id.tv_time).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ll_cl).setVisibility(View.GONE);
                    helper.getView(R.id.tv_time).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_context1, item.getReason())
                        .setText(R.id.tv_context2, item.getExplains())
                        .setText(R.id.tv_context3, item.getCreateTime())
                        .setText(R.id.tv_context4, item.getManageRemark());
            }
        };
        // Passes type 0 so the result is appended, not swapped in.
        mAdapter.setOnLoadMoreListener(() -> {
            getList(0);
        });
        mAdapter.bindToRecyclerView(rvCommonList);
        mAdapter.setEmptyView(R.layout.view_empty_default);
    }

    private void getList(int type) {
        // Fetches page mPage. type 1 means refresh (replace) and 0 means load-more (append).
        ApiUtil.getComplaintsList(mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<ComplaintBean>>>() {
            // Belongs to this one request and is set only on success, so onComplete can tell a
            // failed page from a loaded one.
            private boolean mLoaded;

            @Override
            public void onSuccessful(BaseBean<CommonList<ComplaintBean>> result) {
                mLoaded = true;
                setData(result.getresult(), type);
            }

            @Override
            public void onComplete() {
                // Null-checked because unbinding the views clears this field once the activity is
                // torn down.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed load-more reports loadMoreFail; a failed refresh just stops the
                // spinner.
                if (type == 0 && !mLoaded) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }


    private void setData(CommonList<ComplaintBean> obj, int type) {
        // Example: a refresh sets mPage to 1, asks for page 1, and on success mPage becomes 2, so
        // the next load-more asks for page 2.
        mPage++;
        if (type == 1) {
            mAdapter.setNewData(obj.getList());
        } else {
            mAdapter.addData(obj.getList());
        }
        // A page ends the list if the server flags it as the last one, or if it holds fewer items
        // than pageSize. For example, 7 items with pageSize 10 calls loadMoreEnd.
        if (obj.isIsLastPage() || obj.getList().size() < obj.getPageSize()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

}
