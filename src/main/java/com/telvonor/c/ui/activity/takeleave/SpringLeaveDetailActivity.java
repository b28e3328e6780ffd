/*
 * Shows one Spring Festival leave request fetched by id and, while it is still pending, counts
 * down the employer's remaining approval time. initData reads the id and calls loadData, whose
 * callback stores the result in leaveDetail and calls setUI to fill the views and pick the status
 * branch. For a pending request, setUI calls showTime, which runs a CountDownTimer; when it
 * finishes it calls loadData again, so the fetch, render and countdown steps repeat until the
 * status changes. The timer field is shared between showTime and onDestroy so that only one
 * countdown runs at a time and none outlives the screen.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.takeleave.bean.SpringLeaveDetail;

public class SpringLeaveDetailActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    String leaveId;
    public CountDownTimer timer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_datail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // The id arrives as the "intent_type" extra, which SpringLeaveListView sets from the
        // tapped row; a missing extra gives null, and parseInt in loadData then throws
        // NumberFormatException.
        leaveId = getIntent().getStringExtra("intent_type");
        // Both are hidden before any data arrives and are never shown again on this screen.
        tvSubmit.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        loadData(leaveId);
    }

    private SpringLeaveDetail leaveDetail;

    /**
     * leaveId must be a decimal integer string, because it is passed through Integer.parseInt
     * before the request is queued.
     */
    private void loadData(String leaveId) {
        ApiUtil.getSpringLeaveDetail(Integer.parseInt(leaveId)).enqueue(new BSaveCallBack<BaseBean<SpringLeaveDetail>>() {

            @Override
            public void onSuccessful(BaseBean<SpringLeaveDetail> data) {
                // The result may be null, in which case setUI returns at once and the previous
                // contents stay on screen.
                leaveDetail = data.getresult();
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUI() {
        // Each render first resets the tip, bottom bar and update-time row to their non-pending
        // state, so that a reload after the request leaves the pending status does not keep the
        // countdown views visible.
        if (leaveDetail == null) return;
        flTip.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        updateTime.setVisibility(View.VISIBLE);

        int statu = leaveDetail.getStatus();
        int statuColor = 0;
        String statusText = "";
        // Hyphens in both dates become dots, and the two dates are joined by a plain hyphen.
        String detailText = "雇主: " + leaveDetail.getEmployerName() + "\n" + "调休时长: " + leaveDetail.getDayNum() + "天\n" + "调休时间: " + leaveDetail.getBeginDate().replace("-", ".") + "-" + leaveDetail.getEndDate().replace("-", ".") + "\n" + "调休事由： " + leaveDetail.getReason();

        title.setText(leaveDetail.getEmployeeName() + "的春节调休申请");
        time.setText(leaveDetail.getUpdateTime());
        content.setText(detailText);

        // Only statuses 1 to 5 match a case; any other value leaves statusText empty and
        // statuColor at 0.
        switch (statu) {
            case 1:
                updateTime.setVisibility(View.GONE);
                flTip.setVisibility(View.VISIBLE);
                tvTip.setText("雇主审批时间还剩2：00：00，尽快联系雇主进行审批");
                llBottomBtn.setVisibility(View.VISIBLE);
                // The created time must be a decimal string of epoch milliseconds, because
                // showTime parses it with Long.parseLong.
                showTime(leaveDetail.getCreatedTime());
                statusText = "待审批";
                statuColor = R.color.color_orange;
                break;
            case 2:
                //已撤销
                statuColor = R.color.color_black_ff666666;
                statusText = "已撤销";
                updateTime.setText("撤销时间：" + leaveDetail.getUpdateTime());
                break;
            case 3:
                //审批拒绝
                statuColor = R.color.color_dialog_red;
                statusText = "审批拒绝";
                updateTime.setText("审批时间：" + leaveDetail.getUpdateTime());
                break;
            case 4:
                //审批通过
                statuColor = R.color.colorAccent;
                statusText = "审批通过";
                updateTime.setText("审批时间：" + leaveDetail.getUpdateTime());
                break;
            case 5:
                //已过期
                statuColor = R.color.color_cccccc;
                statusText = "已过期";
                updateTime.setText("过期时间：" + leaveDetail.getUpdateTime());
                break;
            default:
                break;
        }
        status.setText(statusText);
        status.setTextColor(getResources().getColor(statuColor));

    }

    private void showTime(String createTime) {
        // Cancelling first matters because each reload that still finds status 1 calls showTime
        // again, and without it the old countdown would keep ticking and would trigger its own
        // reload.
        if (timer != null) {
            timer.cancel();
        }

        // counts down to 24 hours after the creation time; past it, the request is asked for again
        // after one second, as the server may still hold it as pending for a moment
        long remaining = Long.parseLong(createTime) + (24 * 60 * 60 * 1000) - System.currentTimeMillis();
        // A request created more than 24 hours ago would give a zero or negative length, which is
        // replaced here so the timer still fires once.
        if (remaining <= 0) {
            tvTip.setText("雇主审批时间还剩0:0:0，尽快联系雇主进行审批");
            remaining = 1000;
        }
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long time) {
                StringBuilder sb = new StringBuilder();
                // Each field is unpadded. For example, 3,723,000 ms left gives 3723 s, which shows
                // as "1:2:3".
                sb.append(time / 1000 / 3600 % 60);
                sb.append(":");
                sb.append(time / 1000 / 60 % 60);
                sb.append(":");
                sb.append(time / 1000 % 60);
                String timesChange = sb.toString();
                tvTip.setText("雇主审批时间还剩" + timesChange + "，尽快联系雇主进行审批");
            }

            @Override
            public void onFinish() {
                // This refetches the same id; setUI then decides again whether a new countdown is
                // needed.
                loadData(leaveId);
            }
        };
        timer.start();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from starting a fetch and UI update after the
        // activity has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRightClick(View view) {

    }
}
