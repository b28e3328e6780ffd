package com.telvonor.c.ui.activity.my.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.base.widget.dialog.DepositRequiredDialog;
import com.telvonor.base.widget.dialog.MarginDescDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.activity.OtherInfoActivity;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.my.order.bean.OrderDetailBean;
import com.telvonor.c.ui.activity.my.order.bean.OrderTitleInfo;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.dialog.OrderTimeSelectDialog;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BActivity {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_discount)
    LinearLayout llDisCount;
    @BindView(R.id.ll_price_blt)
    LinearLayout llPriceBlt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tb_price2)
    TwoTvBar tbPrice2;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_blt)
    TextView tvPriceBlt;
    @BindView(R.id.tv_bottom_1)
    TextView tvBottom1;
    @BindView(R.id.tv_bottom_2)
    TextView tvBottom2;
    @BindView(R.id.tv_bottom_3)
    TextView tvBottom3;
    @BindView(R.id.tv_jg_price)
    TextView tvDismissalHint;
    @BindView(R.id.view_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.ll_head_btn)
    LinearLayout llHeadBtn;
    @BindView(R.id.tb_work_eff)
    TwoTvBar tbWorkEff;
    @BindView(R.id.tb_work_rule)
    TwoTvBar tbWorkRule;
    @BindView(R.id.rl_top_jg)
    RelativeLayout rlTopJg;
    @BindView(R.id.rl_dismissal)
    RelativeLayout rlDismissal;
    @BindView(R.id.rl_payroll)
    RelativeLayout rlPayroll;
    @BindView(R.id.tv_price_left)
    TextView tvPriceLeft;
    @BindView(R.id.tb_discount_price)
    TextView tbDisContPrice;
    @BindView(R.id.tb_top_1)
    TwoTvBar tbTop1;
    @BindView(R.id.tb_top_2)
    TwoTvBar tbTop2;
    @BindView(R.id.tb_top_3)
    TwoTvBar tbTop3;
    @BindView(R.id.tv_payroll_price)
    TextView tvPayrollPrice;
    @BindView(R.id.tv_payroll_time)
    TextView tvPayrollTime;
    @BindView(R.id.tv_top_jg)
    TextView tvTopJg;
    @BindView(R.id.tv_top_jg_time)
    TextView tvTopJgTime;
    @BindView(R.id.rcy_order)
    RecyclerView rcyOrderInfo;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;

    private static final String STRING_REFUSE_ORDER = "拒绝接单";
    private static final String STRING_ACCEPT_ORDER = "确认接单";
    private static final String TYPE_CUSTOM = "定制项目";

    private BaseQuickAdapter<OrderTitleInfo, BaseViewHolder> bottomAdapter;
    List<OrderTitleInfo> bottomData;
    private OrderDetailBean orderDetail;
    private int orderStatus = -1;
    private String employType;
    String employmentOrderNo;
    private long time;
    public CountDownTimer timer;


    @OnClick({R.id.iv_head, R.id.rl_top_jg, R.id.tb_top_1, R.id.tb_top_2, R.id.tb_top_3, R.id.tb_work_eff, R.id.tb_work_rule, R.id.tv_appeal, R.id.tv_bottom_1, R.id.tv_bottom_2, R.id.tv_bottom_3, R.id.tv_accept_dismissal, R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head: //点击头像
                OtherInfoActivity.start(getActivity(), orderDetail.getUserId() + "");
                break;
            case R.id.rl_top_jg:
            case R.id.tb_top_1:   //顶部解雇跳转
                int orderStatus = orderDetail.getOrderStatus();
                // An empty appeal role counts as 0, so parseInt never sees an empty string. The
                // role and appeal type decide which dismissal page opens.
                int appealRoleId = Integer.parseInt(TextUtils.isEmpty(orderDetail.getAppealRoleId()) ? "0" : orderDetail.getAppealRoleId());
                int appealType = orderDetail.getAppealType();
                switch (orderStatus) {
                    case 14:
                        startDisAct(1);
                        break;
                    case 15:
                        // Status 15 opens a page only for role 11 or 12 with appeal type 2. Any
                        // other combination does nothing.
                        if (appealRoleId == 11 && appealType == 2) {
                            startDisAct(2);
                        } else if (appealRoleId == 12 && appealType == 2) {
                            startDisAct(1);
                        }
                        break;
                    case 16:
                        if (appealRoleId == 11 && appealType == 2) {
                            startDisAct(2);
                        } else if (appealRoleId == 12 && appealType == 2) {
                            startDisAct(1);
                        }else {
                            // Status 16 falls back to the plain dismissal details for every other
                            // combination.
                            startDisAct(1);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tb_top_2:   //续费明细
                forward(WebActivity.class, "https://app.example/static/webApp/renewDetails.html?orderNo=" + employmentOrderNo);
                break;
            case R.id.tb_top_3:    //薪资明细
                forward(WebActivity.class, "https://app.example/static/webApp/salaryRecord_b.html?orderNo=" + employmentOrderNo);
                break;
            case R.id.tb_work_eff:   //工作打卡记录
                forward(WorkEffLookActivity.class, orderDetail.getEmploymentOrderNo());
                break;
            case R.id.tb_work_rule: //出勤考核
                startAd();
                break;
            case R.id.tv_accept_dismissal: //同意解雇
                showDismissalDialog();
                break;
            case R.id.tv_appeal://解雇申诉
                start(AppealActivity.class);
                break;
            case R.id.tv_bottom_1:   //底部按钮
            case R.id.tv_bottom_2:
            case R.id.tv_bottom_3:
                // Bottom buttons are told apart by their visible text, not by id. Labels set in
                // setHeadAndBottom must match STRING_ACCEPT_ORDER and STRING_REFUSE_ORDER exactly,
                // or the click does nothing.
                String text = ((TextView) view).getText().toString();
                if (STRING_ACCEPT_ORDER.equals(text)) {   //点击接受订单数据,跳转到时间选择界面 定制-》 无需选择，直接接单
                    toChooseTime();
                } else if (STRING_REFUSE_ORDER.equals(text)) { //点击拒绝接单
                    new MessageDialog.Builder(this)
                            .setTitle("确认要拒绝接单吗？")
                            .setConfirm("确认")
                            .setCancel(R.string.i_see_see)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    toRefuseOrder();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_chat:   //点击 IM 聊天
                SessionHelper.startP2PSession(this, orderDetail.getUserId() + "");
                break;
        }
    }

    /**
     * @param type 1 解雇详情  2 解雇申诉详情
     */
    private void startDisAct(int type) {
        switch (type) {
            case 1:  //解雇详情
                forward(WebActivity.class, "https://app.example/static/webApp/dismissalDetails_b.html?orderNo=" + employmentOrderNo);
                break;
            case 2:  //解雇申诉详情
                forward(WebActivity.class, "https://app.example/static/webApp/dismissalDetails_b_appeal.html?orderNo=" + employmentOrderNo);
                break;
        }
    }

    /**
     * 出勤考核
     */
    private void startAd() {
        start(AttendanceDetailActivity.class);
    }


    private void toChooseTime() {
        MyInfo info = InfoSaveUtil.getMyInfo(this);
        // A worker without a paid deposit is shown the deposit dialog and cannot accept until it
        // is paid.
        if (info.getIsDeposit() == 0) { //未缴纳保证金
            String s = "只需缴纳" + info.getDepositAmount() + "元保证金，就可以接单赚钱啦！";
            new DepositRequiredDialog.Builder(this)
                    .setTitle(s)
                    .setTopImage(R.drawable.icon_mlq_love)
                    .setListener(new DepositRequiredDialog.OnListener() {
                        @Override
                        public void onDesc(BaseDialog dialog) {
                            dialog.dismiss();
                            new MarginDescDialog.Builder(OrderDetailActivity.this)
                                    .setListener(descDialog -> forward(WebActivity.class, "https://app.example/static/webApp/serveRule.html?type=deposit"))
                                    .show();
                        }

                        @Override
                        public void onJn(BaseDialog dialog) {
                            forward(PayMarginActivity.class, info.getDepositAmount());
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }

        if (TYPE_CUSTOM.equals(employType)) { //定制项目类型直接接单
            // Custom projects need no time choice, so type 0 is sent. Other types send the type
            // picked in OrderTimeSelectDialog.
            acceptOrder(0);
        } else {   //工期接单弹窗选择时间
            new OrderTimeSelectDialog.Builder(this)
                    .setListener((dialog, type) -> acceptOrder(type))
                    .show();
        }
    }

    private void acceptOrder(int type) {
        ApiUtil.acceptOrder(orderDetail.getEmploymentOrderNo(), type).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                ToastUtils.show("接单成功");
                // Reloads so the status, buttons and timer follow the server's new state.
                loadData();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 显示解雇确定弹框
     */
    private void showDismissalDialog() {
        String name = "申诉";
        // In status 15 the cancel button reads 取消 and opens nothing. In other statuses it reads 申诉
        // and opens the appeal screen.
        if (orderStatus == 15) {
            name = "取消";
        }
        new MessageDialog.Builder(this)
                .setTitle(tvDismissalHint.getText().toString())
                .setConfirm("确认")
                .setCancel(name)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        acceptDismissal();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        if (orderStatus != 15) {  //申诉
                            OrderDetailActivity.this.start(AppealActivity.class);
                        }
                    }
                })
                .show();
    }

    /**
     * 同意解雇
     */
    private void acceptDismissal() {
        ApiUtil.acceptDiamissal(orderDetail.getEmploymentOrderNo()).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                toast("已同意解雇");
                loadData();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    private void start(Class<?> clz) {
        // The loaded result may be null, so the extra screens are opened only when order data
        // exists.
        if (orderDetail == null) return;
        Intent intent = new Intent(this, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", orderDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initBottomItem();
        employmentOrderNo = getIntent().getStringExtra("intent_type");  //订单号
        // Placeholder until the first response arrives, so click handlers reading orderDetail have
        // an object to use.
        orderDetail = new OrderDetailBean();
        loadData();
    }

    @Override
    protected void onResume() {
        // Refreshes on every return to this screen, so changes made on the appeal or deposit
        // screens are shown.
        loadData();
        super.onResume();
    }

    /**
     * 拒绝接单
     */
    private void toRefuseOrder() {
        ApiUtil.refuseOrder(orderDetail.getEmploymentOrderNo()).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                toast("取消成功");
                loadData();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 初始化底部适配器
     */
    private void initBottomItem() {
        bottomData = new ArrayList<>();
        rcyOrderInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyOrderInfo.setNestedScrollingEnabled(false);
        bottomAdapter = new BaseQuickAdapter<OrderTitleInfo, BaseViewHolder>(R.layout.item_two_tv_small, bottomData) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTitleInfo item) {
                helper.setText(R.id.left, item.getKey());
                helper.setText(R.id.right, item.getValue());
                // Only the order-number row is built with copy set to true, so only that row shows
                // the copy button.
                helper.setGone(R.id.copy, item.isCopy());
                helper.setVisible(R.id.view, item.isDividerGone());
                helper.addOnClickListener(R.id.copy);
            }
        };
        bottomAdapter.bindToRecyclerView(rcyOrderInfo);
        // The only child click registered is the copy view, so any child click copies that row's
        // value.
        bottomAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderTitleInfo item = bottomAdapter.getItem(position);
            AndroidUtil.copyTextToClipboard(OrderDetailActivity.this, item.getValue());
            showSuccessIconToast("已复制");
        });
    }

    private void changeUI() {
        orderStatus = orderDetail.getOrderStatus();
        employType = orderDetail.getEmployType();
        if (orderStatus == 7) { //待接单
            // Deadline for status 7 is creation time plus 3 hours. Created at 10:00 and opened at
            // 11:30 leaves 5,400,000 ms. For other statuses `time` keeps its previous value, but
            // only 7 and 14 start a timer.
            time = orderDetail.getCreatedTime() + 3 * 60 * 60 * 1000 - System.currentTimeMillis(); //倒计时
        } else if (orderStatus == 14) {
            // Status 14 gives the worker 24 hours from the last update before the countdown runs
            // out.
            time = orderDetail.getUpdateTime() + 1000 * 60 * 60 * 24 - System.currentTimeMillis(); //倒计时
        }

        String beginDate;
        // Dates such as yyyy-MM-dd are shown as yyyy.MM.dd. countDay still gets the raw values.
        if (orderDetail.getBeginDate().contains("-")) {
            beginDate = orderDetail.getBeginDate().replace("-", ".");  //设置默认聘用开始和结束日期
        } else {
            beginDate = orderDetail.getBeginDate();

        }
        String endDate;
        if (orderDetail.getEndDate().contains("-")) {
            endDate = orderDetail.getEndDate().replace("-", ".");
        } else {
            endDate = orderDetail.getEndDate();
        }

        //底部默认number数据
        if (bottomData.size() > 0) {
            bottomData.clear();
        }
        bottomData.add(new OrderTitleInfo("雇佣编号：", orderDetail.getEmploymentOrderNo(), true, false));
        bottomData.add(new OrderTitleInfo("雇佣时间：", DateTimeHelper.parseLongToStr(orderDetail.getCreatedTime() + "", "yyyy-MM-dd HH:mm:ss"), false, false));
        if (TYPE_CUSTOM.equals(employType)) {
            bottomData.add(new OrderTitleInfo("项目时长：", beginDate + " - " + endDate + DateTimeHelper.countDay(orderDetail.getEndDate(), orderDetail.getBeginDate()), false, false));
        } else {
            bottomData.add(new OrderTitleInfo("雇佣周期：", beginDate + " - " + endDate, false, false));
        }

        bottomData.add(new OrderTitleInfo("雇佣类型：", orderDetail.getEmployType(), false, false));
        // For non-custom orders the work-time row follows, and this flag is passed on to the
        // divider view.
        bottomData.add(new OrderTitleInfo("雇佣岗位：", orderDetail.getEmployWork(), false, !TYPE_CUSTOM.equals(employType)));

        if (!TYPE_CUSTOM.equals(employType)) {  //工作时间
            String time = orderDetail.getWorkStartTime() + "-" + orderDetail.getWorkEndTime(); //拼接时间结果
            if (orderDetail.getWorkTimeType() != null) {
                time = orderDetail.getWorkTimeType() + " " + time;
            }
            bottomData.add(new OrderTitleInfo("工作时间：", time, false, false));
        }
        String desc = orderDetail.getWorkDesc() == null ? "" : orderDetail.getWorkDesc() + "";  //工作内容/项目内容
        String title = TYPE_CUSTOM.equals(employType) ? "项目内容：" : "工作内容：";
        bottomData.add(new OrderTitleInfo(title, desc.isEmpty() ? "暂无" : desc, false, false));
        bottomAdapter.notifyDataSetChanged();

        tvPrice.setText("¥" + orderDetail.getTotalFeeDouble());  //总价

        if (TYPE_CUSTOM.equals(employType)) { //项目,没有考核
            tbWorkRule.setVisibility(View.GONE);
            tvPriceLeft.setText("项目薪资：");
        } else { //非定制项目
            tvPriceLeft.setText("雇佣金额：");
            String strTotalDiscountAmount = orderDetail.getTotalDiscountAmount();
            // The discount is a whole number in cents. "1250" gives price2 = 12.5, and the original
            // price shown is 12.5 plus the paid total.
            if (!TextUtils.isEmpty(strTotalDiscountAmount) && Integer.parseInt(strTotalDiscountAmount) > 0) {//使用了优惠券
                double price2 = Integer.parseInt(strTotalDiscountAmount) / 100.0;
                tbPrice2.setRightText("￥" + (price2 + orderDetail.getTotalFeeDouble()));
                tbDisContPrice.setText("￥" + price2);
            }
            // The discount block shows whenever the string is non-empty, even when it parses to 0
            // and no prices were filled in.
            llDisCount.setVisibility(TextUtils.isEmpty(strTotalDiscountAmount) ? View.GONE : View.VISIBLE);
        }
        int isGuestFeeOrder = orderDetail.getIsGuestFeeOrder();
        // The guest fee row shows only when the flag is exactly 1.
        if (isGuestFeeOrder == 1) {
            llPriceBlt.setVisibility(View.VISIBLE);
            tvPriceBlt.setText("¥" + orderDetail.getGuestFeeAmount());
        } else {
            llPriceBlt.setVisibility(View.GONE);
        }
        // The position is joined with a middle dot only when present, giving "name·position" or
        // just the name.
        String position = TextUtils.isEmpty(orderDetail.getPosition()) ? "" : ("·" + orderDetail.getPosition());
        String s = orderDetail.getRealname() + position;
        tvAlias.setText(s);
        ImageUtils.loadCircleImage(getActivity(), ivHead, orderDetail.getAvatar());
        tvName.setText(orderDetail.getCompany());
        setHeadAndBottom();

        tbWorkEff.setVisibility(orderDetail.isOrderEffective() ? View.VISIBLE : View.GONE);
    }


    private void loadData() {
        ApiUtil.getOrderDetail(employmentOrderNo).enqueue(new BSaveCallBack<BaseBean<OrderDetailBean>>() {
            @Override
            public void onSuccessful(BaseBean<OrderDetailBean> response) {
                orderDetail = response.getresult();
                changeUI();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 设置头部以及底部
     */
    private void setHeadAndBottom() {
        tvHeadTitle.setText(orderDetail.getOrderStatusString());
        tvHeadTip.setText(orderDetail.getOrderStatusString());


        // Resets every status-dependent view first. loadData runs again after each action and on
        // every resume, so views from an earlier status would otherwise stay visible.
        setAllViewGone();
        // Role "11" reads as the employer having appealed. Any other role reads as the worker
        // having appealed.
        String sign = "11".equals(orderDetail.getAppealRoleId()) ? "雇主" : "你已";

        // Only statuses 7 and 14 keep a countdown. Any other status stops a timer left from a
        // previous load.
        if (orderStatus != 7 && orderStatus != 14) {
            if (timer != null) {
                timer.cancel();
            }
        }

        switch (orderStatus) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                tvHeadTip.setVisibility(View.VISIBLE);
                tvHeadTip.setText("取消原因：" + orderDetail.getCancelReason());
                break;
            case 7://待接单的 倒计时状态。
                // Status 7 shows two buttons, refuse on the left and accept on the right. Both
                // labels drive the click dispatch.
                setBottom(2);
                startTime(7);
                tvBottom1.setText("拒绝接单");
                tvBottom3.setText(STRING_ACCEPT_ORDER);
                break;
            case 9:  //未开工
                tvHeadTip.setVisibility(View.VISIBLE);
                tvHeadTip.setText(orderDetail.getBeginDate() + "需开始工作");
                break;
            case 10:
            case 11:
                tvHeadTip.setVisibility(View.VISIBLE);
                if (TYPE_CUSTOM.equals(employType)) { //是定制项目
                    // Index 2 is the period or duration row. This depends on changeUI filling
                    // bottomData in a fixed order before calling setHeadAndBottom.
                    tvHeadTip.setText("项目时长：" + bottomAdapter.getData().get(2).getValue());
                } else {
                    tvHeadTip.setText("雇佣周期：" + bottomAdapter.getData().get(2).getValue());
                }
                setTopLineV();
                break;
            case 12:
            case 13:
            case 18:
                tvHeadTip.setVisibility(View.VISIBLE);
                tvHeadTip.setText("雇佣周期：" + bottomAdapter.getData().get(2).getValue());
                setTopLineV();
                rlPayroll.setVisibility(View.VISIBLE);
                tvPayrollPrice.setText("¥" + orderDetail.getPaySalaryDouble());
                tvPayrollTime.setText(orderDetail.getPaySalaryBeginDate() + " - " + orderDetail.getPaySalaryEndDate());
                break;
            case 14:
                //雇主提交解雇
                startTime(14);
                tvDismissalHint.setText("同意解雇您的实际收入为 :" + orderDetail.getDismissalPay() + "元");
                rlDismissal.setVisibility(View.VISIBLE);
                rlTopJg.setVisibility(View.VISIBLE);
                tvTopJg.setText("雇主提交解雇，请你尽快处理该解雇订单");
                tvTopJgTime.setText(DateTimeHelper.stampToDate(orderDetail.getUpdateTime() + ""));
                // The right title doubles as the switch for onRightClick, which acts only while it
                // reads 薪资明细.
                getTitleBar().setRightTitle("薪资明细");
                tvTopJg.setText(orderDetail.getDismissalDescribe() + "");  //解雇描述
                tvTopJgTime.setText(orderDetail.getScheduleTime() + "");   //计划解雇时间

                break;
            case 15:
                tvDismissalHint.setText("同意解雇您的实际收入为 :" + orderDetail.getDismissalPay() + "元");
                // The accept-dismissal area shows in status 15 only when the employer raised the
                // appeal, and the appeal button is hidden there.
                if ("11".equals(orderDetail.getAppealRoleId())) {
                    rlDismissal.setVisibility(View.VISIBLE);
                    tvAppeal.setVisibility(View.GONE);
                }
                rlTopJg.setVisibility(View.VISIBLE);
                tvTopJg.setText(sign + "提交解雇申诉，等待平台处理");
                tvHeadTip.setVisibility(View.GONE);
                tvTopJgTime.setText(DateTimeHelper.stampToDate(orderDetail.getUpdateTime() + ""));
                getTitleBar().setRightTitle("薪资明细");
                tvTopJg.setText(orderDetail.getDismissalDescribe() + "");
                tvTopJgTime.setText(orderDetail.getScheduleTime() + "");
                String isPlatform = orderDetail.getIsPlatform();
                // A platform-handled appeal ("1") hides the accept area again, even if role 11
                // showed it.
                if (!TextUtils.isEmpty(isPlatform)) {
                    if ("1".equals(isPlatform)) {
                        rlDismissal.setVisibility(View.GONE);
                        tvHeadTip.setVisibility(View.GONE);
                    }
                }
                break;
            case 16:
                tvHeadTip.setVisibility(View.VISIBLE);
                llHeadBtn.setVisibility(View.VISIBLE);
                tbTop1.setVisibility(View.VISIBLE);
                String stringBuilder = "<font color=\"#999999\">" +
                        "已退款:" +
                        "</font>" +
                        "<font color=\"#e6271c\" textSize=\"16\">" +
                        "¥" + orderDetail.getTotalFeeDouble() +
                        "</font>";
                tvHeadTip.setText(Html.fromHtml(stringBuilder));//已退款。
                tvTopJgTime.setText(DateTimeHelper.stampToDate(orderDetail.getUpdateTime() + ""));
                setTopLineV();
                break;
            case 19:
                setTopLineV();
                break;
        }
        // Runs after every load so the IM friend extension follows the current order status.
        updateType(orderStatus);   //更新 IM 备注。雇佣关系。
    }

    /**
     * 更改IM 雇佣关系扩展字段
     *
     * @param type 订单状态
     */
    private void updateType(int type) {
        // Only existing IM friends are updated. Otherwise nothing is written.
        if (NIMClient.getService(FriendService.class).getFriendByAccount(orderDetail.getUserId()) == null) {
            return;
        }
        String key = "";
        // Statuses 9 to 15 label the friend as 雇主. Every other status writes an empty label, which
        // clears any earlier one.
        if (type > 8 && type < 16) {
            key = "雇主";
        }
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        Map<String, Object> extension = new HashMap<>();
        extension.put("雇佣关系", key);
        map.put(FriendFieldEnum.EXTENSION, extension);
        NIMClient.getService(FriendService.class).updateFriendFields(orderDetail.getUserId(), map);

    }

    /**
     * 隐藏所有View
     */
    private void setAllViewGone() {
        llHeadBtn.setVisibility(View.GONE);
        rlTopJg.setVisibility(View.GONE);
        rlDismissal.setVisibility(View.GONE);
        rlPayroll.setVisibility(View.GONE);
        tvHeadTip.setVisibility(View.GONE);
        setBottom(0);
        // Clearing the right title also switches off the salary-detail action in onRightClick.
        getTitleBar().setRightTitle("");
        tvHeadTip.setTextColor(getResources().getColor(R.color.cl_66));

    }

    private void setTopLineV() {
        llHeadBtn.setVisibility(View.VISIBLE);
        // Renewal and salary entries each show only when their flag is exactly 1.
        if (orderDetail.getHasRenew() == 1) {  //是否有续费
            tbTop2.setVisibility(View.VISIBLE);
        } else {
            tbTop2.setVisibility(View.GONE);
        }
        if (orderDetail.getHasPaySalary() == 1) {
            tbTop3.setVisibility(View.VISIBLE);
        } else {
            tbTop3.setVisibility(View.GONE);
        }
    }

    /**
     * 0 hides the whole bar. 1 shows the left button, 2 the left and right, 3 all three. Any other
     * value leaves the bar visible with no buttons.
     */
    private void setBottom(int isShow) {
        tvBottom1.setVisibility(View.GONE);
        tvBottom2.setVisibility(View.GONE);
        tvBottom3.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        switch (isShow) {
            case 3:
                tvBottom1.setVisibility(View.VISIBLE);
                tvBottom2.setVisibility(View.VISIBLE);
                tvBottom3.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvBottom1.setVisibility(View.VISIBLE);
                tvBottom3.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvBottom1.setVisibility(View.VISIBLE);
                break;
            case 0:
                llBottom.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 开启倒计时
     *
     * @param type 倒计时类型
     */
    private void startTime(int type) {
        if (timer != null) {
            timer.cancel();
        }
        // If the deadline has already passed, `time` is zero or negative and CountDownTimer goes
        // straight to onFinish without ticking.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String stringTime = "";
                switch (type) {
                    case 7: //倒计时
                        // 5,400,000 ms gives second = 5400, so hh = 1, mm = 30, ss = 0 and the
                        // text "倒计时:1:30:0" (no zero padding).
                        long second = millisUntilFinished / 1000;  //倒计时/1000
                        int hh = (int) second / 3600 % 60;
                        long mm = second / 60 % 60;
                        int ss = (int) second % 60;
                        stringTime = "倒计时:" + hh + ":" + mm + ":" + ss;
                        break;
                    case 14: //自动同意倒计时
                        // 86,399,000 ms gives 23小时59分钟59秒.
                        int hour = (int) (millisUntilFinished / 3600 / 1000) % 60;
                        int min = (int) (millisUntilFinished / 60 / 1000) % 60;
                        int s = (int) (millisUntilFinished / 1000) % 60;
                        stringTime = hour + "小时" + min + "分钟" + s + "秒后将自动同意解雇";
                        break;
                }

                tvHeadTip.setVisibility(View.VISIBLE);
                tvHeadTip.setText(stringTime);
                tvHeadTip.setTextColor(getResources().getColor(R.color.color_dialog_red));
                tvHeadTip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onFinish() {
                switch (type) {
                    case 7: //倒计时
                        // When the accept window closes, the head tip shows the total fee with a
                        // zero remaining time.
                        tvHeadTip.setText("需支付¥" + orderDetail.getTotalFeeDouble() + ",剩余支付时间:00:00");
                        break;
                    case 14: //自动同意倒计时
                        tvHeadTip.setVisibility(View.GONE);
                        // Marks the order dismissed locally once the auto-accept countdown ends,
                        // without reloading.
                        tvHeadTitle.setText("已解雇");
                        break;
                }
            }
        };
        timer.start();

    }


    @Override
    public void onRightClick(View v) {
        // Acts only when the title bar was set to 薪资明细, which happens in statuses 14 and 15.
        if ("薪资明细".equals(getTitleBar().getRightView().getText().toString())) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("intent_type", "薪资明细");
            intent.putExtra("url1", ("https://app.example/static/webApp/dismissalPay_c.html?orderNo=" + orderDetail.getEmploymentOrderNo() + "&isFree=" + orderDetail.getIsFreeTrial() + "&employType=" + orderDetail.getEmployType()));
            intent.putExtra("url2", ("https://app.example/static/webApp/dismissalPay_b_rule.html?orderNo=" + orderDetail.getEmploymentOrderNo() + "&isFree=" + orderDetail.getIsFreeTrial()));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
