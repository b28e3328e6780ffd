/*
 * Shows a paged, pull-to-refresh list of orders of one type and counts down the acceptance time of
 * orders whose status is 7. initData builds the adapter and starts a refresh. loadData resets to
 * page 1, and getServerData requests page mPage. setData then replaces or appends the rows,
 * advances mPage, settles the load-more footer, and starts a one-second timer when a page holds a
 * status-7 order. Each tick rebinds every row, so convert, setTimeShow and setTime recompute what
 * is left of a three-hour window measured from the order's creation time.
 */
package com.telvonor.c.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.base.utils.Constants;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.my.order.OrderDetailActivity;
import com.telvonor.c.ui.activity.my.order.bean.OrderInfo;
import com.telvonor.c.ui.dialog.AcceptDialog;
import com.telvonor.c.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorkAllFragment extends BLazyFragment<MyWorkActivity> {

    @BindView(R.id.rcv_work)
    RecyclerView rvWork;
    @BindView(R.id.rl_work)
    RefreshLayout rlWork;
    BaseQuickAdapter<OrderInfo, BaseViewHolder> mAdapter;
    List<OrderInfo> list;
    /**
     * The next page to request. Refresh resets it to 1, and every successful answer adds one, even
     * an empty one.
     */
    private int mPage = 1;
    private int type;

    public WorkAllFragment() {
    }

    public WorkAllFragment(int type) {
        this.type = type;
        // Kept in the arguments: when the screen is rebuilt, the system makes this fragment with
        // the no-arg constructor, and onCreate reads it back from there.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so this fragment must be created with
        // the type constructor.
        type = requireArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_all;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initAdapter();
        rlWork.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.dp_100));
        rlWork.setOnRefreshListener(() -> loadData());
        rlWork.setRefreshing(true);
        // loadData is also called directly, so the first page is requested right away without
        // waiting for a pull gesture.
        loadData();
    }

    private void loadData() {
        mPage = 1;
        // Load-more stays off while page 1 is being fetched, so a load-more request cannot use
        // mPage while it is being reset. A successful refresh answer turns it back on.
        mAdapter.setEnableLoadMore(false);
        getServerData(1);
    }

    /**
     * loadFlag 1 replaces the list (refresh) and 0 appends (load-more). The refresh indicator is
     * turned off when the answer arrives.
     */
    private void getServerData(int loadFlag) {
        ApiUtil.getOrderList(type, mPage).enqueue(new BSaveCallBack<BaseBean<CommonList<OrderInfo>>>() {
            // Records whether onSuccessful ran for this request, so onComplete can tell success
            // from failure.
            private boolean mLoaded;

            @Override
            public void onSuccessful(BaseBean<CommonList<OrderInfo>> data) {
                mLoaded = true;
                if (loadFlag == 1) {
                    mAdapter.setEnableLoadMore(true);
                }
                setData(loadFlag == 1, data.getresult().getList());
            }

            @Override
            public void onComplete() {
                // rlWork becomes null when the view bindings are cleared, and an answer can still
                // arrive after that.
                if (rlWork != null) {
                    rlWork.setRefreshing(false);
                }
                // Only a failed load-more switches the footer to its failure state. A failed
                // refresh just stops the spinner.
                if (loadFlag == 0 && !mLoaded) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setData(boolean isRefresh, List<OrderInfo> data) {
        // Example: a refresh requests page 1 and moves mPage to 2, so the next load-more requests
        // page 2.
        mPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // A page shorter than Constants.PAGE_SIZE, including a null or empty one, ends paging. A
        // full page leaves load-more open.
        if (size < Constants.PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }


        // One status-7 order is enough, because the timer rebinds every row and not only that one.
        for (int i = 0; i < size; i++) {
            if (data.get(i).getOrderStatus() == 7) {
                startTime();
                break;
            }
        }
    }


    private void initAdapter() {
        list = new ArrayList<>();
        rvWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWork.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_rv_orders, list) {
            @Override
            protected void convert(BaseViewHolder holder, OrderInfo item) {
                // The iv_blt icon appears only on guest-fee orders. Tapping it opens an
                // AcceptDialog whose listener only dismisses it.
                holder.getView(R.id.iv_blt).setVisibility(item.isGuestFeeOrder() ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.iv_blt, view -> new AcceptDialog.Builder(getActivity()).setListener(dialog1 -> {
                    dialog1.dismiss();
                }).show());
                // Dashes in the dates are shown as dots. Running replace on a string with no dash
                // would return the same text.
                String beginDate = item.getBeginDate().contains("-") ? item.getBeginDate().replace("-", ".") : item.getBeginDate();
                String endDate = item.getEndDate().contains("-") ? item.getEndDate().replace("-", ".") : item.getEndDate();
                holder.setText(R.id.tv_company, item.getCompany())
                        .setText(R.id.tv_position, item.getRealname() + "·" + item.getPosition())
                        .setText(R.id.tv_type, "全职雇佣")
                        .setText(R.id.tv_all_time, beginDate + " - " + endDate)
                        .setText(R.id.tv_price, "¥" + item.getTotalFeeDouble())
                        .setText(R.id.tv_status, item.getOrderStatusString());
                // The apply button and the countdown text both follow status 7. The expiry paths
                // below switch both of them with false.
                holder.setGone(R.id.tv_apply, item.getOrderStatus() == 7).setGone(R.id.tv_time_over, item.getOrderStatus() == 7);
                holder.setOnClickListener(R.id.tv_apply, view -> {
                    toast("弹出框");
                });
                holder.setOnClickListener(R.id.tv_chat, view -> SessionHelper.startP2PSession(getActivity(), item.getUserId()));
                ImageUtils.loadCircleImage(getActivity(), holder.getView(R.id.iv_head), item.getAvatar() + "");

                if (item.getOrderStatus() == 7) {

                    // The parsed creation time is divided by 1000 to turn milliseconds into
                    // seconds, so it matches the seconds clock in setTimeShow.
                    long time = DateTimeHelper.parseStrToLong(item.getOrderCreateTime()) / 1000;

                    setTimeShow(time, holder);


                }
            }
        };
        // Load-more calls getServerData with flag 0 for the current mPage, so the result is
        // appended.
        mAdapter.setOnLoadMoreListener(() -> getServerData(0));
        mAdapter.bindToRecyclerView(rvWork);
        mAdapter.setEmptyView(R.layout.view_empty_default);
        TextView textView = mAdapter.getEmptyView().findViewById(R.id.tv_empty);
        textView.setText("暂无订单，快去【设置】开启自动接单吧，系统自动接单不错过任何订单");
        // A row tap opens the order detail screen with that row's order number.
        mAdapter.setOnItemClickListener((adapter, view, position) -> forward(OrderDetailActivity.class, mAdapter.getItem(position).getEmploymentOrderNo()));
    }


    private Timer timer;

    private void startTime() {
        // Fires right away and then every 1000 ms. Rebinding all rows is what moves the
        // countdowns, because convert recomputes the remaining time from the clock. The timer runs
        // off the UI thread, so the update is posted to the UI thread and skipped once the
        // fragment has no activity. Each call replaces the previous timer; onDestroy stops it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 更新页面, 每次执行的时候走一个刷新
                if (mAdapter != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        mAdapter.notifyDataSetChanged();
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    private void setTimeShow(long timeCreate, BaseViewHolder holder) {
        long nowDate = System.currentTimeMillis() / 1000;
        // The window is 3 × 60 × 60 = 10800 seconds. Example: an order created 3600 s ago has 7200
        // s left.
        long validTime = timeCreate + (3 * 60 * 60);

        // A remaining time of exactly 0 still goes through setTime instead of the expired text
        // below.
        if (nowDate <= validTime) {
            long time = validTime - nowDate;
            setTime(time, holder);

        } else {
            holder.setText(R.id.tv_status, "接单超时，已失效");
            holder.setGone(R.id.tv_apply, false);
            holder.setGone(R.id.tv_time_over, false);
        }
    }


    private void setTime(long longTime, BaseViewHolder holder) {

        // Splits the remaining seconds into hours, minutes and seconds, then shows one second
        // less. Example: 7200 gives 2, 0, 0; the decrement borrows down to 1, 59, 59.
        int hour = (int) (longTime / 3600);

        int m = (int) ((longTime / 60) % 60);
        int s = (int) (longTime % 60);
        int i = hour / 24;
        String hourNew = "";
        String mNew = "";
        String sNew = "";

        s -= 1;
        if (s < 0) {
            s = 59;
            m -= 1;
            if (m < 0) {
                m = 59;
                hour -= 1;

            }

        }
        // Both branches leave hours unpadded. That is why the check below compares the hour with
        // "0" and the minutes and seconds with "00".
        if (hour < 10) {
            hourNew = hour + "";
        } else {
            hourNew = hour + "";

        }
        if (m < 10) {
            mNew = "0" + m;
        } else {
            mNew = m + "";
        }
        if (s < 10) {
            sNew = "0" + s;
        } else {
            sNew = s + "";
        }


        // Example: 7200 seconds left shows as 1时59分59秒 后失效.
        String showTime = hourNew + "时" + mNew + "分" + sNew + "秒 后失效";

        // With 1 second left, the decrement gives 0, 00, 00, so the row switches to the expired
        // status text.
        if ("0".equals(hourNew) && "00".equals(mNew) && "00".equals(sNew)) {

            holder.setGone(R.id.tv_time_over, false);
            holder.setGone(R.id.tv_apply, false);
            holder.setText(R.id.tv_status, "接单超时，已失效");
        } else {
            holder.setVisible(R.id.tv_time_over, true);
            holder.setText(R.id.tv_time_over, showTime);
        }

    }

    /**
     * Sends the acceptance request with flag 1 for the order number. On success it disables the
     * apply button on the given holder, relabels it as accepted, and sets the status text.
     */
    private void acceptOrder(BaseViewHolder helper, OrderInfo orderInfo) {

        ApiUtil.acceptOrder(orderInfo.getEmploymentOrderNo(), 1).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {

                helper.getView(R.id.tv_apply).setEnabled(false);
                ((TextView) helper.getView(R.id.tv_apply)).setText("已接单");
                helper.setGone(R.id.tv_time_over, true);
                helper.setText(R.id.tv_status, "待确认");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
