/*
 * Collects and submits a Spring Festival leave request for one of the user's employments. On start
 * it fetches the employment list. The user picks an entry, whose index becomes checkId, and then
 * picks start and end dates with pickers whose range depends on that entry. Once both dates are
 * set, getTimeNum asks the server for the day count. Only a non-zero count lets startLeave go on
 * to the confirm dialog and applySpring, which posts the form and forwards the server's result to
 * the detail screen.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.hjq.bar.TitleBar;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MenuDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.takeleave.bean.SpringFesLeaveInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 春节假期申请
 */
public class SpringFestivalActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tab1)
    TwoTvBar2 tvTab1;//企业
    @BindView(R.id.tb_start_time)
    TwoTvBar2 tbStartTime;//开始时间
    @BindView(R.id.tb_end_time)
    TwoTvBar2 tbEndTime;//结束时间
    @BindView(R.id.tv_tab2)
    TwoTvBar2 tvTab2;//请假天数
    @BindView(R.id.page2_et_desc)
    EditText page2EtDesc;//请假理由
    @BindView(R.id.page2_tv_desc_length)
    TextView page2TvDescLength;//请假理由字数
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Employments returned by the server, shown in the menu in this same order, so a menu position
     * is also an index here.
     */
    private List<SpringFesLeaveInfo> list = new ArrayList();
    /**
     * Index into list of the chosen employment, -1 until the user picks one. Each path that calls
     * list.get(checkId) is reached only after a check that it is not negative.
     */
    private int checkId = -1;
    /**
     * Chosen dates as yyyy-MM-dd text written by setTb; empty means not chosen yet.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Held at 0 while a count request is pending, so submit is refused until the answer arrives.
     */
    private int countDay = 0;//请假天数
    /**
     * Numbers each day-count request so that only the newest response is applied.
     */
    private int timeNumSeq = 0;
    /**
     * Set only when a selection switches to a different employment than the one chosen before.
     */
    private boolean isChangeCompany = false;


    /**
     * Updates the counter under the reason box on every text change. It uses the hint colour for 1
     * to 199 characters and red from 200 up, so 200 characters shows 200/200 in red. An empty box
     * shows 0/200 and keeps its previous colour. Nothing here trims the text.
     */
    @OnTextChanged(R.id.page2_et_desc)
    void onChange(CharSequence s) {
        String content = s.toString();
        // 更新界面上的字数统计和颜色
        if (content.length() != 0) {
            if (content.length() > 0 && content.length() < 200) {
                page2TvDescLength.setTextColor(getResources().getColor(R.color.textColorHint));
            } else {
                page2TvDescLength.setTextColor(getResources().getColor(R.color.color_red_ff3b30));
            }
        }
        page2TvDescLength.setText(content.length() + "/" + 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_leave_spring;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    /**
     * Submit starts enabled; startLeave runs all the checks when it is tapped.
     */
    @Override
    protected void initView() {
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        tvSubmit.setEnabled(true);
        tvSubmit.setText("提交申请");
    }

    @Override
    protected void initData() {
        getCompanyList();
    }


    /**
     * On success the list is replaced. Otherwise it stays as it was, so an empty list keeps the
     * company picker showing its no-employer message.
     */
    private void getCompanyList() {
        ApiUtil.getSpringLeaveList().enqueue(new BSaveCallBack<BaseBean<List<SpringFesLeaveInfo>>>() {
            @Override
            public void onSuccessful(BaseBean<List<SpringFesLeaveInfo>> response) {
                setData(response.getresult());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Replaces the contents rather than the reference, so list stays the same object wherever it
     * is read.
     */
    private void setData(List<SpringFesLeaveInfo> list) {
        if (this.list.size() > 0) {
            this.list.clear();
        }
        this.list.clear();
        this.list.addAll(list);

    }

    @OnClick({R.id.tb_end_time, R.id.tb_start_time, R.id.tv_tab1, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1://选择公司
                // With nothing to pick, the menu is not shown.
                if (list.size() < 1) {
                    toast("您还没有被雇佣的公司");
                    return;
                }
                showCompanyChoose();
                break;

            case R.id.tb_start_time://开始时间
                showTime(1);
                break;
            case R.id.tb_end_time://结束时间
                showTime(2);
                break;
            case R.id.tv_submit://申请
                startLeave();
                break;
        }
    }

    private void showTime(int type) {
        // Both date pickers need a chosen employment, because their range comes from that
        // employment's dates.
        if (checkId < 0) {
            //请先选择企业
            toast("请选择当前有雇佣关系的公司/店铺名称");
            return;
        }
        SpringFesLeaveInfo springFesLeaveInfo = list.get(checkId);
        switch (type) {
            case 1:
                showTimeSelectPop(tbStartTime, springFesLeaveInfo);
                break;
            case 2:
                showTimeSelectPop(tbEndTime, springFesLeaveInfo);
                break;
        }
    }

    private void getTimeNum() {
        // Taking a new sequence number first makes any reply to an earlier request stale. If the
        // end date is changed twice, requests 1 and 2 go out; a late reply to request 1 finds
        // timeNumSeq at 2 and is dropped.
        final int seq = ++timeNumSeq;
        // Clearing the count first keeps startLeave refusing to submit until the new count
        // arrives.
        countDay = 0;
        tvTab2.setRightText("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("employmentOrderNo", list.get(checkId).getEmploymentOrderNo());
        ApiUtil.getSpringLeaveDays(params).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                if (seq != timeNumSeq) {
                    return;
                }
                // The result is a numeric string, and the label shows it with a day suffix, so 3
                // becomes 3天.
                countDay = Integer.parseInt(response.getresult());
                tvTab2.setRightText(countDay + "天");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void startLeave() {
        // Checks run in form order and stop at the first problem with a toast: employment, start
        // date, end date, day count, then reason.
        if (checkId < 0) {
            //请先选择企业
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
        // Zero means the count has not arrived yet or the server counted no days.
        if (countDay==0){
            toast("请重新选择时间");
            return;
        }
        //提交状态合法性检查
        if (TextUtils.isEmpty(page2EtDesc.getText().toString())) {
            toast("请输入请假理由");
            return;
        }
        showDismissalDialog();

    }


    private void showDismissalDialog() {
        // Confirm submits the request; cancel only closes the dialog.
        new MessageDialog.Builder(this)
                .setTitle("确认提交该春节调休申请？申请提交后将不可撤回")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        //提交春节调休申请
                        applySpring();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();

    }

    private void applySpring() {
        final String desc = page2EtDesc.getText().toString();
        // The loading indicator is closed in onComplete, not in onSuccessful.
        showLoading("发送中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("delayBeginDate", beginDate);
        params.put("delayEndDate", endDate);
        params.put("delayReason", desc);
        params.put("employmentOrderNo", list.get(checkId).getEmploymentOrderNo());
        ApiUtil.applySpringLeave(params).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                String result = response.getresult();
                // The server's result string is passed to SpringLeaveDetailActivity and this
                // screen is closed.
                forwardFinish(SpringLeaveDetailActivity.class, result);
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    private void showCompanyChoose() {
        // Names are added in list order, so the menu position maps straight to an index in list.
        List<String> companyStr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            companyStr.add(list.get(i).getEmployerName());
        }
        new MenuDialog.Builder(this)
                // 设置取消按钮
                .setCancel("取消")
                .setList(companyStr)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        tvTab1.setRightText(string);
                        // The first pick keeps any existing state. Picking a different entry
                        // clears both dates and the count label, because their ranges depended on
                        // the old entry. Picking the same entry again keeps them.
                        if (checkId == -1) {
                            isChangeCompany = false;
                        } else {
                            if (position != checkId) {
                                isChangeCompany = true;//更换了公司，清空已选时间
                                endDate = "";
                                beginDate = "";
                                tbStartTime.setRightText("");
                                tbEndTime.setRightText("");
                                tvTab2.setRightText("");
                            } else {
                                isChangeCompany = false;
                            }
                        }

                        checkId = position;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM).show();
    }

    /**
     * Kept in a field because the custom layout's OK and cancel buttons are wired inside the
     * builder, before the picker exists. They read this field only when clicked, by which point
     * build has assigned it.
     */
    private TimePickerView tpView;
    /**
     * Lower bound of the picker range, recomputed each time a picker opens.
     */
    private Calendar startPvDate = Calendar.getInstance();


    /**
     * Opens a date picker for the given bar. The lower bound is the latest of the fixed window
     * start, today and the employment's start date. The upper bound is the fixed window end, and
     * only the start-date picker also caps it at the employment's end date. For example, if an
     * employment starts after both today and the window start, no earlier date can be picked. If
     * the lower bound is later than the upper bound, a toast appears and no picker opens.
     */
    private void showTimeSelectPop(TwoTvBar2 tvTime, SpringFesLeaveInfo springInfo) {
        // 可选范围：开始时间 ~ 结束时间
        Calendar startDate = DateTimeHelper.strToCalendar("2020-01-09");
        Calendar endDate = DateTimeHelper.strToCalendar("2020-02-29");
        //开始时间默认当前时间
        Calendar springStartDate = DateTimeHelper.strToCalendar(springInfo.getStartDate());
        Calendar now = DateTimeHelper.now();

        if (now.before(springStartDate)){//当前时间  小于可调休 则 传入时间
            now = springStartDate;
        }
        //取较晚者作为可选开始时间
        if (startDate.before(now)) {
            startPvDate = now;
        } else {
            startPvDate = startDate;
        }
        if (tvTime == tbStartTime){//开始时间
            Calendar springEndDate = DateTimeHelper.strToCalendar(springInfo.getEndDate());
            if (springEndDate.before(endDate)) {
                endDate = springEndDate;
            }
        }

        //根据已选拿哪个时间，显示，否则默认当前时间
        Calendar selectedStartDate = startPvDate;
        // A date already shown on the bar reopens the wheel at that date; setTb writes this text,
        // so it is in yyyy-MM-dd form.
        String timeMsg = tvTime.getRightText().toString();
        if (!TextUtils.isEmpty(timeMsg)){
            selectedStartDate = DateTimeHelper.strToCalendar(timeMsg);
        }
        //开始晚于结束
        if (startPvDate.getTimeInMillis()>endDate.getTimeInMillis()){
            toast("开始时间超过结束时间了");
            return;
        }

        tpView = new TimePickerBuilder(getActivity(), (date, v) -> {
            setTb(date, tvTime);
        }).setTitleSize(16)//标题文字大小
                .setLineSpacingMultiplier(3.0f)
                .setTextColorCenter(getResources().getColor(R.color.cl_333))//设置选中项文字颜色
                .setDate(selectedStartDate)
                .setLabel("", "", "", null, null, null)//之间的分隔符 年月日时分(空着)
                .setOutSideCancelable(true)// 是否能点外面去隐藏
                .setLayoutRes(R.layout.pickerview_custom_time, vc -> {
                    TextView tvOk = vc.findViewById(R.id.tv_finish);
                    TextView ivCancel = vc.findViewById(R.id.iv_cancel);
                    TextView tvTitle = vc.findViewById(R.id.tv_title);
                    tvTitle.setText("选择时间");
                    // 确定
                    tvOk.setOnClickListener(v -> {
                        // returnData hands the wheel's date to the listener given to the builder,
                        // so setTb runs before the picker closes.
                        tpView.returnData();
                        tpView.dismiss();
                    });
                    // 取消
                    ivCancel.setOnClickListener(v -> tpView.dismiss());
                })
                .setRangDate(startPvDate, endDate)// 起始-终止年月日设定
                .isCenterLabel(true)
                .setDividerColor(0xffe6e6e6)//分割线的颜色
                .setDividerType(WheelView.DividerType.FILL)//分隔线类型
                .setContentTextSize(16)//选中项文字大小
                .isDialog(true)// 是否显示为对话框样式
                .build();
        setViewToDialog(tpView);
        tpView.show();
    }

    private void setTb(Date date, TwoTvBar2 tvView) {

        // The same text is stored and shown, and showTimeSelectPop parses it back when the picker
        // is reopened.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvView.setRightText(time);
        // The date to set is chosen by comparing the bar object itself, not its id.
        if (tvView == tbStartTime) {
            this.beginDate = time;
        } else if (tvView == tbEndTime) {
            this.endDate = time;
        }
        //开始和结束时间都已选择时计算天数
        if (!beginDate.isEmpty() && !endDate.isEmpty()) {
            getTimeNum();
        }

    }


}
