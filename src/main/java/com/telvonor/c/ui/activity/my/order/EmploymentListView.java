/*
 * Shows employment orders for one status filter in a RecyclerView, with actions to accept pending
 * orders, agree to dismissals, chat, open a profile or open the order detail. refresh() resets
 * mPage to 1 and loads with type 1. The adapter's load-more callback loads with type 0. setData
 * then appends or replaces the rows and advances mPage. Rows with status 7 show a three-hour
 * countdown for accepting. A one-second Timer keeps that countdown current by rebinding every row,
 * and it runs only while the view is attached to a window. Accepting an order or agreeing to a
 * dismissal calls the server and then reloads from page 1.
 */
package com.telvonor.c.ui.activity.my.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.utils.Constants;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.DepositRequiredDialog;
import com.telvonor.base.widget.dialog.MarginDescDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.activity.OtherInfoActivity;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.my.order.bean.OrderInfo;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.dialog.AcceptDialog;
import com.telvonor.c.ui.dialog.OrderTimeSelectDialog;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EmploymentListView extends FrameLayout {

    private final Context context;
    /**
     * Status filter given to the constructor and sent with every list request; the local string of
     * the same name in convert shadows it.
     */
    private int position;
    private final RecyclerView recyclerView;
    /**
     * Next page to request; starts at 1, is reset by refresh() and is raised by each successful
     * response in setData.
     */
    private int mPage = 1;
    private BaseQuickAdapter<OrderInfo, BaseViewHolder> adapter;


    /**
     * The context must be a FragmentActivity, since the click handlers and dialogs cast it; the
     * constructor itself sends no request.
     */
    public EmploymentListView(Context context, int status) {
        super(context);
        this.context = context;
        this.position = status;
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, layoutParams);
        // data must exist before initAdapter, which hands this same list to the adapter.
        data = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_rv_orders, data) {
            @Override
            protected void convert(BaseViewHolder helper, OrderInfo item) {

                // Guest-fee badge; tapping it only shows the AcceptDialog, whose listener
                // dismisses it.
                helper.getView(R.id.iv_blt).setVisibility(item.isGuestFeeOrder() ? View.VISIBLE : View.GONE);
                helper.setOnClickListener(R.id.iv_blt, v -> {
                    new AcceptDialog.Builder((FragmentActivity) EmploymentListView.this.context)
                            .setListener(dialog -> dialog.dismiss()).show();
                });

                // The position gets a leading middle dot, or is empty, so the line reads
                // name·position.
                String position = TextUtils.isEmpty(item.getPosition()) ? "" : "·" + item.getPosition();
                // Dashes become dots only for display; the day count below still uses the original
                // strings, end date first.
                String beginDate = item.getBeginDate().contains("-") ? item.getBeginDate().replace("-", ".") : item.getBeginDate();
                String endDate = item.getEndDate().contains("-") ? item.getEndDate().replace("-", ".") : item.getEndDate();
                String time_long = "<font color=\"#999999\">项目时长</font><font color=\"#666666\">" + DateTimeHelper.countDay(item.getEndDate(), item.getBeginDate()) + "</font>";
                String taskType = item.getEmployType();

                // Online full-time orders ("在线全职") show a fixed cycle label instead of the HTML
                // day count.
                helper.setText(R.id.tv_company, item.getCompany())
                        .setText(R.id.tv_position, item.getRealname() + position)
                        .setText(R.id.tv_type, item.getEmployType())
                        .setText(R.id.tv_order_day, taskType.equals("在线全职") ? "雇佣周期" : Html.fromHtml(time_long))
                        .setText(R.id.tv_all_time, beginDate + " - " + endDate)
                        .setText(R.id.tv_price, "¥" + item.getTotalFeeDouble())
                        .setText(R.id.tv_status, item.getOrderStatusString());
                //设置底部布局 接单
                int orderStatus = item.getOrderStatus();
                // The accept row appears only for status 7.
                if (orderStatus == 7) {
                    helper.getView(R.id.rl_bottom).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
                }

                //设置底部布局第二组 解雇
                if (orderStatus == 15 && "11".equals(item.getAppealRoleId())
                ) {
                    // Status 15 with appeal role "11" shows the dismissal row unless isPlatform is
                    // "1". Status 14 always shows it, and any other status hides it.
                    String isPlatform = item.getIsPlatform();
                    if (!TextUtils.isEmpty(isPlatform) && "1".equals(isPlatform)) {
                        helper.getView(R.id.rl_bottom2).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.rl_bottom2).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (orderStatus == 14) {
                        helper.getView(R.id.rl_bottom2).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.rl_bottom2).setVisibility(View.GONE);
                    }
                }

                // 设定 status 显示颜色
                int status_color = (orderStatus == 16) || (orderStatus > 1 && orderStatus < 7)
                        ? R.color.cl_69 : ((orderStatus == 7) || (orderStatus == 14) || (orderStatus == 15) || (orderStatus == 18)) ?
                        R.color.color_orange : R.color.colorAccent;


                // Color picked above: status 16 or 2 to 6 gets cl_69, status 7, 14, 15 or 18 gets
                // orange, and anything else gets colorAccent. For example, status 5 is cl_69 and
                // status 1 is colorAccent.
                helper.setTextColor(R.id.tv_status, EmploymentListView.this.context.getResources().getColor(status_color));
                //点击事件
                helper.setOnClickListener(R.id.tv_apply, v -> {  //接单
                    // Accepting goes through toChooseTime, which checks the deposit before any
                    // time choice.
                    toChooseTime(item);
                });
                helper.setOnClickListener(R.id.tv_gj, v -> {  //解雇
                    showDismissalDialog(item);
                });
                //跳转个人信息界面
                helper.setOnClickListener(R.id.iv_head, v -> {
                    OtherInfoActivity.start(EmploymentListView.this.context, item.getUserId());
                });
                //跳转单聊界面
                helper.setOnClickListener(R.id.tv_chat, v -> {
                    SessionHelper.startP2PSession(EmploymentListView.this.context, item.getUserId());
                });

                //头像
                ImageUtils.loadCircleImage(EmploymentListView.this.context, helper.getView(R.id.iv_head), item.getAvatar() + "");

                if (item.getOrderStatus() == 7) {

                    // Creation time is parsed to milliseconds and divided down to seconds,
                    // matching the seconds clock in setTimeShow. This runs on every rebind, so
                    // each timer tick recomputes the countdown.
                    long l = DateTimeHelper.parseStrToLong(item.getOrderCreateTime());
                    setTimeShow(l / 1000, helper);
                }
            }
        };

        // A row tap opens the order detail with the order number under the intent_type key; the
        // lambda parameter is renamed so it does not clash with the field.
        adapter.setOnItemClickListener((adapter, view, position1) -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("intent_type", this.adapter.getItem(position1).getEmploymentOrderNo());
            context.startActivity(intent);
        });
        // Load-more uses type 0, so setData appends and onComplete can report a failed page.
        adapter.setOnLoadMoreListener(() -> getList(0));
        adapter.bindToRecyclerView(recyclerView);
        // The empty view must be set after binding to the RecyclerView and before the lookups
        // below, which read it.
        adapter.setEmptyView(R.layout.view_empty, this);
        ImageView iv_empty = adapter.getEmptyView().findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.icon_empty_works);
        TextView tv_btn = adapter.getEmptyView().findViewById(R.id.btn_empty);
        tv_btn.setText("查看招聘");
        // The empty-state button returns result code 6002 to the host activity and closes it.
        tv_btn.setOnClickListener(v -> {
            ((Activity) context).setResult(6002);
            ((Activity) context).finish();
        });
        TextView tv_empty = adapter.getEmptyView().findViewById(R.id.tv_empty);
        tv_empty.setText("暂无订单，赶快去查看招聘并投递简历吧");

    }

    private void getList(int type) {
        // Each request gets its own callback object, so mLoaded tracks only that request.
        ApiUtil.getOrderList(position, mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<OrderInfo>>>() {
            private boolean mLoaded;

            @Override
            public void onSuccessful(BaseBean<CommonList<OrderInfo>> response) {
                mLoaded = true;
                setData(type, response.getresult());
            }

            @Override
            public void onComplete() {
                // mLoaded is set only in onSuccessful. A load-more that reaches here without it
                // calls loadMoreFail, while a refresh in the same case changes nothing.
                if (type == 0 && !mLoaded) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void toChooseTime(OrderInfo item) {
        MyInfo myInfo = InfoSaveUtil.getMyInfo(this.context);
        // A user whose getIsDeposit is 0 gets the deposit dialog and the method returns, so no
        // order is accepted.
        if (myInfo.getIsDeposit() == 0) {
            String deposit = myInfo.getDepositAmount();
            String replace = "只需缴纳" + deposit + "元保证金，就可以接单赚钱啦！";
            new DepositRequiredDialog.Builder((FragmentActivity) context)
                    .setTitle(replace)
                    .setTopImage(R.drawable.icon_mlq_love)
                    .setListener(new DepositRequiredDialog.OnListener() {
                        @Override
                        public void onDesc(BaseDialog dialog) {
                            dialog.dismiss();
                            // Confirming the rules dialog opens WebActivity with a rules page as
                            // the intent_type value.
                            new MarginDescDialog.Builder((FragmentActivity) EmploymentListView.this.context)
                                    .setListener(dialog1 -> forward(WebActivity.class, "https://app.example/static/webApp/serveRule.html?type=deposit")).show();
                        }

                        @Override
                        public void onJn(BaseDialog dialog) {
                            // Paying opens PayMarginActivity with the deposit amount as its
                            // intent_type value, then closes the dialog.
                            forward(PayMarginActivity.class, myInfo.getDepositAmount());
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }

        // The guest-fee notice does not stop the flow; the time dialog or the direct acceptance
        // below still runs right after it.
        if (item.isGuestFeeOrder() && myInfo.getIsClickGuestEmployer() ==0) {
            new AcceptDialog.Builder((FragmentActivity) EmploymentListView.this.context)
                    .setListener(dialog -> dialog.dismiss()).show();
        }

        //弹出可选择的时间
        if ("定制项目".equals(item.getEmployType())) {
            // Custom projects ("定制项目") are accepted at once with choice 0; other types send the
            // index picked in OrderTimeSelectDialog.
            acceptOrder(item.getEmploymentOrderNo(), 0);
        } else {
            new OrderTimeSelectDialog.Builder((FragmentActivity) context)
                    .setListener((dialog, position) -> {
                        acceptOrder(item.getEmploymentOrderNo(), position);
                    }).show();
        }


    }

    private void acceptOrder(String employmentOrderNo, int position) {
        ApiUtil.acceptOrder(employmentOrderNo, position).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                ToastUtils.show("接单成功");
                // Reloading from page 1 lets the accepted order show its new status.
                refresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*跳转*/
    protected void forward(Class<?> clz, String value) {
        // Uses the same intent_type key as the row click, so each target screen reads its value
        // under that key.
        Intent intent = new Intent();
        intent.putExtra("intent_type", value);
        intent.setClass(context, clz);
        context.startActivity(intent);
    }

    private void setData(int type, CommonList<OrderInfo> response) {
        // The page advances on every successful response, even an empty one.
        mPage++;
        List<OrderInfo> list = response.getList();
        // A null list counts as zero rows, so it also ends paging below.
        int size = list == null ? 0 : list.size();
        if (type == 0) {
            //加载更多
            if (list != null) {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            //刷新
            adapter.setNewData(list);
        }
        // Paging ends when the server flags the last page or when fewer than a full page of rows
        // arrived.
        if (response.isIsLastPage() || size < Constants.PAGE_SIZE) {
            //已经是最后一页啦!
            adapter.loadMoreEnd();
        }

        // One status-7 order is enough to start the countdown ticker. Each call replaces the
        // previous timer; a list that is off screen starts it when it is attached.
        for (int i = 0; i < size; i++) {
            if (list.get(i).getOrderStatus() == 7) {
                if (isAttachedToWindow()) startTime();
                break;
            }
        }

    }


    private Timer timer;

    private void startTime() {
        //每秒刷新列表以更新倒计时
        if (timer != null) {
            // Cancelling first keeps at most one timer per view, since both setData and
            // onAttachedToWindow call startTime.
            timer.cancel();
        }
        timer = new Timer();
        // The TimerTask runs on the timer's background thread, so the rebind is posted to the UI
        // thread. Delay 0 and period 1000 ms give one tick a second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (adapter != null && context != null) {
                    ((Activity) context).runOnUiThread(() -> {
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        }, 0, 1000);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticker when the view comes back on screen with any status-7 row loaded.
        for (OrderInfo info : adapter.getData()) {
            if (info.getOrderStatus() == 7) {
                startTime();
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the background ticks; setting the field to null lets
        // startTime create a fresh timer later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    List<OrderInfo> data;

    /**
     * 倒计时
     */
    private void setTimeShow(long createTime, BaseViewHolder helper) {
        // Works in seconds, with the deadline at creation plus 10800 s (three hours). For an order
        // created an hour ago, 7200 s remain, which setTime shows as 1时59分59秒.
        long time = System.currentTimeMillis() / 1000; //现在的时间戳
        long leftHourTime = 3600 * 3; //倒计时时间
        long creatTime = createTime + leftHourTime;

        if (time > creatTime) {
            //过期
            helper.setText(R.id.tv_status, "接单超时，已失效");
            // setGone with false hides the view, so an expired order loses both the accept button
            // and the countdown text.
            helper.setGone(R.id.tv_apply, false);
            helper.setGone(R.id.tv_time_over, false);
        } else {

            long l = creatTime - time;
            setTime(l, helper);


        }
    }

    /**
     * 倒计时显示
     */
    private void setTime(long l, BaseViewHolder helper) {
        int Hour_int; // 单位小时，
        int Minute_int; // 单位分钟，
        int second_int; // 单位秒，
        long ll = l;

        // Splits the seconds left into hours, minutes and seconds, then subtracts one second with
        // borrowing. For 3725 s this gives 1 h, 62 % 60 = 2 min and 5 s, which becomes 1时02分04秒.
        // For 3600 s it gives 1, 0 and 0, which borrows to 0时59分59秒.
        Hour_int = (int) (l / 3600);
        l = l / 60; // 单位更改为分钟
        Minute_int = (int) (l % 60);
        second_int = (int) (ll % 60);
        l = Hour_int / 24;
        // 秒数减一，不足时向分钟、小时借位
        second_int = second_int - 1;
        if (second_int < 0) {
            second_int = 59;
            Minute_int -= 1;
            if (Minute_int < 0) {
                Minute_int = 59;
                Hour_int -= 1;
            }
        }
        String Hour = Hour_int < 10 ? Hour_int + "" : Hour_int + "";
        String Minute = Minute_int < 10 ? "0" + Minute_int : Minute_int + "";
        String Second = second_int < 10 ? "0" + second_int : second_int + "";

        String stringBuffer =
                Hour
                        + "时"
                        + Minute
                        + "分"
                        + Second
                        + "秒 后失效";
        // Reached when exactly one second was left: 1 s becomes 0时00分00秒, and the order is shown
        // as expired just as in setTimeShow.
        if ("0".equals(Hour) && "00".equals(Minute) && "00".equals(Second)) {
            helper.setGone(R.id.tv_time_over, false);
            helper.setGone(R.id.tv_apply, false);
            helper.setText(R.id.tv_status, "接单超时，已失效");
        } else {
            // Otherwise the accept button stays visible and the countdown text is updated.
            helper.setGone(R.id.tv_apply, true);
            helper.setVisible(R.id.tv_time_over, true);
            helper.setText(R.id.tv_time_over, stringBuffer);
        }
    }

    public void refresh() {
        // Clearing and notifying before the request empties the screen at once; getList(1) then
        // fills it through setNewData.
        mPage = 1;
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getList(1);
    }

    /**
     * 解雇弹框
     */
    private void showDismissalDialog(OrderInfo item) {
        // The title shows the dismissal pay from the order; only confirm sends the request, and
        // cancel has no action here.
        new MessageDialog.Builder((FragmentActivity) EmploymentListView.this.context)
                .setTitle("同意解雇您的实际收入为 :" + item.getDismissalPay() + "元")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        acceptDismissal(item);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    private void acceptDismissal(OrderInfo item) {
        ApiUtil.acceptDiamissal(item.getEmploymentOrderNo()).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                ToastUtils.show("已同意解雇");
                // After the server accepts the dismissal, the list reloads from page 1 so the
                // order moves to its new status.
                refresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
