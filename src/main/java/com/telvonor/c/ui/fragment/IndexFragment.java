/*
 * Drives a home screen fragment that shows a banner, an activity popup, a floating image, a
 * marquee of trades with top-three avatars, and two paged lists switched by tabs. initView sets up
 * the layout and adapters, then loadData starts the network calls, and each callback writes into
 * the views or adapters when it returns. The first tab's recruitment list is filtered by the
 * shared map, which the four filter dialogs and the selection dialog edit before calling refresh.
 * The second tab's list is fetched by page number alone. refresh resets to page one, the load-more
 * listeners ask for later pages, and setData or setData2 advance mPage after each successful
 * response.
 */
package com.telvonor.c.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.telvonor.base.data.IndexActBean;
import com.telvonor.base.data.RankBean;
import com.telvonor.base.data.TagBean;
import com.telvonor.base.data.TransactionBean;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.base.widget.ScreenDensity;
import com.telvonor.base.widget.dialog.ActivityDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.base.widget.dialog.TagSingleDialog;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.CustomerFeeBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.bean.RecruitmentBean;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.dialog.AcceptDialog;
import com.telvonor.c.ui.dialog.DesignerSelectionDialog;
import com.telvonor.c.utils.DicUtil;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class IndexFragment extends BLazyFragment<MainActivity> {

    @BindView(R.id.index_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view_tm)
    View viewTitle;
    @BindView(R.id.rv_design_list)
    RecyclerView rvDesign;
    @BindView(R.id.rv_cf_list)
    RecyclerView rvCf;
    @BindView(R.id.tv_tab1)
    TextView tab1;
    @BindView(R.id.tv_tab2)
    TextView tab2;

    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab2_line)
    View tab2Line;

    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head2)
    ImageView ivHead2;
    @BindView(R.id.iv_head3)
    ImageView ivHead3;

    @BindView(R.id.ll_un_login)
    LinearLayout llUnLogin;
    @BindView(R.id.ll_un_login2)
    LinearLayout llUnLogin2;

    @BindView(R.id.xv_t)
    XMarqueeView xMarqueeView;

    @BindView(R.id.tv_select1)
    TextView tvS1;
    @BindView(R.id.tv_select2)
    TextView tvS2;
    @BindView(R.id.tv_select3)
    TextView tvS3;
    @BindView(R.id.tv_select4)
    TextView tvS4;

    @BindView(R.id.iv_temporary_activity)
    ImageView ivTemAct;

    @BindView(R.id.fr_list)
    FrameLayout frList;

    /**
     * Banner items from the latest non-empty type 4 activity. The banner click listener indexes
     * into this list by position, so it must stay in the same order as the images handed to the
     * banner.
     */
    private List<IndexActBean.ContentListBean> list = new ArrayList<>();
    /**
     * Next page to request, shared by both tabs. refresh sets it to 1 and every successful list
     * response increments it, so after a first page it is 2 and the next load-more asks for page
     * 2.
     */
    private int mPage = 1;
    /**
     * Read once in initView and used only to choose whether the logged-out block shows; other
     * login checks ask InfoSaveUtil again.
     */
    private boolean isLogin = false;

    private List<TransactionBean> mTransactionList = new ArrayList<>();
    private XMarqueeViewAdapter<TransactionBean> xMarqueeViewAdapter;

    /**
     * One lazily built filter dialog per filter label, indexed 0 to 3 in the order tvS1 to tvS4.
     * Replacing the array drops every built dialog, so the next click builds a fresh one.
     */
    private TagSingleDialog[] tagSingleDialog = new TagSingleDialog[4];

    /**
     * Request parameters for the recruitment list: filter keys plus userId, pageNum and roleId.
     * Filter listeners add or remove keys here, and getList sends the whole map.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * True while the first tab is selected; it chooses which list refresh loads and which list
     * view is visible.
     */
    private boolean isCheckedTab1 = true;

    /**
     * Builds the marquee adapter over mTransactionList, so later data changes only need
     * notifyDataChanged on that same list instance.
     */
    private void initTransactionAdapter() {
        xMarqueeViewAdapter = new XMarqueeViewAdapter<TransactionBean>(mTransactionList) {
            @Override
            @SuppressLint("InflateParams")
            public View onCreateView(XMarqueeView parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xv_trading_dynamics, null);
                return view;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindView(View parent, View view, int position) {
                TransactionBean bean = mDatas.get(position);
                ((TextView) view.findViewById(R.id.tv_gu_name)).setText(bean.getEmployerName());
                ((TextView) view.findViewById(R.id.tv_qiu_name)).setText(bean.getEmployeeName());
                String desc = "";
                String desc2 = "：";
                // The type chooses the phrase between the two names and the text before the
                // amount. 53 also changes that suffix, and any other type leaves both the phrase
                // and the suffix empty, so only names, amount and time show.
                switch (bean.getType()) {
                    case 51:
                        desc = "雇佣了求职者";
                        break;
                    case 53:
                        desc = "给求职者";
                        desc2 = "发薪：";
                        break;
                    case 54:
                        desc = "续约了求职者";
                        break;
                    default:
                        desc2 = "";
                        break;
                }
                ((TextView) view.findViewById(R.id.tv_desc2)).setText(desc2);
                ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
                ((TextView) view.findViewById(R.id.tv_money)).setText(bean.getAmount());
                ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getDateDesc());
            }
        };
        xMarqueeView.setAdapter(xMarqueeViewAdapter);
        xMarqueeViewAdapter.setData(mTransactionList);
    }

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initData() {

    }

    @Override
    @RequiresApi(api = 23)
    protected void initView() {
        // If the fragment has no activity, isLogin stays false and the logged-out block is shown.
        if (getActivity() != null) {
            isLogin = InfoSaveUtil.isLogin(getActivity());
        }
        rvDesign.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCf.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapters are built only when absent, so a repeated initView keeps the existing adapters
        // and their lists.
        if (mRecruitmentAdapter == null) initRecruitmentAdapter();
        if (mCfAdapter == null) initCfAdapter();
        //根据状态栏高度
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        // The spacer above the title takes the status bar's height so the title sits below the
        // status bar.
        ll.height = ScreenDensity.getStatusBarHeight(getActivity());
        viewTitle.setLayoutParams(ll);
        // verticalOffset is 0 when the app bar is fully expanded and negative once it scrolls up.
        // Pull-to-refresh therefore works only with the bar fully open and cannot compete with
        // collapsing it.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                //向上滑动时 禁止刷新
                swipeRefreshLayout.setEnabled(false);
            }
        });
        initHeadUI();
        // The spinner stops at the dp_100 dimension when pulled; false means it is not scaled on
        // the way.
        swipeRefreshLayout.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.dp_100));
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // The spinner is shown before the first loadData, which turns it off again right after
        // starting its requests.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * Fetches the trading marquee and the ranking; loadData calls it only when no user is logged
     * in.
     */
    private void getTradingDynamicsData() {
        ApiUtil.getTradingDynamicsData().enqueue(new BSaveCallBack<BaseBean<List<TransactionBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<TransactionBean>> data) {
                // An empty result keeps the previous entries. A non-empty one replaces them in
                // place, so the adapter's list reference stays valid.
                if (data.getresult().size() > 0) {
                    if (mTransactionList.size() > 0) mTransactionList.clear();
                    mTransactionList.addAll(data.getresult());
                    // The adapter is created on the first non-empty response rather than in
                    // initView, so the marquee has no adapter until trades arrive.
                    if (xMarqueeViewAdapter == null) {
                        initTransactionAdapter();
                    } else {
                        xMarqueeViewAdapter.notifyDataChanged();
                    }

                }
            }

            @Override
            public void onComplete() {
            }
        });
        ApiUtil.getRanking().enqueue(new BSaveCallBack<BaseBean<List<RankBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<RankBean>> data) {
                // Fills up to three ranking avatars in order. A list of two sets ivHead1 and
                // ivHead2 and leaves ivHead3 untouched.
                List<RankBean> list1 = data.getresult();
                if (list1.size() > 0)
                    ImageUtils.loadCircleImage(getActivity(), ivHead1, list1.get(0).getAvatar());
                if (list1.size() > 1)
                    ImageUtils.loadCircleImage(getActivity(), ivHead2, list1.get(1).getAvatar());
                if (list1.size() > 2)
                    ImageUtils.loadCircleImage(getActivity(), ivHead3, list1.get(2).getAvatar());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 加载各种数据引导
     */
    private void loadData() {
        // Only a logged-out user gets the trading and ranking calls. A logged-in one instead
        // refreshes roleId, which getList sends and onResume compares against.
        if (!InfoSaveUtil.isLogin(getActivity())) {
            getTradingDynamicsData();
        } else {
            roleId = InfoSaveUtil.getRoleId(getActivity());
        }
        // getActData and refresh are asynchronous, so the spinner is turned off right away rather
        // than when data arrives.
        getActData();
        swipeRefreshLayout.setRefreshing(false);
        // Reloads page one of whichever tab is selected, with the current filters.
        refresh(isCheckedTab1, 1, map);
    }

    private void initHeadUI() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;         //屏幕宽度（像素）
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Banner height follows a 75:31 ratio of the screen width, with integer division first. A
        // 1080 pixel width gives 1080 / 75 = 14, then 14 * 31 = 434 pixels.
        ll.height = (screenWidth / 75) * 31;
        banner.setLayoutParams(ll);
        // 设置banner样式
        banner.setBannerStyle(1);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner images load with zero corner radius and a placeholder while loading.
                ImageUtils.loadRadiusImage(getActivity(), imageView, path, 0, R.drawable.img_loadingplaceholder_banner);
            }
        });
        //设置间隔时间
        banner.setDelayTime(4000);
        // A banner click opens the content URL of the item at that position in list; an item with
        // an empty URL does nothing.
        banner.setOnBannerListener(position -> {
            String contentUrl = list.get(position).getContentUrl();
            if (!TextUtils.isEmpty(contentUrl)) forward(WebActivity.class, contentUrl);
        });
        llUnLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        // Seeds the tip key with a value when it has never been stored, so later reads of that key
        // find it non-empty.
        if (TextUtils.isEmpty(InfoSaveUtil.getStr(getActivity(), "index_blt_tip")))
            InfoSaveUtil.saveStr(getActivity(), "00", "index_blt_tip");
    }

    /**
     * Defaults to 12, one of the roles for which getList sends a request. A logged-in user's
     * stored role replaces it in loadData, onResume and getList.
     */
    private int roleId = 12;

    @Override
    public void onResume() {
        // When the logged-in role has changed since the last check, the built filter dialogs are
        // dropped and the filters reset, which also reloads page one.
        if (InfoSaveUtil.isLogin(getActivity())) {
            if (roleId != InfoSaveUtil.getRoleId(getActivity())) {
                if (tagSingleDialog != null) {
                    tagSingleDialog = new TagSingleDialog[4];
                }
                roleId = InfoSaveUtil.getRoleId(getActivity());
                resetSelection();
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started; onStop pauses it again.
        xMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        xMarqueeView.stopFlipping();
    }

    /**
     * Handles the tabs, the ranking link, login and the floating activity image. Each target
     * either opens a page or switches the tab.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.rl_jump_phb, R.id.btn_go_login, R.id.iv_temporary_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jump_phb:
                forward(WebActivity.class, "https://app.example/static/webApp/Ranking.html");
                break;
            case R.id.tv_tab1:
                updateTitle(true);
                break;
            case R.id.tv_tab2:
                // The second tab requires a login and stored user info, otherwise login opens.
                // When getIsClickGuestEmployer is 0, the AcceptDialog is shown first, and its
                // listener both dismisses it and switches the tab.
                if (InfoSaveUtil.isLogin(getActivity())) {
                    MyInfo info = InfoSaveUtil.getMyInfo(getActivity());
                    if (info == null) {
                        forward(LoginActivity.class, "登录");
                    } else if (info.getIsClickGuestEmployer() == 0) {
                        new AcceptDialog.Builder(getActivity()).setListener(dialog -> {
                            dialog.dismiss();
                            updateTitle(false);
                        }).show();
                    } else {
                        updateTitle(false);
                    }
                } else {
                    forward(LoginActivity.class, "登录");
                }
                break;
            case R.id.btn_go_login:
                forward(LoginActivity.class, "登录");
                break;
            case R.id.tv_choose1:
                showChoose();
                break;
            case R.id.iv_temporary_activity:
                // The floating image has no target until setTem stores one, so a click before
                // then, or with an empty URL, is ignored.
                if (TextUtils.isEmpty(ivTemActUrl)) return;
                forward(WebActivity.class, ivTemActUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Opens or toggles the filter dialog for the clicked label. selectType is the dialog's slot, 0
     * to 3 in label order, and indexSelect is that slot's tag list.
     */
    @OnClick({R.id.tv_select1, R.id.tv_select2, R.id.tv_select3, R.id.tv_select4})
    public void onViewClicked2(View view) {
        // Collapsing the app bar makes the offset negative, so the offset listener also disables
        // pull-to-refresh while a filter dialog is open.
        appBarLayout.setExpanded(false);
        int selectType = 0;
        List<TagBean> indexSelect = DicUtil.getInstance(mActivity).getIndexSelect1();
        switch (view.getId()) {
            case R.id.tv_select1:
                indexSelect = DicUtil.getInstance(mActivity).getIndexSelect1();
                break;
            case R.id.tv_select2:
                selectType = 1;
                indexSelect = DicUtil.getInstance(mActivity).getIndexSelect2();
                break;
            case R.id.tv_select3:
                selectType = 2;
                indexSelect = DicUtil.getInstance(mActivity).getIndexSelect3();
                break;
            case R.id.tv_select4:
                selectType = 3;
                indexSelect = DicUtil.getInstance(mActivity).getIndexSelect4();
                break;
            default:
                break;
        }
        updateDialog(selectType, indexSelect, view);
    }

    /**
     * Any open dialog is dismissed first. If the open one was this slot, the method returns, so a
     * second click on a label just closes it. Otherwise the slot's dialog is built once, then
     * shown, and the label's arrow is flipped.
     */
    private void updateDialog(int position, List<TagBean> tags, View view) {
        boolean isShow = false;
        for (int i = 0; i < tagSingleDialog.length; i++) {
            if (tagSingleDialog[i] != null && tagSingleDialog[i].isShowing()) {
                if (i == position) {
                    isShow = true;
                    setIcon((TextView) view, false);
                }
                tagSingleDialog[i].dismiss();
            }
        }
        if (isShow) return;
        if (tagSingleDialog[position] == null) {
            // The listener created here captures the view and position of the first click. Each
            // slot therefore stays tied to the label that built it until the array is replaced.
            tagSingleDialog[position] = new TagSingleDialog(mActivity, frList, tags);
            tagSingleDialog[position].setOnSelectionListener(new TagSingleDialog.OnSelectionListener() {
                @Override
                public void onSelection(int[] ids, String content) {
                    // Each label writes its own map keys. An empty selection restores the default
                    // label and removes those keys, so the next request drops that filter.
                    if (tvS1.equals(view)) {
                        tvS1.setText(TextUtils.isEmpty(content) ? "类型" : content);
                        if (TextUtils.isEmpty(content)) {
                            map.remove("employType");
                        } else map.put("employType", ids[0] + "");
                    } else if (tvS2.equals(view)) {
                        tvS2.setText(TextUtils.isEmpty(content) ? "职位" : content);
                        if (TextUtils.isEmpty(content)) {
                            map.remove("positionType");
                        } else map.put("positionType", ids);
                    } else if (tvS3.equals(view)) {
                        tvS3.setText(TextUtils.isEmpty(content) ? "薪资" : content);
                        if (TextUtils.isEmpty(content)) {
                            map.remove("budgetLow");
                            map.remove("budgetHigh");
                        } else {
                            // Salary text becomes budget bounds. "3000-5000元" loses its last
                            // character and splits on the dash into low 3000 and high 5000.
                            // "8000元以上" gives low 8000 and a single-space high, and "2000元以下"
                            // gives high 2000 and low 0. Text without 元 changes no keys.
                            if (content.contains("元")) {
                                if (content.contains("-")) {
                                    String split = content.substring(0, content.length() - 1);
                                    map.put("budgetLow", split.split("-")[0]);
                                    map.put("budgetHigh", split.split("-")[1]);
                                } else if (content.contains("以上")) {
                                    map.put("budgetLow", content.split("元")[0]);
                                    map.put("budgetHigh", " ");
                                } else if (content.contains("以下")) {
                                    map.put("budgetHigh", content.split("元")[0]);
                                    map.put("budgetLow", "0");
                                }
                            }
                        }
                    } else if (tvS4.equals(view)) {
                        tvS4.setText(TextUtils.isEmpty(content) ? "经验" : content);
                        if (TextUtils.isEmpty(content)) {
                            map.remove("sufferRequire");
                        } else map.put("sufferRequire", ids);
                    }
                    // After any change, page one reloads with the updated map, and the label's
                    // color and arrow are reset before the dialog closes.
                    refresh(isCheckedTab1, 1, map);
                    setTextColor((TextView) view);
                    setIcon((TextView) view, false);
                    tagSingleDialog[position].dismiss();
                }

                // Closing without a choice keeps the map as it is and only restores the arrow and
                // the color for the label's current text.
                @Override
                public void close() {
                    setIcon((TextView) view, false);
                    setTextColor((TextView) view);
                }
            });
        }
        tagSingleDialog[position].show(false);
        // The arrow is flipped after show, and setIcon marks only this label as open.
        setIcon((TextView) view, true);

    }

    /**
     * A default label is gray; any other text means a filter is chosen and uses the accent color.
     */
    private void setTextColor(TextView textView) {
        String content = textView.getText().toString();
        int color = R.color.colorAccent;
        if ("类型".equals(content) ||
                "职位".equals(content) || "薪资".equals(content) || "经验".equals(content)) {
            color = R.color.color_999;
        }
        textView.setTextColor(getResources().getColor(color));
    }

    /**
     * Resets all four labels to the closed gray arrow, then gives textView the open green arrow
     * when b is true, so at most one label looks open.
     */
    private void setIcon(TextView textView, boolean b) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_more_screen_gray_16);
        tvS1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvS2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvS3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvS4.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        int id = b ? R.drawable.icon_retract_screen_green_16 : R.drawable.icon_more_screen_gray_16;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(id), null);
    }

    @BindView(R.id.ll_recommend)
    FrameLayout llRecommend;
    @BindView(R.id.ll_title_view)
    LinearLayout lLTitleTop;
    @BindView(R.id.tv_choose1)
    TextView tvChoose1;

    /**
     * Builds the selection dialog on first use and shows it; reached through the tv_choose1 case
     * of onViewClicked.
     */
    private void showChoose() {
        showSelectionDialog();
        designerDialog.show();
    }

    /**
     * Sets the choose label's text color and a left drawable resource.
     */
    private void setChooseTvBg(TextView tv, int color, int iD) {
        tv.setTextColor(getResources().getColor(color));
        tv.setCompoundDrawablesWithIntrinsicBounds(iD, 0, 0, 0);
    }

    /**
     * Created once and reused, so this listener runs on every later confirmation. Keys 1, 2 and 3
     * carry position type, salary and experience. Keys 2 and 100 hold Integer arrays whose first
     * element is read, and a first element of 1 under key 100 highlights the choose label.
     */
    private void showSelectionDialog() {
        if (designerDialog == null) {
            designerDialog = new DesignerSelectionDialog(this.mActivity, lLTitleTop);
            designerDialog.setOnSelectionListener(params -> {
                // positionType and sufferRequire are stored even when null, while a null salary
                // removes salaryRange.
                map.put("positionType", params.get(1));
                if (params.get(2) != null) {
                    map.put("salaryRange", ((Integer[]) params.get(2))[0]);
                } else {
                    map.remove("salaryRange");
                }
                map.put("sufferRequire", params.get(3));
                if (params.get(100) != null) {
                    if (((Integer[]) params.get(100))[0] == 1) {
                        setChooseTvBg(tvChoose1, R.color.colorAccent, R.drawable.icon_choose_green);
                    } else {
                        setChooseTvBg(tvChoose1, R.color.cl_69, R.drawable.icon_choose);
                    }
                }
                refresh(isCheckedTab1, 1, map);
            });
        }
    }


    /**
     * Marks the selected tab with its color, a 20 versus 16 text size and an underline, and
     * reloads page one of that tab.
     */
    private void updateTitle(boolean isCheckedTab1) {
        this.isCheckedTab1 = isCheckedTab1;
        int mColorTitleSelected = getResources().getColor(R.color.color_select_title);
        int mColorTitleUnselected = getResources().getColor(R.color.color_unselect_title);
        tab1.setTextColor(this.isCheckedTab1 ? mColorTitleSelected : mColorTitleUnselected);
        tab2.setTextColor(this.isCheckedTab1 ? mColorTitleUnselected : mColorTitleSelected);
        tab1.setTextSize(this.isCheckedTab1 ? 20 : 16);
        tab2.setTextSize(this.isCheckedTab1 ? 16 : 20);
        refresh(this.isCheckedTab1, 1, map);
        tab1Line.setVisibility(this.isCheckedTab1 ? View.VISIBLE : View.GONE);
        tab2Line.setVisibility(this.isCheckedTab1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches the home activity configuration and routes each entry by activity type: 4 fills the
     * banner, 3 the popup dialog and 5 the floating image. Other types are ignored.
     */
    private void getActData() {
        ApiUtil.getActData().enqueue(new BSaveCallBack<BaseBean<List<IndexActBean>>>() {
            @Override
            public void onSuccessful(BaseBean<List<IndexActBean>> c) {
                List<IndexActBean> beanList = c.getresult();
                for (int i = 0; i < beanList.size(); i++) {
                    IndexActBean bean = beanList.get(i);
                    switch (bean.getActivityType()) {
                        case 4:
                            setBannerData(bean);
                            break;
                        case 3:
                            setIndexDialog(bean);
                            break;
                        case 5:
                            setTem(bean);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setBannerData(IndexActBean bean) {
        // An empty content list returns before clearing, so the banner and the list its clicks
        // read both keep their last items.
        if (bean.getContentList().isEmpty()) return;
        // Cleared in place rather than replaced, because the banner click listener reads this same
        // field.
        if (list.size() > 0) list.clear();
        list.addAll(bean.getContentList());
        if (list == null || list.size() <= 0) return;//未添加Banner
        List<String> assets = new ArrayList<>();
        // Image paths keep the order of list, so a click at banner position n opens list item n.
        for (int i = 0; i < list.size(); i++) {
            assets.add(ImageUtils.addImageUrlHead(list.get(i).getSlideshow()));
        }
        banner.setImages(assets);
        banner.start();
    }

    private String ivTemActUrl;

    /**
     * Shows the first content item as a floating image and stores its URL for clicks. An entry
     * with no items hides the image.
     */
    private void setTem(IndexActBean bean) {
        if (bean.getContentList().size() > 0) {
            ivTemAct.setVisibility(View.VISIBLE);
            ImageUtils.loadRadiusImage(getActivity(), ivTemAct,
                    bean.getContentList().get(0).getSlideshow(), 0, R.drawable.bg_act_c);
            ivTemActUrl = bean.getContentList().get(0).getContentUrl();
        } else {
            ivTemAct.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the popup at most once per day: the stored flag is compared with today's value and is
     * saved only after showing. It is skipped when there are no items or when the main pager is
     * not on its first page, and in those cases no flag is saved, so a later load can still show
     * it.
     */
    private void setIndexDialog(IndexActBean bean) {
        String flag = InfoSaveUtil.getStr(getActivity(), "index_dialog_flag");
        String currentDay = DateTimeHelper.getCurrentDay(1);
        if (!TextUtils.isEmpty(flag) && flag.equals(currentDay)) return;
        if (bean.getContentList().size() <= 0) return;
        if (((MainActivity) getActivity()).getNavigationBar().getmViewPager().getCurrentItem() != 0)
            return;
        // The image URL joins a fixed host with the first item's slideshow path, while the
        // dialog's drawable is the fallback image.
        String url = "https://assets.example/" + bean.getContentList().get(0).getSlideshow();
        String webUrl = bean.getContentList().get(0).getContentUrl();
        new ActivityDialog.Builder(getActivity()).setImage(url, R.drawable.img_yiqing_qiuzhizhe)
                .setListener(c -> forward(WebActivity.class, webUrl)).show();
        InfoSaveUtil.saveStr(getActivity(), currentDay, "index_dialog_flag");
    }

    private DesignerSelectionDialog designerDialog;

    private BaseQuickAdapter<RecruitmentBean, BaseViewHolder> mRecruitmentAdapter;
    private List<RecruitmentBean> mRecruitmentList = new ArrayList<>();

    /**
     * Builds the first tab's adapter over mRecruitmentList, wires load-more to getList(0) and
     * binds it to rvDesign. initView calls it before any data is requested.
     */
    private void initRecruitmentAdapter() {
        mRecruitmentAdapter = new BaseQuickAdapter<RecruitmentBean, BaseViewHolder>(R.layout.view_recruiting_uniform, mRecruitmentList) {
            @Override
            protected void convert(BaseViewHolder holder, RecruitmentBean bean) {
                String info = "";
                if (!"".equals(bean.getSufferRequire())) info = bean.getSufferRequire();
                // Education and position type are each appended after a " | " separator when not
                // empty.
                if (!"".equals(bean.getEducationRequire())) info = info + " | " + bean.getEducationRequire();
                if (!"".equals(bean.getPositionType())) info = info + " | " + bean.getPositionType();
                holder.setText(R.id.tv_info, info);

                // Up to three comma-separated position tags are shown: "a,b,c,d" fills three and
                // drops d, and "a" shows only the first. Visibility follows the count, so extra
                // tags from a recycled row stay hidden.
                String[] tags = bean.getPositionTypeDesc().split(",");
                if (tags.length > 2) {
                    holder.setText(R.id.tv_tag1, tags[0]).setText(R.id.tv_tag2, tags[1]).setText(R.id.tv_tag3, tags[2]);
                } else if (tags.length > 1) {
                    holder.setText(R.id.tv_tag1, tags[0]).setText(R.id.tv_tag2, tags[1]);
                } else if (tags.length > 0) {
                    holder.setText(R.id.tv_tag1, tags[0]);
                }
                String address = "";
                if (!TextUtils.isEmpty(bean.getPosition())) address = " · " + bean.getPosition();

                holder.setVisible(R.id.tv_tag1, tags.length >= 1)
                        .setVisible(R.id.tv_tag2, tags.length >= 2)
                        .setVisible(R.id.tv_tag3, tags.length >= 3)
                        .setText(R.id.tv_position, bean.getCompanyName())
                        .setText(R.id.tv_company, bean.getAnonymityName() + address)
                        .setVisible(R.id.tv_is_send, bean.getSendState() == 1)
                        .setText(R.id.tv_name, bean.getRecruitPost())
                        .setText(R.id.tv_price, bean.getSalaryRange());
                ImageUtils.loadCircleImage(getActivity(), (ImageView) holder.getView(R.id.iv_head), bean.getAvatar());

                TextView tvName = holder.getView(R.id.tv_name);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_label_b_post);
                // employType 0 shows the day-off text, a monthly suffix and the post icon. Any
                // other type hides the time, clears the suffix and uses the custom icon.
                // Everything is set on every bind because rows are recycled.
                if (bean.getEmployType() == 0) {
                    holder.setVisible(R.id.tv_time, true).setText(R.id.tv_time, bean.getDayOffType());
                    holder.setText(R.id.tv_yue, "/月");
                } else {
                    holder.setText(R.id.tv_yue, "");
                    holder.setGone(R.id.tv_time, false);
                    drawable = getResources().getDrawable(R.drawable.icon_label_b_custom);
                }
                tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            }
        };
        mRecruitmentAdapter.setOnLoadMoreListener(() -> {
            getList(0);
        });
        mRecruitmentAdapter.bindToRecyclerView(rvDesign);
        mRecruitmentAdapter.setEmptyView(R.layout.view_empty);
        // The empty view's button clears all filters and reloads, a way out of a filtered empty
        // list.
        mRecruitmentAdapter.getEmptyView().findViewById(R.id.btn_empty).setOnClickListener(c -> resetSelection());
        // Item clicks open the detail page through the activity with request code 1001, so the
        // result goes to the activity's onActivityResult. The extras carry a source marker, the id
        // as a string and the user id.
        mRecruitmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecruitmentBean bean = mRecruitmentAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("intent_type", "IndexFragment");
            intent.putExtra("id", bean.getId() + "");
            intent.putExtra("user_id", bean.getUserId());
            intent.setClass(Objects.requireNonNull(getActivity()), RecruitmentDetailActivity.class);
            getActivity().startActivityForResult(intent, 1001);
        });
    }


    private BaseQuickAdapter<CustomerFeeBean, BaseViewHolder> mCfAdapter;

    private List<CustomerFeeBean> mCrList = new ArrayList<>();

    /**
     * Builds the second tab's adapter over mCrList, wires load-more to getCfList(0), binds it to
     * rvCf and gives it an empty view with fixed text.
     */
    private void initCfAdapter() {
        mCfAdapter = new BaseQuickAdapter<CustomerFeeBean, BaseViewHolder>(R.layout.item_rv_index_cf, mCrList) {
            @Override
            protected void convert(BaseViewHolder holder, CustomerFeeBean data) {
                if (TextUtils.isEmpty(data.getPositionTypeDescribe())) {
                    holder.getView(R.id.tv_tag1).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tag1, data.getPositionTypeDescribe() + "");
                }
                // The price block depends on the logged-in user's own stored expected salary, not
                // on the row, so it shows for every row or for none.
                if (TextUtils.isEmpty(InfoSaveUtil.getMyInfo(getActivity()).getExpectedSalary())) {
                    holder.getView(R.id.ll_price).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                }
                String position = data.getRealname() + ((TextUtils.isEmpty(data.getPosition())) ? "" : "·" + data.getPosition());
                holder.setText(R.id.tv_company, data.getCompanyName())
                        .setText(R.id.tv_position, position)
                        .setText(R.id.tv_price, data.getPayrollAmount()
                        );
                ImageUtils.loadCircleImage(getActivity(), (ImageView) holder.getView(R.id.iv_head), data.getAvatar());
                // Tapping the avatar only shows the AcceptDialog, which its listener dismisses.
                holder.setOnClickListener(R.id.iv_head, c -> {
                    new AcceptDialog.Builder(getActivity()).setListener(dialog -> dialog.dismiss()).show();
                });
                holder.setOnClickListener(R.id.tv_chat, c -> {
                    startChat(data);
                });
                // time counts hours until wider display. Above 1 it shows whole hours, so 3.7
                // shows 3. Between 0 and 1 it shows the soon text in orange. Exactly 1, 0 or below
                // hides the tip and the divider. Visibility is set again on each bind for recycled
                // rows.
                double time = data.getTime();
                TextView tvTime = holder.getView(R.id.tv_tip);
                tvTime.setVisibility(View.VISIBLE);
                holder.getView(R.id.divider).setVisibility(View.VISIBLE);
                int blt = R.drawable.icon_blt_gray;
                int color = R.color.color_999;
                if (time > 1) {
                    tvTime.setText((int) time + "小时后展示给更多人");
                } else if (time < 1 && time > 0) {
                    tvTime.setText("即将展示给更多人");
                    color = R.color.color_orange;
                    blt = R.drawable.icon_blt_orange;
                } else {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                }
                tvTime.setCompoundDrawablesWithIntrinsicBounds(blt, 0, 0, 0);
                tvTime.setTextColor(getResources().getColor(color));
            }
        };
        mCfAdapter.setOnLoadMoreListener(() -> {
            getCfList(0);
        });
        mCfAdapter.bindToRecyclerView(rvCf);
        //设置空布局
        mCfAdapter.setEmptyView(R.layout.view_empty_no_selection);
        ((TextView) mCfAdapter.getEmptyView().findViewById(R.id.tv_empty)).setText("暂无内容");

    }

    private void startChat(CustomerFeeBean data) {
        // Chat opens only when workable is 1. Otherwise the dialog offers to switch to the My tab.
        if (InfoSaveUtil.getMyInfo(getActivity()).getWorkable() == 1) {
            SessionHelper.startP2PSession(getActivity(), data.getUserId());
        } else {
            new MessageDialog.Builder(getActivity()).setTitle("提示").setMessage(R.string.toast_can_find_job)
                    .setConfirm("去完善").setCancel("暂不")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            ((MainActivity) getActivity()).getNavigationBar().selectTab(MainActivity.TAB_MY);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).show();
        }
    }

    /**
     * Requests a page of the recruitment list with the shared map; type 1 replaces the list and 0
     * appends for load-more. Only roles 12, 13 and 14 send a request, and with any other role
     * nothing is fetched and no load-more state changes.
     */
    private void getList(int type) {
        // When logged in, the stored userId and any positive stored role go into the request;
        // otherwise roleId keeps its last value.
        if (InfoSaveUtil.isLogin(getActivity())) {
            int userId = InfoSaveUtil.getUserId(getActivity());
            map.put("userId", userId);
            int s = InfoSaveUtil.getRoleId(getActivity());
            if (s > 0) {
                roleId = s;
            }
        }
        map.put("pageNum", mPage);
        map.put("roleId", roleId);
        switch (roleId) {
            case 12:
            case 13:
            case 14:
                ApiUtil.getRecruitmentList(map)
                        .enqueue(new BSaveCallBack<BaseBean<CommonList<RecruitmentBean>>>() {
                            // Set on success so that onComplete can tell a failed load-more apart.
                            // Each call gets its own callback and flag.
                            private boolean mLoaded;

                            @Override
                            public void onSuccessful(BaseBean<CommonList<RecruitmentBean>> c) {
                                mLoaded = true;
                                CommonList<RecruitmentBean> result = c.getresult();
                                setData(result, type);
                            }

                            @Override
                            public void onComplete() {
                                // A failed page-one request leaves the adapter as it is; only a
                                // failed load-more reports loadMoreFail.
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
     * Reloads page pageNum of the chosen tab. For the first tab, entries of the given map are
     * copied into this.map before the request.
     */
    public void refresh(boolean isCheckedTab1, int pageNum, HashMap<String, Object> map) {
        this.isCheckedTab1 = isCheckedTab1;
        this.mPage = pageNum;
        if (this.isCheckedTab1) {
            if (map != null && !map.isEmpty()) {
                for (String key : map.keySet()) {
                    this.map.put(key, map.get(key));
                }
            }
            // Load-more is turned off while the new first page loads, so a later-page request
            // cannot run at the same time.
            if (mRecruitmentAdapter != null && mRecruitmentAdapter.isLoadMoreEnable()) {
                mRecruitmentAdapter.setEnableLoadMore(false);
            }
            getList(1);
        } else {//list2
            if (mCfAdapter != null && mCfAdapter.isLoadMoreEnable())
                mCfAdapter.setEnableLoadMore(false);
            getCfList(1);
        }
        // If the lists are not bound yet, the visibility step is skipped, after the request has
        // already started.
        if (rvDesign == null || rvCf == null) return;
        // The second tab shows rvCf; the first shows llRecommend.
        rvCf.setVisibility(this.isCheckedTab1 ? View.GONE : View.VISIBLE);
        llRecommend.setVisibility(this.isCheckedTab1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches page mPage of the second tab without the filter map, and only for a logged-in user;
     * when logged out, no request is made.
     */
    private void getCfList(int type) {
        if (InfoSaveUtil.isLogin(getActivity())) {
            ApiUtil.getCfList(mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<CustomerFeeBean>>>() {
                private boolean mLoaded;

                @Override
                public void onSuccessful(BaseBean<CommonList<CustomerFeeBean>> c) {
                    mLoaded = true;
                    CommonList<CustomerFeeBean> list = c.getresult();
                    setData2(list, type);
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

    /**
     * mPage is incremented first, so the next load-more asks for the page after this one. type 1
     * replaces the data and 0 appends. Paging ends when the response says last page, has no list,
     * or has fewer rows than pageSize, so 7 rows with pageSize 10 end it.
     */
    private void setData(CommonList<RecruitmentBean> list, int type) {
        mPage++;
        if (type == 1) {
            mRecruitmentAdapter.setNewData(list.getList());
        } else if (list.getList() != null) {
            mRecruitmentAdapter.addData(list.getList());
        }
        if (list.isIsLastPage() || list.getList() == null || list.getList().size() < list.getPageSize()) {
            mRecruitmentAdapter.loadMoreEnd();
        } else {
            mRecruitmentAdapter.loadMoreComplete();
        }
    }

    /**
     * Same paging rules as setData, for the second tab's adapter and with the same shared mPage.
     */
    private void setData2(CommonList<CustomerFeeBean> list, int type) {
        mPage++;
        if (type == 1) {
            mCfAdapter.setNewData(list.getList());
        } else if (list.getList() != null) {
            mCfAdapter.addData(list.getList());
        }
        if (list.isIsLastPage() || list.getList() == null || list.getList().size() < list.getPageSize()) {
            mCfAdapter.loadMoreEnd();
        } else {
            mCfAdapter.loadMoreComplete();
        }
    }

    /**
     * Restores each changed label to its default and removes its map keys. It then drops the built
     * dialogs so they reopen without old choices, and reloads page one. onResume calls it on a
     * role change, and the empty view button also calls it.
     */
    private void resetSelection() {
        if (!"类型".equals(tvS1.getText().toString())) {
            map.remove("employType");
            tvS1.setText("类型");
            setTextColor(tvS1);
        }
        if (!"职位".equals(tvS2.getText().toString())) {
            tvS2.setText("职位");
            map.remove("positionType");
            setTextColor(tvS2);
        }
        if (!"薪资".equals(tvS3.getText().toString())) {
            tvS3.setText("薪资");
            map.remove("budgetLow");
            map.remove("budgetHigh");
            setTextColor(tvS3);
        }
        if (!"经验".equals(tvS3.getText().toString())) {
            tvS4.setText("经验");
            map.remove("sufferRequire");
            setTextColor(tvS4);
        }
        if (tagSingleDialog != null) {
            tagSingleDialog = new TagSingleDialog[4];
        }
        refresh(isCheckedTab1, 1, map);
    }

    /**
     * When the fragment is hidden, any open filter dialog is dismissed so it does not stay over
     * another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //切换fragment时关闭筛选弹窗
        if (!isVisibleToUser) {
            if (tagSingleDialog != null) {
                for (int i = 0; i < tagSingleDialog.length; i++) {
                    if (tagSingleDialog[i] != null && tagSingleDialog[i].isShowing()) {
                        tagSingleDialog[i].dismiss();
                        setIcon(tvS1, false);
                    }
                }
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

}
