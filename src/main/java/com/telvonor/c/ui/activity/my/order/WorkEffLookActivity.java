/*
 * Shows a read-only list of work-efficiency entries (WorkSet) fetched from the server, with the
 * mode chosen by the intent_type extra. initView picks the title and request parameters. loadData
 * builds a fresh list and adapter and then starts the request, and the success callback fills that
 * list and refreshes the adapter. In query mode a submit view is shown, whose click returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.telvonor.c.ui.activity.my.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.WorkSet;

import java.util.ArrayList;
import java.util.List;

public class WorkEffLookActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rv_set)
    RecyclerView rvSet;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private List<WorkSet> mWorkSetList;//工作效率集合
    /**
     * Backed directly by mWorkSetList, so rows update by changing that list and calling
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<WorkSet, BaseViewHolder> mWorkSetAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_eff_look;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // "query" shows the query text and the submit button. "look" and "query" load a named
        // user's data by roleId and userId with isQuery false. Any other value, including a
        // missing extra, loads with isQuery true, passing the type string itself in the roleId
        // slot with an empty userId.
        String type = getIntent().getStringExtra("intent_type");
        tvQuery.setVisibility("query".equals(type) ? View.VISIBLE : View.GONE);
        tvSubmit.setVisibility("query".equals(type) ? View.VISIBLE : View.GONE);
        if ("look".equals(type) || "query".equals(type)) {
            String roleId = getIntent().getStringExtra("roleId");
            String userId = getIntent().getStringExtra("userId");
            String username = getIntent().getStringExtra("username");
            setTitle(username + "的工作效率");
            loadData(false, roleId, userId);
        } else {
            setTitle("工作效率");
            loadData(true, type, "");
        }
    }

    /**
     * The list must exist before initList runs, because the adapter is created around that exact
     * list instance. Each call replaces both.
     */
    private void loadData(boolean isQuery, String roleId, String userId) {
        mWorkSetList = new ArrayList<>();
        initList();
        ApiUtil.lookWorkEffData(isQuery, roleId, userId)
                .enqueue(new BSaveCallBack<BaseBean<List<WorkSet>>>() {
                    @Override
                    public void onSuccessful(BaseBean<List<WorkSet>> baseBean) {
                        // Replaces the rows rather than appending to them, then redraws them all.
                        if (mWorkSetList.size() > 0)
                            mWorkSetList.clear();
                        mWorkSetList.addAll(baseBean.getresult());
                        mWorkSetAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initList() {
        rvSet.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWorkSetAdapter = new BaseQuickAdapter<WorkSet, BaseViewHolder>(R.layout.item_rv_work_eff_set, mWorkSetList) {

            @Override
            protected void convert(BaseViewHolder holder, WorkSet item) {
                // Strips any compound drawables from tv_right so no icon appears next to the
                // value.
                TextView textView = holder.getView(R.id.tv_right);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A value of 0 shows an empty cell; otherwise the value is joined to its unit, so
                // 8 and "h" give "8h". A non-empty subhead is wrapped in parentheses, so "daily"
                // becomes "(daily)", and an empty one leaves tv_left2 blank.
                holder.setText(R.id.tv_right, item.getJobseekerEfficientValue() == 0 ? "" :
                        item.getJobseekerEfficientValue() + item.getEfficientUnit())
                        .setText(R.id.tv_left, item.getEfficientCategory())
                        .setText(R.id.tv_left2, !TextUtils.isEmpty(item.getEfficientCategorySubhead())
                                ? "(" + item.getEfficientCategorySubhead() + ")" : "");
            }
        };
        mWorkSetAdapter.bindToRecyclerView(rvSet);
    }

    /**
     * Reachable only in query mode, since tv_submit is hidden otherwise.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
