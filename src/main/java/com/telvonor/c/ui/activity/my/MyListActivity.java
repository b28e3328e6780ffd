/*
 * Shows one of three server-backed lists in a single recycler view, picked in initView from the
 * intent_type extra: a frozen-balance list (type 1), a saved-posts list (type 2) or a
 * delivered-posts list (type 3). Types 2 and 3 share one adapter and item layout and differ only
 * in the request and in which row widgets are shown; type 1 has its own adapter. loadData resets
 * paging and dispatches on type. It serves the first show, pull-to-refresh and every resume after
 * a row has been opened. Long-pressing a saved post offers its removal, and onRightClick explains
 * frozen balances.
 */
package com.telvonor.c.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.base.widget.dialog.MakerShareDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.collection.CollectionRBean;
import com.telvonor.c.ui.activity.wallet.bean.FrozenBean;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyListActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;

    /**
     * Adapter and backing list shared by types 2 and 3; created only in initCRAdapter, so they
     * stay null for type 1.
     */
    private BaseQuickAdapter<CollectionRBean, BaseViewHolder> mCrAdapter;
    private List<CollectionRBean> mCrList;

    /**
     * Created only for type 1, so null for types 2 and 3.
     */
    private BaseQuickAdapter<FrozenBean, BaseViewHolder> mFrozenAdapter;
    private List<FrozenBean> mFrozenList;

    /**
     * 1 frozen balance, 2 saved posts, 3 delivered posts; stays 0 when intent_type matches no
     * case, and then loadData requests nothing.
     */
    private int type = 0;
    /**
     * Set when a row opens the detail screen and never cleared, so every later onResume reloads
     * from page 1.
     */
    private boolean isToCr = false;
    /**
     * Next page to request for types 2 and 3: reset to 1 by loadData, raised by one after each
     * page that is not the last. The frozen list ignores it.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        rvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCommonList.setNestedScrollingEnabled(false);
        if (getIntent() != null) {
            String intent_type = getIntent().getStringExtra("intent_type");
            // Each case sets type and builds the matching adapter; loadData below dispatches on
            // type and uses that adapter, so this must run first.
            switch (intent_type) {
                case "不可用余额列表":
                    type = 1;
                    setTitle("不可用余额");
                    mFrozenList = new ArrayList<>();
                    // Type 1 shows an icon instead of right-hand text; onRightClick acts only for
                    // this type.
                    tbTitle.setRightTitle("");
                    tbTitle.setRightIcon(R.drawable.icon_wode_guanyuwomen01_green);
                    initFrozenAdapter();
                    break;
                case "我的收藏":
                    type = 2;
                    setTitle(intent_type);
                    mCrList = new ArrayList<>();
                    initCRAdapter();
                    break;
                case "简历投递":
                    type = 3;
                    setTitle(intent_type);
                    mCrList = new ArrayList<>();
                    initCRAdapter();
                    break;
                default:
                    break;
            }
        }

        // Pull-to-refresh reloads page 1. The indicator is turned on by hand for the first load so
        // each request's onComplete can turn it off.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // Reloads before super.onResume once any row has been opened, so the list comes back from
        // the server after the detail screen.
        if (isToCr)
            loadData();
        super.onResume();
    }

    /**
     * Resets paging and starts the request for the current type. Its onComplete clears the
     * refresh indicator.
     */
    private void loadData() {
        mPage = 1;
        switch (type) {
            case 1:
                getFrozenList();
                // Load-more is switched off during a reload so a scroll to the end cannot ask for
                // a page while mPage is being reset.
                mFrozenAdapter.setEnableLoadMore(false);
                break;
            case 2:
                getCrList();
                mCrAdapter.setEnableLoadMore(false);
                break;
            case 3:
                getPostRecruitList();
                mCrAdapter.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    private void getFrozenList() {
        ApiUtil.getFrozenList()
                .enqueue(new BSaveCallBack<BaseBean<CommonList<FrozenBean>>>() {
                    @Override
                    public void onSuccessful(BaseBean<CommonList<FrozenBean>> result) {
                        // The frozen list has no page number: each success replaces all rows, and
                        // the same list instance is handed back to the adapter.
                        if (mFrozenList.size() > 0)
                            mFrozenList.clear();
                        mFrozenList.addAll(result.getresult().getList());
                        mFrozenAdapter.setNewData(mFrozenList);
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void getCrList() {
        ApiUtil.getCollectRList(mPage)
                .enqueue(new BSaveCallBack<BaseBean<CommonList<CollectionRBean>>>() {
                    // Stays false when the request fails. onComplete reads it to tell a failed
                    // page from a loaded one.
                    private boolean mLoaded;

                    @Override
                    public void onSuccessful(BaseBean<CommonList<CollectionRBean>> result) {
                        mLoaded = true;
                        final CommonList<CollectionRBean> rBeanCommonList = result.getresult();
                        // The first page replaces the adapter's data with the response list, and
                        // later pages are appended. mCrList is cleared and filled alongside but is
                        // not the list the adapter shows after the first page, so lookups go
                        // through getData.
                        if (rBeanCommonList.isIsFirstPage()) {
                            mCrList.clear();
                            mCrAdapter.setNewData(result.getresult().getList());
                        } else {
                            mCrAdapter.addData(result.getresult().getList());
                        }
                        mCrList.addAll(result.getresult().getList());
                        // Example: after loadData mPage is 1; a page 1 that is not last makes it 2
                        // for the next load-more, while a last page ends load-more and leaves
                        // mPage unchanged.
                        if (rBeanCommonList.isIsLastPage()) {
                            mCrAdapter.loadMoreEnd();
                        } else {
                            mPage += 1;
                            mCrAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed page marks the footer for a retry; on a refresh load-more is
                        // off, and this does nothing.
                        if (!mLoaded) {
                            mCrAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Same paging as getCrList, against the delivered-posts request. Both callbacks feed
     * mCrAdapter and share mPage, so their handling must stay in step.
     */
    private void getPostRecruitList() {
        ApiUtil.getPostRecruitList(mPage)
                .enqueue(new BSaveCallBack<BaseBean<CommonList<CollectionRBean>>>() {
                    private boolean mLoaded;

                    @Override
                    public void onSuccessful(BaseBean<CommonList<CollectionRBean>> result) {
                        mLoaded = true;

                        final CommonList<CollectionRBean> rBeanCommonList = result.getresult();
                        if (rBeanCommonList.isIsFirstPage()) {
                            mCrList.clear();
                            mCrAdapter.setNewData(result.getresult().getList());
                        } else {
                            mCrAdapter.addData(result.getresult().getList());
                        }
                        mCrList.addAll(result.getresult().getList());
                        if (rBeanCommonList.isIsLastPage()) {
                            mCrAdapter.loadMoreEnd();
                        } else {
                            mPage += 1;
                            mCrAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed page marks the footer for a retry; on a refresh load-more is
                        // off, and this does nothing.
                        if (!mLoaded) {
                            mCrAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initFrozenAdapter() {
        // Each row shows the description, creation date and amount exactly as the server sends
        // them.
        mFrozenAdapter = new BaseQuickAdapter<FrozenBean, BaseViewHolder>(R.layout.item_frozen, mFrozenList) {
            @Override
            protected void convert(BaseViewHolder helper, final FrozenBean item) {
                helper.setText(R.id.tv_name, item.getDetailDesc())
                        .setText(R.id.tv_time, item.getCreateDate())
                        .setText(R.id.tv_price, item.getAmount());
            }
        };
        // Binding first gives the adapter the recycler view that setEmptyView(layout id) inflates
        // into.
        mFrozenAdapter.bindToRecyclerView(rvCommonList);
        mFrozenAdapter.setEmptyView(R.layout.view_empty_top);

    }

    private void initCRAdapter() {
        mCrAdapter = new BaseQuickAdapter<CollectionRBean, BaseViewHolder>(R.layout.item_rv_designer_collect, mCrList) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectionRBean item) {
                // Joins three requirement fields with " | ", skipping empty ones. Example: "3
                // years", "", "full" gives "3 years | full". An empty first field leaves a leading
                // " | ".
                String name1 = "";
                if (!"".equals(item.getSufferRequire())) {
                    name1 = item.getSufferRequire();
                }
                if (!"".equals(item.getEducationRequire())) {
                    name1 = name1 + " | " + item.getEducationRequire();
                }
                if (!"".equals(item.getPositionType())) {
                    name1 = name1 + " | " + item.getPositionType();
                }
                helper.setText(R.id.tv_info, name1);
                // At most three comma-separated tags fill tv_tag1 to tv_tag3, and extra parts are
                // dropped. Example: "a,b" shows two tags, and the visibility calls below hide
                // tv_tag3. An empty string splits to one empty part, so tv_tag1 stays visible with
                // no text.
                String[] split = item.getPositionTypeDesc().split(",");
                if (split.length > 2) {
                    helper.setText(R.id.tv_tag1, split[0])
                            .setText(R.id.tv_tag2, split[1])
                            .setText(R.id.tv_tag3, split[2]);
                } else if (split.length > 1) {
                    helper.setText(R.id.tv_tag1, split[0])
                            .setText(R.id.tv_tag2, split[1]);
                } else if (split.length > 0) {
                    helper.setText(R.id.tv_tag1, split[0]);
                }
                // Appended to the anonymity name with a " · " separator, only when a position is
                // present.
                String salarySource = "";
                if (!TextUtils.isEmpty(item.getPosition())) {
                    salarySource = " · " + item.getPosition();
                }
                helper.setVisible(R.id.tv_tag1, split.length >= 1)
                        .setVisible(R.id.tv_tag2, split.length >= 2)
                        .setVisible(R.id.tv_tag3, split.length >= 3)
                        .setText(R.id.tv_position, item.getCompanyName())
                        .setText(R.id.tv_company, item.getAnonymityName() + salarySource)
                        .setText(R.id.tv_name, item.getRecruitPost())
                       .setText(R.id.tv_price, item.getSalaryRange());
                // Type 2 hides the time, the status row and the second divider. Type 3 shows them
                // with the delivery time, and the read status reads as viewed only when isRead is
                // 1.
                if (type == 2) {
                    helper.setGone(R.id.tv_collect_time, false)
                            .setGone(R.id.ll_post, false)
                            .setGone(R.id.divider2, false)
                            .setVisible(R.id.divider, true);
                } else if (type == 3) {
                    helper.setVisible(R.id.tv_collect_time, true)
                            .setVisible(R.id.ll_post, true)
                            .setVisible(R.id.divider2, true)
                            .setGone(R.id.divider, false)
                            .setText(R.id.tv_collect_time, "投递时间：" + item.getSendCreateDate())
                            .setText(R.id.tv_post_status, item.getIsRead()==1?"已查看":"投递成功");
                }
                TextView view = helper.getView(R.id.tv_name);
                // employType 0 keeps the default post icon and shows the per-month suffix and
                // day-off text. Any other value swaps the icon and hides the time.
                Drawable nav_up = getResources().getDrawable(R.drawable.icon_label_b_post);
                if (item.getEmployType() == 0) {
                    helper.setText(R.id.tv_yue, "/月")
                            .setVisible(R.id.tv_time, true)
                            .setText(R.id.tv_time, item.getDayOffType());
                } else {
                    helper.setText(R.id.tv_yue, "")
                            .setGone(R.id.tv_time, false);
                    nav_up = getResources().getDrawable(R.drawable.icon_label_b_custom);
                }
                view.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                // When isCloseRecruit is 1, a stop-recruiting label in dark text replaces the
                // salary and the suffix is hidden. Otherwise the salary is shown in orange.
                if (item.getIsCloseRecruit() == 1) {
                    helper.setText(R.id.tv_price, "停止招聘")
                            .setTextColor(R.id.tv_price, getResources().getColor(R.color.cl_333))
                            .setVisible(R.id.tv_yue, false)
                            .setVisible(R.id.tv_rmb, false);
                } else {
                    helper.setText(R.id.tv_price, item.getSalaryRange())
                            .setTextColor(R.id.tv_price, getResources().getColor(R.color.color_orange))
                            .setVisible(R.id.tv_yue, true)
                            .setVisible(R.id.tv_rmb, false);
                }
                ImageUtils.loadCircleImage(MyListActivity.this, (ImageView) helper.getView(R.id.iv_head), item.getAvatar());
            }
        };
        // Continues with the current type's request, using the mPage left by the last loaded page.
        mCrAdapter.setOnLoadMoreListener(() -> {
            if (type == 2)
                getCrList();
            else if (type == 3)
                getPostRecruitList();
        });
        // Bound before setEmptyView for the same reason as the frozen adapter. The empty view is
        // then customised through findViewById.
        mCrAdapter.bindToRecyclerView(rvCommonList);
        mCrAdapter.setEmptyView(R.layout.view_empty);
        ((ImageView) mCrAdapter.getEmptyView().findViewById(R.id.iv_empty)).setImageResource(R.drawable.icon_empty_works);
        TextView btnEmpty = mCrAdapter.getEmptyView().findViewById(R.id.btn_empty);
        btnEmpty.setText("去看招聘信息");
        btnEmpty.setOnClickListener(v -> {
            // Finishes with result code 6002 for the calling screen to act on.
            setResult(6002);
            finish();
        });
        TextView tv_empty = mCrAdapter.getEmptyView().findViewById(R.id.tv_empty);
        tv_empty.setText("暂无内容");

        mCrAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Makes onResume reload the list when the detail screen returns.
            isToCr = true;
            CollectionRBean cBean = mCrAdapter.getItem(i);
            Intent intent = new Intent();
            intent.putExtra("intent_type", "IndexFragment");
            intent.putExtra("id", cBean.getId());
            intent.putExtra("user_id", cBean.getUserId());
            intent.setClass(Objects.requireNonNull(this), RecruitmentDetailActivity.class);
            getActivity().startActivityForResult(intent, 1001);
        });
        // Only saved posts (type 2) can be removed. For other types it returns false, leaving the
        // long press unconsumed.
        mCrAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            if (type == 2)
                delRecruit(mCrAdapter.getData().get(i));
            return type == 2;
        });

    }

    /**
     * Asks for confirmation, then removes the row once the server call succeeds, found again by its
     * item, as the list may have been reloaded since the long press.
     */
    private void delRecruit(CollectionRBean data) {
        new MessageDialog.Builder(MyListActivity.this)
                .setTitle("确定要取消收藏该条招聘信息吗？")
                .setConfirm("确定")
                .setCancel(R.string.i_see_see)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ApiUtil.unCollectResume(data.getId())
                                .enqueue(new BSaveCallBack<BaseBean<String>>() {
                                    @Override
                                    public void onSuccessful(BaseBean<String> result) {
                                        int row = mCrAdapter.getData().indexOf(data);
                                        if (row >= 0) mCrAdapter.remove(row);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    @Override
    public void onRightClick(View v) {
        // Only type 1 reacts. Role id 15 gets a second paragraph about frozen sales commission
        // after the salary one, and Html.fromHtml renders the colours and line breaks.
        if (type == 1) {
            String str;
            if (InfoSaveUtil.getRoleId(this) == 15) {
                str = "<font color=\"#ff666666\">薪资发放冻结</font><br><font color=\"#ff333333\">为了账户安全，系统限制自动发薪的薪资需要7天后才可提现，雇主主动发薪金额可以直接提现。</font><br><br><font color=\"#ff666666\">销售佣金冻结</font><font color=\"#ff333333\"><br>因系统自动发薪的雇佣单而结算的销售佣金，需要7天后才可提现。</font>";
            } else {
                str = "<font color=\"#ff666666\">薪资发放冻结</font><br><font color=\"#ff333333\">为了账户安全，系统限制自动发薪的薪资需要7天后才可提现，雇主主动发薪金额可以直接提现。</font>";
            }
            new MakerShareDialog.Builder(this)
                    .setTitle("不可用余额解释")
                    .setMessage(Html.fromHtml(str))
                    .setCancelText("我知道了")
                    .show();
        }
    }
}
