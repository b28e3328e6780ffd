/*
 * Collects a leave request for one employer and submits it. The employer list is loaded from the
 * server, the user picks one in a bottom menu, and then picks a start and an end half-day in a
 * wheel picker capped by that employer's end date. The chosen index and the begin/end date and
 * noon fields are state shared across the screen. Switching employer clears them, each picked time
 * sets them through setTb, and once both dates exist getTimeNum fetches the day count. startLeave
 * checks all of this and a non-empty reason before posting, and on success opens the detail screen
 * with the returned id.
 */
package com.telvonor.c.ui.activity.takeleave;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.contrarywind.view.WheelView;
import com.hjq.bar.TitleBar;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MenuDialog;
import com.telvonor.base.widget.dialog.daytime.TimePickerBuilder2;
import com.telvonor.base.widget.dialog.daytime.TimePickerView2;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.takeleave.bean.CanLeaveInfo;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveDays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeLeaveActivity extends BActivity {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tab1)
    TwoTvBar2 tvTab1;
    @BindView(R.id.tb_start_time)
    TwoTvBar2 tbStartTime;
    @BindView(R.id.tb_end_time)
    TwoTvBar2 tbEndTime;
    @BindView(R.id.tv_tab2)
    TwoTvBar2 tvTab2;
    @BindView(R.id.page2_et_desc)
    EditText page2EtDesc;
    @BindView(R.id.page2_tv_desc_length)
    TextView page2TvDescLength;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Employers returned by the server; checkId is an index into this list and stays -1 until the
     * user picks one from the menu.
     */
    private List<CanLeaveInfo> list = new ArrayList<>();
    private int checkId = -1;
    /**
     * The date fields are empty until a time is picked and then hold the date converted by
     * DateTimeHelper.toDate. The noon fields are 0 until then and afterwards 1 or 2, as decided in
     * setTb.
     */
    private String beginDate = "";
    private int beginNoon = 0;
    private String endDate = "";
    private int endNoon = 0;

    /**
     * countDay holds the server-computed day count and is reset to 0 whenever a new count is
     * requested, so 0 means "unknown". timeNumSeq numbers those requests so that late replies can
     * be told apart.
     */
    private double countDay = 0;
    private int timeNumSeq = 0;

    //是否是切换了公司
    private boolean isChangeCompany = false;

    /**
     * Kept as a field because the picker's own finish and cancel buttons, wired while it is being
     * built, call back into this instance.
     */
    private TimePickerView2 tpView;

    /**
     * Shows a "length/200" counter that does not cut the text. For example, 150 characters show
     * "150/200" in the hint colour, while 200 or more show in red. Clearing the text shows "0/200"
     * and leaves whatever colour was set last.
     */
    @OnTextChanged(R.id.page2_et_desc)
    void onChange(CharSequence text) {
        String sText = text.toString();
        if (sText.length() == 0) {
        } else {
            if (sText.length() > 0 && sText.length() < 200) {
                page2TvDescLength.setTextColor(getResources().getColor(R.color.textColorHint));
            } else {
                page2TvDescLength.setTextColor(getResources().getColor(R.color.color_red_ff3b30));
            }
        }
        page2TvDescLength.setText(sText.length() + "/200");
    }

    @Override
    protected void initView() {
        // The button is enabled from the start; every check happens in startLeave when it is
        // tapped.
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        tvSubmit.setEnabled(true);
        tvSubmit.setText("提交申请");
    }

    @Override
    protected void initData() {
        getCompanyList();
    }

    private void getCompanyList() {
        ApiUtil.getCanLeaveList().enqueue(new BSaveCallBack<BaseBean<List<CanLeaveInfo>>>() {
            @Override
            public void onSuccessful(BaseBean<List<CanLeaveInfo>> data) {
                // The result replaces the whole list; onComplete does nothing here.
                setData(data.getresult());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Clearing before adding keeps a repeated load from duplicating entries.
     */
    private void setData(List<CanLeaveInfo> data) {
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(data);
    }

    @OnClick({R.id.tv_tab1, R.id.tb_start_time, R.id.tb_end_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                // With no employers the menu is not opened at all, so checkId stays -1.
                if (list.size() < 1) {
                    showIKnowDialog("你当前暂无雇佣");
                    return;
                }
                showCompanyChoose();
                break;
            case R.id.tb_start_time:
                showTime(1);
                break;
            case R.id.tb_end_time:
                showTime(2);
                break;
            case R.id.tv_submit:
                startLeave();
                break;
        }
    }

    private void showTime(int type) {
        // A company must be chosen first because the picker's upper bound comes from that
        // employer's chooseEndDate.
        if (checkId < 0) {
            toast("请选择当前有雇佣关系的公司/店铺名称");
            return;
        }
        CanLeaveInfo canLeaveInfo = list.get(checkId);
        switch (type) {
            case 1:
                showTimeSelectPop(tbStartTime, canLeaveInfo);
                break;
            case 2:
                showTimeSelectPop(tbEndTime, canLeaveInfo);
                break;
        }
    }

    private void getTimeNum() {
        // Each call takes a new number, and a reply is used only if no newer call was made
        // meanwhile. For example, if the start pick fires request 1 and the end pick fires request
        // 2, a late reply to request 1 is dropped because timeNumSeq is already 2.
        final int seq = ++timeNumSeq;
        // Clearing first means submit is blocked by the countDay check until the matching reply
        // arrives.
        countDay = 0;
        tvTab2.setRightText("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("beginDate", beginDate);
        params.put("beginNoon", beginNoon);
        params.put("endDate", endDate);
        params.put("endNoon", endNoon);
        // Needs checkId to be valid; setTb only calls this once both dates are set, which in turn
        // needs a chosen company.
        params.put("employmentOrderNo", list.get(checkId).getEmploymentOrderNo());
        ApiUtil.getLeaveDays(params).enqueue(new BSaveCallBack<BaseBean<LeaveDays>>() {
            @Override
            public void onSuccessful(BaseBean<LeaveDays> data) {
                if (seq != timeNumSeq) {
                    return;
                }
                countDay = data.getresult().getDays();
                tvTab2.setRightText(countDay + "天");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void startLeave() {
        if (checkId < 0) {
            toast("请选择当前有雇佣关系的公司/店铺名称");
            return;
        }
        if (beginDate.isEmpty()) {
            toast("请选择请假开始时间");
            return;
        }
        if (endDate.isEmpty()) {
            toast("请选择请假结束时间");
            return;
        }
        // A zero count stops submission both while the day-count request is pending and when the
        // server returns 0 days.
        if (countDay == 0) {
            toast("请重新选择时间");
            return;
        }
        String des = page2EtDesc.getText().toString();


        if (TextUtils.isEmpty(des)) {
            toast("请输入请假理由");
            return;
        }

        // The loading indicator started here is closed by showComplete in the callback's
        // onComplete.
        showLoading("发送中");

        HashMap<String, Object> params = new HashMap<>();
        params.put("beginDate", beginDate);
        params.put("beginNoon", beginNoon);
        params.put("endDate", endDate);
        params.put("endNoon", endNoon);
        params.put("reason", des);
        params.put("dayNum", countDay);
        params.put("employmentOrderNo", list.get(checkId).getEmploymentOrderNo());
        ApiUtil.applyLeave(params).enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {
            @Override
            public void onSuccessful(BaseBean<Map<String, String>> data) {
                // The returned "id" is turned into a string by concatenation, so a missing key
                // would pass the text "null".
                forwardFinish(LeaveDetailActivity.class, data.getresult().get("id") + "");
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_leave;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Labels are added in list order, so the menu position picked equals the index into list.
     */
    private void showCompanyChoose() {
        List<String> menuNameList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            menuNameList.add(list.get(i).getEmployerName());
        }

        new MenuDialog.Builder(this)
                // 设置取消按钮文本
                .setCancel("取消")
                .setList(menuNameList)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        tvTab1.setRightText(text);
                        // Times are cleared only when moving from one chosen company to a
                        // different one. For example, with checkId 0, picking position 1 wipes
                        // both times and the day label, while a first pick or picking the same
                        // company keeps them.
                        if (checkId != -1 && position != checkId) {
                            isChangeCompany = true;
                            endDate = "";
                            beginDate = "";
                            endNoon = 0;
                            beginNoon = 0;
                            tbStartTime.setRightText("");
                            tbEndTime.setRightText("");
                            tvTab2.setRightText("");
                        } else {
                            isChangeCompany = false;
                        }
                        // Assigned after the comparison, which needs the previous index.
                        checkId = position;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    /**
     * Taken when the activity is created; it is both the picker's lower bound and its default date
     * when no time has been chosen yet.
     */
    private Calendar startPvDate = Calendar.getInstance();


    private void showTimeSelectPop(TwoTvBar2 view, CanLeaveInfo canLeaveInfo) {

        Calendar curPvDate = startPvDate;

        // Reopening the picker starts from the value already shown on the bar, parsed back into a
        // Calendar.
        String textStr = view.getRightText().toString();
        if (!TextUtils.isEmpty(textStr))
            curPvDate = DateTimeHelper.strToCalendar(textStr);
        Calendar finalCurPvDate = curPvDate;
        //计算结束时间
        Calendar endPvDate = DateTimeHelper.strToCalendar(canLeaveInfo.getChooseEndDate());

        Calendar finalEndPvDate = endPvDate;
        // The confirm callback receives the formatted date text, which setTb parses back into date
        // and noon.
        tpView = new TimePickerBuilder2(getActivity(), (date, v1) -> {
            setTb(date, view);

        }).setTitleSize(16)
                .setLineSpacingMultiplier(3.0f)
                .setTextColorCenter(getResources().getColor(R.color.cl_333))

                .setDate(finalCurPvDate)
                .setLabel("", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(
                        R.layout.pickerview_custom_time, v -> {
                            final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                            final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                            final TextView tvTitle = v.findViewById(R.id.tv_title);

                            tvTitle.setText("选择时间");

                            tvSubmit.setOnClickListener(v2 -> {
                                // returnData hands the wheel's current selection to the confirm
                                // callback before the dialog closes.
                                tpView.returnData();
                                tpView.dismiss();
                            });
                            ivCancel.setOnClickListener(v1 -> tpView.dismiss());
                        })
                .setRangDate(startPvDate, finalEndPvDate)

                .isCenterLabel(true)
                .setDividerColor(0xffe6e6e6)
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(16)
                .isDialog(true)
                .build();
        setViewToDialog(tpView);
        tpView.show();
    }

    /**
     * The text is expected as a date and a half-day label separated by a space. The second part
     * equal to the morning label gives noon 1 and anything else gives 2, while the first part is
     * converted with DateTimeHelper.toDate. The bar instance passed in decides whether the start
     * or the end fields are updated.
     */
    private void setTb(String textStr, TwoTvBar2 view) {
        view.setRightText(textStr);
        String[] mo = textStr.split(" ");
        int noon = 1;
        if (!"上午".equals(mo[1])) {
            noon = 2;
        }

        String darteStr = DateTimeHelper.toDate(mo[0]);

        if (view == tbStartTime) {
            beginDate = darteStr;
            beginNoon = noon;
        } else if (view == tbEndTime) {
            endDate = darteStr;
            endNoon = noon;
        }
        // A new count is requested whenever either end changes, but only once both dates are set.
        if (!beginDate.isEmpty() && !endDate.isEmpty()) {
            getTimeNum();
        }
    }
}
