/*
 * Shows two paged lists in two RecyclerViews, recruitment posts and customer-fee entries, with
 * refresh making one visible and the other gone. refresh picks the tab, sets the page and merges
 * filter values into loadMap before asking for a first page with type 1. Each adapter's load-more
 * callback asks for the following page with type 0. Successful responses go through setData or
 * setData2, which advance the one mPage counter both lists share, replace or append the rows and
 * set the load-more state. The views are bound in onCreateView, the adapters are built in
 * onActivityCreated, and onResume reloads when the stored role id differs from the one last used.
 */
package com.telvonor.c.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.app.App;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.CustomerFeeBean;
import com.telvonor.c.bean.RecruitmentBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;
import com.telvonor.c.ui.dialog.AcceptDialog;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RecruitListFragment extends Fragment {
    protected View view;
    protected Context context;
    private BaseQuickAdapter<RecruitmentBean, BaseViewHolder> mRecruitmentAdapter;
    private BaseQuickAdapter<CustomerFeeBean, BaseViewHolder> mCfAdapter;
    /**
     * Request parameters kept between calls; refresh only adds or overwrites keys, and only
     * onResume clears them.
     */
    private HashMap<String, Object> loadMap = new HashMap<>();
    /**
     * Next page to request. refresh sets it, and each successful response of either list adds one.
     */
    private int mPage = 1;
    /**
     * Role sent with the last recruitment request, starting at 12; getList only sends a request
     * for 12, 13 or 14.
     */
    private int roleId = 12;
    private List<RecruitmentBean> mRecruitmentList = new ArrayList<>();
    private List<CustomerFeeBean> mCrList = new ArrayList<>();
    @BindView(R.id.rv_cf_list) RecyclerView rvCf;
    @BindView(R.id.rv_design_list) RecyclerView rvDesign;

    public RecruitListFragment() {
    }

    /**
     * When context stays null, onResume falls back to the application context.
     */
    public RecruitListFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound RecyclerViews are already set here.
        rvDesign.setLayoutManager(new LinearLayoutManager(context));
        rvCf.setLayoutManager(new LinearLayoutManager(context));
        initView();
    }

    @Override
    public void onResume() {
        if (context == null) {
            context = App.applicationContext;
        }
        // With the initial value 12, a stored role of 12 causes no reload here; any other value
        // clears the filters and reloads page 1 of the selected tab.
        if (roleId != InfoSaveUtil.getRoleId(context)) {
            loadMap.clear();
            refresh(isCheckedTab1, 1, loadMap);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached, so it is detached from any earlier parent before being
        // returned into a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recruit_list, container, false);
        }
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    protected void initView() {
        // Adapters are built only once, so later calls keep their existing rows.
        if (mRecruitmentAdapter == null) {
            initRecruitmentAdapter();
        }
        if (mCfAdapter == null) {
            initCfAdapter();
        }
    }

    private void initRecruitmentAdapter() {
        mRecruitmentAdapter = new BaseQuickAdapter<RecruitmentBean, BaseViewHolder>(R.layout.view_recruiting_uniform, mRecruitmentList) {
            @Override
            protected void convert(BaseViewHolder helper, RecruitmentBean item) {
                /**
                 * 信息
                 * */
                String info = "";
                // Non-empty parts are joined with " · "; for example, an empty experience value
                // with education "B" and type "C" gives " · B · C".
                if (!"".equals(item.getSufferRequire())) {
                    info += item.getSufferRequire();
                }
                if (!"".equals(item.getEducationRequire())) {
                    info += " · " + item.getEducationRequire();
                }
                if (!"".equals(item.getPositionType())) {
                    info += " · " + item.getPositionType();
                }
                helper.setText(R.id.tv_info, info);

                /**
                 * 标签
                 * */
                String labelList = item.getPositionTypeDesc();
                // Splitting an empty string yields one empty element, so tv_tag1 is then shown
                // blank; only the first three tags are used.
                String[] lables = labelList.split(",");
                if (lables.length > 2) {
                    helper.setText(R.id.tv_tag1, lables[0])
                            .setText(R.id.tv_tag2, lables[1])
                            .setText(R.id.tv_tag3, lables[2]);
                } else if (lables.length > 1) {
                    helper.setText(R.id.tv_tag1, lables[0])
                            .setText(R.id.tv_tag2, lables[1]);
                } else if (lables.length > 0) {
                    helper.setText(R.id.tv_tag1, lables[0]);
                }

                String position = "";
                if (!TextUtils.isEmpty(item.getPosition())) {
                    position = " · " + item.getPosition();
                }
                // Visibility follows the tag count, so tags left unset for this item stay hidden.
                helper
                        .setVisible(R.id.tv_tag1, lables.length >= 1)
                        .setVisible(R.id.tv_tag2, lables.length >= 2)
                        .setVisible(R.id.tv_tag3, lables.length >= 3)
                        .setText(R.id.tv_company , item.getCompanyName())
                        .setText(R.id.tv_position , item.getAnonymityName() + position)
                        .setVisible(R.id.tv_is_send , item.getSendState()  ==  1 )
                        .setText(R.id.tv_name, item.getRecruitPost())
                        .setText(R.id.tv_time, item.getDayOffType() + " " + item.getWorkingTime())
                        .setText(R.id.tv_price, item.getSalaryRange());
                ImageUtils.loadCircleImage(context, (ImageView) helper.getView(R.id.iv_head), item.getAvatar());
            }
        };
        // Load-more appends the next page (type 0).
        mRecruitmentAdapter.setOnLoadMoreListener(() -> getList(0));
        mRecruitmentAdapter.bindToRecyclerView(rvDesign);
        mRecruitmentAdapter.setEmptyView(R.layout.view_empty_no_selection);
        // The id is sent as a string, and the detail screen is started through the host activity
        // with request code 1001, so that activity receives the result.
        mRecruitmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecruitmentBean bean = mRecruitmentAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("intent_type", "IndexFragment");
            intent.putExtra("id", bean.getId() + "");
            intent.putExtra("user_id", bean.getUserId());
            intent.setClass(Objects.requireNonNull(context), RecruitmentDetailActivity.class);
            getActivity().startActivityForResult(intent, 1001);
        });
    }

    private void initCfAdapter() {
        mCfAdapter = new BaseQuickAdapter<CustomerFeeBean, BaseViewHolder>(R.layout.item_rv_index_cf, mCrList) {
            @Override
            protected void convert(BaseViewHolder holder, CustomerFeeBean item) {
                // Shows "realname·position", or just the real name when the position is empty.
                String name = item.getRealname() + (TextUtils.isEmpty(item.getPosition()) ? "" : "·" + item.getPosition());
                holder.setText(R.id.tv_company, item.getCompanyName())
                        .setText(R.id.tv_position, name)
                        .setText(R.id.tv_price, item.getPayrollAmount());
                ImageUtils.loadCircleImage(context, (ImageView) holder.getView(R.id.iv_head), item.getAvatar());
                // The dialog's listener only dismisses it.
                holder.setOnClickListener(R.id.tv_company, view ->
                        new AcceptDialog.Builder(getActivity())
                                .setListener(dialog -> dialog.dismiss())
                                .show());
                holder.setOnClickListener(R.id.tv_chat, view -> startChat(item));
            }
        };
        mCfAdapter.setOnLoadMoreListener(() -> getCfList(0));
        mCfAdapter.bindToRecyclerView(rvCf);
        mCfAdapter.setEmptyView(R.layout.view_empty_no_selection);
        // This override of the empty-view text applies only to the customer-fee list.
        TextView tvEmpty = mCfAdapter.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无内容");
    }

    private void startChat(CustomerFeeBean bean) {
        // Chat opens only when workable is 1; otherwise a prompt is shown whose confirm casts the
        // host to MainActivity and selects navigation tab 4.
        int workable = InfoSaveUtil.getMyInfo(getActivity()).getWorkable();
        if (workable == 1) {
            SessionHelper.startP2PSession(getActivity(), bean.getUserId());
        } else {
            new MessageDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(R.string.toast_can_find_job)
                    .setConfirm("去完善")
                    .setCancel("暂不")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            ((MainActivity) getActivity()).getNavigationBar().selectTab(4);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).show();
        }
    }

    /**
     * type 1 replaces the list, and 0 appends and reports load-more failure. A logged-in user
     * sends their user id and any positive stored role; otherwise the previous role is reused.
     */
    private void getList(int type) {
        if (InfoSaveUtil.isLogin(context)) {
            int userId = InfoSaveUtil.getUserId(context);
            loadMap.put("userId", userId);
            int roleId = InfoSaveUtil.getRoleId(context);
            if (roleId > 0) {
                this.roleId = roleId;
            }
        }
        loadMap.put("pageNum", mPage);
        loadMap.put("roleId", this.roleId);

        // Reads the field, because the local role id is only in scope inside the login block.
        switch (roleId) {
            case 12:
            case 13:
            case 14:
                ApiUtil.getRecruitmentList(loadMap).enqueue(new BSaveCallBack<BaseBean<CommonList<RecruitmentBean>>>() {
                    // Set only on success, so onComplete can tell a failed append from a finished
                    // one.
                    private boolean mLoaded;

                    @Override
                    public void onSuccessful(BaseBean<CommonList<RecruitmentBean>> response) {
                        mLoaded = true;
                        setData(response.getresult(), type);
                    }

                    @Override
                    public void onComplete() {
                        if (type == 0 && !mLoaded) {
                            mRecruitmentAdapter.loadMoreFail();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * true selects the recruitment list and false selects the customer-fee list.
     */
    private boolean isCheckedTab1 = true;

    public void refresh(boolean isCheckedTab1, int mPage, HashMap<String, Object> map) {
        this.isCheckedTab1 = isCheckedTab1;
        this.mPage = mPage;
        if (this.isCheckedTab1) {
            // The filter map only affects the recruitment tab; getCfList sends just the page
            // number.
            if (map != null && !map.isEmpty()) {
                for (String key : map.keySet()) {
                    loadMap.put(key, map.get(key));
                }
            }
            // Load-more is switched off while page one reloads, so scrolling cannot queue an
            // append meanwhile.
            if (mRecruitmentAdapter != null && mRecruitmentAdapter.isLoadMoreEnable()) {
                mRecruitmentAdapter.setEnableLoadMore(false);
            }
            getList(1);
        } else {
            if (mCfAdapter != null && mCfAdapter.isLoadMoreEnable()) {
                mCfAdapter.setEnableLoadMore(false);
            }
            getCfList(1);
        }
        // Before the views are bound, the request is still sent but the visibility swap is
        // skipped.
        if (rvDesign == null || rvCf == null) return;
        rvCf.setVisibility(isCheckedTab1 ? View.GONE : View.VISIBLE);
        rvDesign.setVisibility(isCheckedTab1 ? View.VISIBLE : View.GONE);
    }

    private void getCfList(int type) {
        // A user who is not logged in sends no request, and the list stays as it was.
        if (InfoSaveUtil.isLogin(getActivity())) {
            ApiUtil.getCfList(mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<CustomerFeeBean>>>() {
                private boolean mLoaded;

                @Override
                public void onSuccessful(BaseBean<CommonList<CustomerFeeBean>> response) {
                    mLoaded = true;
                    setData2(response.getresult(), type);
                }

                @Override
                public void onComplete() {
                    if (type == 0 && !mLoaded) {
                        mCfAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

    private void setData(CommonList<RecruitmentBean> response, int type) {
        // Example: refresh with page 1 requests page 1, this sets mPage to 2, and the next
        // load-more then requests page 2.
        mPage++;
        if (type == 1) {
            mRecruitmentAdapter.setNewData(response.getList());
        } else {
            mRecruitmentAdapter.addData(response.getList());
        }
        // Ends paging when the server marks the last page or sends a short page; for example, 7
        // rows with a page size of 10 ends it.
        if (response.isIsLastPage() || response.getList().size() < response.getPageSize()) {
            mRecruitmentAdapter.loadMoreEnd();
        } else {
            mRecruitmentAdapter.loadMoreComplete();
        }
    }

    private void setData2(CommonList<CustomerFeeBean> response, int type) {
        // Advances the same counter the recruitment list uses.
        mPage++;
        if (type == 1) {
            mCfAdapter.setNewData(response.getList());
        } else {
            mCfAdapter.addData(response.getList());
        }
        if (response.isIsLastPage() || response.getList().size() < response.getPageSize()) {
            mCfAdapter.loadMoreEnd();
        } else {
            mCfAdapter.loadMoreComplete();
        }
    }
}
