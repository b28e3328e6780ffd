/*
 * Screen showing one leave request, fetched by the id passed in the intent. loadData stores the
 * server's LeaveDetail, and setUI turns its status into visibility, texts and a status colour. For
 * a pending request (status 1) a CountDownTimer counts down to a two-hour approval deadline and
 * reloads when it ends. The revoke button asks for confirmation, calls the cancel API and reloads
 * on success, so every change of state flows back through loadData and setUI.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveDetail;

/**
 * Views are bound by the generated LeaveDetailActivity_ViewBinding, so the fields below are only
 * usable between binding and unbinding.
 */
public class LeaveDetailActivity extends BActivity {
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
    /**
     * Replaced on each successful load; null until the first response arrives.
     */
    private LeaveDetail leaveDetail;
    /**
     * Parsed with Integer.parseInt in both loadData and cancelLeave, so a missing or non-numeric
     * extra throws NumberFormatException there.
     */
    String leaveId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_datail;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        leaveId = getIntent().getStringExtra("intent_type");
        // The button is prepared before any data arrives; setUI keeps its bar hidden unless the
        // status is 1.
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        tvSubmit.setEnabled(true);
        tvSubmit.setText("撤销请假");
        loadData(leaveId);

    }

    @Override
    public void onRightClick(View v) {

    }

    private void loadData(String leaveId) {
        // Asynchronous: setUI runs only from onSuccessful, and onComplete does nothing, so a
        // failed call leaves the screen as it was.
        ApiUtil.getLeaveDetail(Integer.parseInt(leaveId))
                .enqueue(new BSaveCallBack<BaseBean<LeaveDetail>>() {
                    @Override
                    public void onSuccessful(BaseBean<LeaveDetail> baseBean) {
                        // getresult may be null, in which case setUI returns at once and no view
                        // is touched.
                        leaveDetail = baseBean.getresult();
                        setUI();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setUI() {
        if (leaveDetail == null) return;
        // Hide the tip and the bottom bar first, so only status 1 shows them again (and shows
        // the update time, which only status 1 hides). After a cancel, the reload reaches status
        // 2 and the revoke button disappears.
        flTip.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        updateTime.setVisibility(View.VISIBLE);
        // Not checked for null; the lines below call its getters directly.
        LeaveDetail.AskForLeaveVoBean askForLeaveVo = leaveDetail.getAskForLeaveVo();
        // Each hyphen in the begin and end dates is replaced by a dot, and the half-day markers
        // are appended straight after each date with no space.
        String contentText = "雇主: " + askForLeaveVo.getEmployerName() + "\n"
                + "请假时长: " + askForLeaveVo.getDayNum() + "天" + "\n"
                + "请假时间: " + askForLeaveVo.getBeginDate().replace("-", ".") + askForLeaveVo.getBeginNoon() + "-" + askForLeaveVo.getEndDate().replace("-", ".") + askForLeaveVo.getEndNoon() + "\n"
                + "请假事由： " + askForLeaveVo.getReason();
        title.setText(askForLeaveVo.getEmployeeName() + "的请假申请");
        time.setText(askForLeaveVo.getUpdateTime());
        content.setText(contentText);
        String statusMsg = "";
        // Statuses outside 1 to 5 match no case and leave statusMsg empty.
        int color = 0;

        switch (askForLeaveVo.getStatus()) {
            case 1:
                statusMsg = "待审批";
                color = R.color.color_orange;

                updateTime.setVisibility(View.GONE);
                flTip.setVisibility(View.VISIBLE);
                // Placeholder text shown until the first timer tick overwrites it, about one
                // second later.
                tvTip.setText("雇主审批时间还剩2：00：00，尽快联系雇主进行审批");
                llBottomBtn.setVisibility(View.VISIBLE);
                // The countdown is started only in this case, so other statuses never create a
                // timer.
                showTime(askForLeaveVo.getCreatedTime());

                break;
            case 2:
                statusMsg = "已撤销";
                color = R.color.color_black_ff666666;
                updateTime.setText("撤销时间：" + askForLeaveVo.getUpdateTime());
                break;
            case 3:
                statusMsg = "审批拒绝";
                color = R.color.color_dialog_red;
                updateTime.setText("审批时间：" + askForLeaveVo.getUpdateTime());
                break;
            case 4:
                statusMsg = "审批通过";
                color = R.color.colorAccent;
                updateTime.setText("审批时间：" + askForLeaveVo.getUpdateTime());
                // Shown only when isDeductSalary is 0; no other case changes tvPrice, which keeps
                // its layout visibility.
                tvPrice.setVisibility(askForLeaveVo.getIsDeductSalary()==0?View.VISIBLE:View.GONE);
                break;
            case 5:
                statusMsg = "已过期";
                color = R.color.color_cccccc;
                updateTime.setText("过期时间：" + askForLeaveVo.getUpdateTime());
                break;
        }
        status.setText(statusMsg);
        status.setTextColor(getResources().getColor(color));


    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Only the confirm button cancels the leave; the cancel listener is empty, so dismissing
        // changes nothing.
        new MessageDialog.Builder(this)
                .setTitle("你确定要撤销申请吗？")
                // 确定按钮文本
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        cancelLeave();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();

    }

    private void cancelLeave() {

        // Uses the same leaveId as the detail request; on success the reload makes setUI show the
        // new status.
        ApiUtil.cancelLeaveById(Integer.parseInt(leaveId))
                .enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> baseBean) {
                        loadData(leaveId);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * At most one timer runs: showTime cancels any previous one before making another, and
     * onDestroy cancels the last.
     */
    public CountDownTimer timer;

    /**
     * Expects createdTime to be seconds since the epoch as a decimal string; Long.parseLong throws
     * on anything else.
     */
    private void showTime(String createdTime) {
        // The deadline is createdTime plus 2 hours (7,200,000 ms). Example: created 1,000 s ago
        // gives 7,200,000 - 1,000,000 = 6,200,000 ms left. At zero or less the leave is asked for
        // again after one second, as the server may still hold it as pending for a moment.
        long timeLong = Long.parseLong(createdTime)*1000 + 2 * 60 * 60 * 1000 - System.currentTimeMillis();
        // Needed because every reload of a pending request calls showTime again; without it, old
        // timers would keep ticking and reloading.
        if (timer != null) timer.cancel();
        if (timeLong <= 0) {
            tvTip.setText("雇主审批时间还剩0:0:0，尽快联系雇主进行审批");
            timeLong = 1000;
        }
        timer = new CountDownTimer(timeLong, 1000) {
            // Worked example: 6,200,000 ms gives sec 6200, hour 6200/3600=1, minute 103%60=43,
            // second 20, shown as "1:43:20". Parts are not zero-padded, so 65 s shows "0:1:5".
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                int second = (int) sec;
                int hour = (second / 3600) % 60;
                long minute =
                        (sec / 60) % 60;
                String timeShow = "" + hour + ":" + minute + ":" + (second % 60);

                tvTip.setText("雇主审批时间还剩" + timeShow + "，尽快联系雇主进行审批");
            }

            public void onFinish() {
                // While the server still reports status 1 after the deadline, showTime sets a
                // one-second timer again, so reloads repeat each second.
                loadData(leaveId);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from calling loadData after the screen is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
