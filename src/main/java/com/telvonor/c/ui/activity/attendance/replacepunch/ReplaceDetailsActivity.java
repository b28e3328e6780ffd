/*
 * Shows one replacement-punch request and lets the applicant withdraw it while it is pending. The
 * request id arrives as a string extra and is parsed to an int for the detail request; the reply
 * is kept in leaveDetail and rendered by setUI as applicant, date, type and reason, a status label
 * and colour, a status-dependent time line and up to three pictures. Withdrawing asks for
 * confirmation, sends the cancel request with the same id and, on success, fetches the details
 * again so the page redraws from the new data. Tapping a picture opens the preview screen with
 * that picture's address.
 */
package com.telvonor.c.ui.activity.attendance.replacepunch;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.telvonor.c.ui.activity.my.works.PicturePreActivity;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveDetail;
import com.telvonor.c.utils.ImageUtils;

public class ReplaceDetailsActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;

    /**
     * Raw id text from the intent, reused by the cancel request and by every reload; it must parse
     * as a decimal int.
     */
    private String leaveId;

    /**
     * Picture addresses kept for the click handler; a slot stays null when the request has fewer
     * pictures.
     */
    private String iv1Url, iv2Url, iv3Url;
    private LeaveDetail leaveDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacepunch_datail;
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
        // The id is read from the extra under the key "intent_type".
        leaveId = getIntent().getStringExtra("intent_type");
        // The withdraw button is labelled and enabled up front; whether it shows at all is decided
        // later by setUI through llBottomBtn.
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        tvSubmit.setEnabled(true);
        tvSubmit.setText("撤销补卡");
        loadData(leaveId);
    }

    /**
     * 网络请求
     */
    private void loadData(String id) {
        // Integer.parseInt throws NumberFormatException when the extra is null or not a number,
        // before any request is sent.
        ApiUtil.getReplacePunchDetail(Integer.parseInt(id)).enqueue(new BSaveCallBack<BaseBean<LeaveDetail>>() {
            @Override
            public void onSuccessful(BaseBean<LeaveDetail> bean) {
                leaveDetail = bean.getresult();
                setUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setUI() {
        if (leaveDetail == null) return;
        // Starts each render from the hidden state; only status 1 (pending) shows the withdraw
        // button again (and hides the update time, shown for every other status).
        flTip.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        updateTime.setVisibility(View.VISIBLE);
        LeaveDetail.AskForLeaveVoBean askForLeaveVoBean = leaveDetail.getAskForLeaveVo();
        // Assumes getAskForLeaveVo is non-null; date and type are joined with no separator on the
        // second line.
        String ss = "雇主: " + askForLeaveVoBean.getEmployerName() + "\n"
                + "补卡时间: " + askForLeaveVoBean.getPatchDate() + askForLeaveVoBean.getPatchType()
                + "\n"
                + "补卡理由：" + askForLeaveVoBean.getReason();
        title.setText(askForLeaveVoBean.getEmployeeName() + "的补卡申请");
        time.setText(askForLeaveVoBean.getUpdateTime());
        content.setText(ss);
        String status_txt = "";
        int status_color = 0;
        // A status outside 1 to 5 matches no case and leaves the empty text and a colour id of 0.
        switch (askForLeaveVoBean.getStatus()) {
            case 1:
                status_txt = "待审批";
                status_color = R.color.color_orange;
                updateTime.setVisibility(View.GONE);
                llBottomBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                status_txt = "已撤销";
                status_color = R.color.color_black_ff666666;
                updateTime.setText("撤销时间：" + askForLeaveVoBean.getUpdateTime());
                break;
            case 3:
                status_txt = "审批拒绝";
                status_color = R.color.color_dialog_red;
                updateTime.setText("审批时间：" + askForLeaveVoBean.getUpdateTime());
                break;
            case 4:
                status_txt = "审批通过";
                status_color = R.color.colorAccent;
                updateTime.setText("审批时间：" + askForLeaveVoBean.getUpdateTime());
                // Only approved requests change tvPrice: it is shown when getIsDeductSalary() is 0
                // and hidden otherwise.
                tvPrice.setVisibility(askForLeaveVoBean.getIsDeductSalary() == 0 ? View.VISIBLE : View.GONE);
                break;
            case 5:
                status_txt = "已过期";
                status_color = R.color.color_cccccc;
                updateTime.setText("过期时间：" + askForLeaveVoBean.getUpdateTime());
                break;
        }
        status.setText(status_txt);
        status.setTextColor(getResources().getColor(status_color));

        String path = askForLeaveVoBean.getPicUrl();
        // A null or empty address hides the whole picture row, and no image is loaded.
        llPic.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(path)) {
            iv1Url = path;
            // Two entries fill iv1 and iv2; three or more read entries 0 to 2 into all three
            // slots.
            if (path.contains(",")) {
                String[] photos = path.split(",");
                iv1Url = photos[0];
                if (photos.length == 2) {
                    iv2Url = photos[1];
                    setImage(iv2Url, iv2);
                } else if (photos.length >= 3) {
                    iv3Url = photos[2];
                    iv2Url = photos[1];
                    setImage(iv2Url, iv2);
                    setImage(iv3Url, iv3);
                }
            }
            // Runs last for every non-empty path, so iv1 always gets the first entry, or the whole
            // string when it has no comma.
            setImage(iv1Url, iv1);
        }
    }

    private void setImage(String url, ImageView iv) {
        // Makes the slot visible before loading, since a slot is only shown once it has a picture.
        iv.setVisibility(View.VISIBLE);
        // The last argument is the corner radius, here 0.
        ImageUtils.loadRadiusImage(this, iv, url, 0);
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Each picture tap passes its stored address to the preview screen; the withdraw tap only
     * opens a confirmation dialog, and the cancel request waits for its confirm.
     */
    @OnClick({R.id.tv_submit, R.id.iv1, R.id.iv2, R.id.iv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                forward(PicturePreActivity.class, iv1Url);
                break;
            case R.id.iv2:
                forward(PicturePreActivity.class, iv2Url);
                break;
            case R.id.iv3:
                forward(PicturePreActivity.class, iv3Url);
                break;
            case R.id.tv_submit:
                //撤销补卡
                new MessageDialog.Builder(this).setTitle("你确定要撤销申请吗？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                cancelReplacePunch();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * 撤销补卡
     */
    private void cancelReplacePunch() {
        ApiUtil.cancelReplacePunchById(Integer.parseInt(leaveId)).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // Re-fetches with the same id so setUI redraws the status, time line and button
                // from the server's reply.
                loadData(leaveId);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示审批剩余时间的倒计时
     *
     * @param time
     */
    private void showTime(String time) {
        long a = 2 * 60 * 60 * 1000;
        long b = Long.parseLong(time) * 1000 + a;
        long ms = b - System.currentTimeMillis();

        if (timer != null) timer.cancel();
        timer = new CountDownTimer(ms, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long hour = (millisUntilFinished / 1000 / 60 / 60 % 60);
                long min = (millisUntilFinished / 1000 / 60 % 60);
                long second = (millisUntilFinished / 1000 % 60);
                String s = hour + ":" + min + ":" + second;
                tvTip.setText("雇主审批时间还剩" + s + "，尽快联系雇主进行审批");
            }

            @Override
            public void onFinish() {
                loadData(leaveId);
            }
        }.start();
    }

    /**
     * Countdown timer for the approval deadline; onDestroy cancels it.
     */
    public CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // Cancelling here stops a running countdown from calling loadData after the activity is
        // gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
