/*
 * Shows the attendance rules of one employment order. These are the working date and the start and
 * end time from the AttendListBean, a fixed list of punch rules, a link to a page of platform
 * rules, and five pay-deduction rows t1 to t5. The bean comes in through the constructor or
 * newInstance and is saved in the arguments, and onCreate reads it back before initData uses it.
 * When getAttendDeduct() returns 1, the five rows are filled from a request keyed by the order
 * number; otherwise each row shows "不扣薪".
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.my.order.bean.Dic;
import com.telvonor.c.ui.activity.web.WebActivity;

import java.util.List;

public class AttendanceRulesFragment extends BLazyFragment<CManagerActivity> {
    private EmployerPunchInfo.AttendListBean bean;
    /**
     * Copied from the bean in initData and sent as the key of the deduction request, so it must be
     * set before getAttenDeduct runs.
     */
    String getEmploymentOrderNo;
    @BindView(R.id.a1)
    TwoTvBar dateBar;
    @BindView(R.id.a2)
    TwoTvBar yesBar;
    @BindView(R.id.a3)
    TwoTvBar startTimeBar;
    @BindView(R.id.a4)
    TwoTvBar endTimeBar;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_rule1)
    TextView tvRule1;

    /**
     * Five deduction rows, always written in this order by initData or updateView.
     */
    @BindView(R.id.t1)
    TwoTvBar t1;
    @BindView(R.id.t2)
    TwoTvBar t2;
    @BindView(R.id.t3)
    TwoTvBar t3;
    @BindView(R.id.t4)
    TwoTvBar t4;
    @BindView(R.id.t5)
    TwoTvBar t5;

    public AttendanceRulesFragment() {
    }

    public AttendanceRulesFragment(EmployerPunchInfo.AttendListBean bean) {
        this.bean = bean;
        // Kept in the arguments: when the screen is rebuilt, the system makes this fragment with
        // the no-arg constructor, and onCreate reads it back from there.
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments gives the same bean on both creation paths; requireArguments
        // throws if the fragment was built with the no-arg constructor and never given arguments.
        bean = (EmployerPunchInfo.AttendListBean) requireArguments().getSerializable("bean");
    }

    public static AttendanceRulesFragment newInstance(EmployerPunchInfo.AttendListBean bean) {
        return new AttendanceRulesFragment(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_rules;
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
        getEmploymentOrderNo = bean.getEmploymentOrderNo();
        // Only the value 1 starts the request; any other value, 0 included, fills all five rows
        // with "不扣薪" and makes no network call.
        if (bean.getAttendDeduct() == 1) {
            getAttenDeduct();
        } else {
            TwoTvBar[] bars = new TwoTvBar[]{t1, t2, t3, t4, t5};
            for (int i = 0; i < bars.length; i++) {
                bars[i].setRightText("不扣薪");
            }
        }

        String workingDate = bean.getWorkingDate();
        // TextUtils.isEmpty is true for both null and "", so a missing date hides the row instead
        // of showing a blank value.
        dateBar.setVisibility(TextUtils.isEmpty(workingDate) ? View.GONE : View.VISIBLE);
        dateBar.setRightText(workingDate);
        yesBar.setRightText("是");
        startTimeBar.setRightText(bean.getWorkStartTime());
        endTimeBar.setRightText(bean.getWorkEndTime());

        String str = "1. 工作时间上班、下班均须打卡。\n " +
                "2. 时间：以自然日为单位，当日最早打卡时间为上班打卡，最晚打卡时间为下班打卡。\n3. 打卡：“工作”-“考勤打卡”-打卡\n4. 查看：“工作”-“考勤打卡”-“统计”\n5. 地点：由求职者设置，进入考勤地点方可打卡，每月至多修改1次打卡地点。\n6. 考勤异常情况将根据雇主的考勤规则扣除相应薪资。";

        tvRule1.setText(str);

        // Html.fromHtml turns the font tag into a colored span, so only the rule name is tinted.
        tvRule.setText(Html.fromHtml("7. 更多考勤规则请点此查看。<font color=\"#507DB0\">平台服务规则</font>-考勤规则 "));

        // The listener is on the whole text view, so a tap anywhere on it, not only on the colored
        // words, opens the rules page through WebActivity.
        tvRule.setOnClickListener(view -> {
            forward(WebActivity.class, "https://service.example/static/webApp/serveRule.html");
        });
    }

    private void getAttenDeduct() {
        // Rows are written only from onSuccessful; onComplete does nothing here.
        ApiUtil.getAttendance(getEmploymentOrderNo).enqueue(new BSaveCallBack<BaseBean<List<Dic>>>() {

            @Override
            public void onSuccessful(BaseBean<List<Dic>> bean) {
                updateView(bean.getresult());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Entries map to rows by position: entry 0 to t1 through entry 4 to t5, and only the fifth
     * gets the "扣除" prefix. For values a, b, c, d, e, t5 shows "扣除e". With three entries, t4 and
     * t5 keep their earlier text.
     */
    private void updateView(List<Dic> list) {
        TwoTvBar[] bars = new TwoTvBar[]{t1, t2, t3, t4, t5};
        for (int i = 0; i < list.size(); i++) {
            bars[i].setRightText(i == 4 ? "扣除" + list.get(i).getDicValue() : list.get(i).getDicValue());
        }
    }
}
