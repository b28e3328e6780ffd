/*
 * Shows one employment order's attendance totals for a chosen month as an expandable list. On
 * first data load it shows the current month and requests that month's report; each successful
 * reply becomes seven summary rows (attendance, rest, late, early leave, leave, missed punch,
 * absence), each carrying its list of days, and these replace every item in the adapter. Tapping
 * the month header opens a year-month picker pinned to the bottom of the screen; a pick updates
 * the header, stores the month and reloads. The order number comes from the bean passed at
 * construction and kept in the fragment arguments, and onResume requests the stored month again
 * while the fragment is visible.
 */
package com.telvonor.c.ui.activity.attendance.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.ExpandList;
import com.telvonor.c.ui.activity.attendance.bean.MonthStatisticsInfo;
import com.telvonor.c.ui.activity.attendance.tree.SecondaryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StatisticsFragment extends BLazyFragment<CManagerActivity> {


    /**
     * Built anew each time the picker opens; the picker's own button listeners read this field, so
     * it must hold the current picker by the time they are clicked.
     */
    TimePickerView tpView;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_head_time)
    TextView tvTime;
    @BindView(R.id.tv_head_status)
    TextView tvOpen;
    /**
     * Reused across replies: cleared rather than replaced, then refilled from scratch by setData.
     */
    private List<ExpandList> items;
    /**
     * Shared by initData, the picker callback and onResume; after a pick it holds the yyyy-MM
     * text, so a later resume reloads the month on screen.
     */
    private String month;

    /**
     * Expandable tree adapter attached once in initAdapter; only its item list changes afterwards.
     */
    TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    /**
     * Supplies the employment order number sent with every month request; restored from the
     * arguments in onCreate.
     */
    private EmployerPunchInfo.AttendListBean bean;

    public StatisticsFragment() {
    }

    public StatisticsFragment(EmployerPunchInfo.AttendListBean bean) {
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
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // made with the no-arg constructor and never given arguments fails here; create it through
        // newInstance.
        bean = (EmployerPunchInfo.AttendListBean) requireArguments().getSerializable("bean");
    }

    public static StatisticsFragment newInstance(EmployerPunchInfo.AttendListBean bean) {
        return new StatisticsFragment(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initAdapter();
        month = DateTimeHelper.getCurrentDay(0);
        // The header swaps dashes for dots and adds the 月 suffix, e.g. "2020-03" is shown as
        // "2020.03月".
        tvTime.setText(month.replace("-", ".") + "月");
        loadData(month);
    }

    @Override
    public void onResume() {
        // Reloads the stored month on each return to the screen, but only while the base class
        // reports the fragment visible.
        if (isFragmentVisible())
            loadData(month);
        super.onResume();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * //初始化列表数据
     */
    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 整月统计
     *
     * @param month
     */
    private void loadData(String month) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("employmentOrderNo", bean.getEmploymentOrderNo());
        map.put("month", month);
        // Inside this callback the name bean refers to the response wrapper, which hides the
        // fragment's bean field.
        ApiUtil.monthReport(map).enqueue(new BSaveCallBack<BaseBean<MonthStatisticsInfo>>() {
            @Override
            public void onSuccessful(BaseBean<MonthStatisticsInfo> bean) {

                // A null result reaches setData and is ignored there, so the rows already on
                // screen stay unchanged.
                MonthStatisticsInfo data = bean.getresult();
                setData(data);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 整月统计data
     */
    private void setData(MonthStatisticsInfo data) {

        if (data == null)
            return;
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();

        // Each row holds a coloured dot, a label, the count with its unit (天 for days, 次 for
        // times) and the list of days behind it; e.g. an actual-day count of 20 shows "20天".
        ExpandList work = new ExpandList(getResources().getDrawable(R.drawable.dot_green), "出勤天数", data.getActualDay() + "天", data.getActualDays());
        items.add(work);
        ExpandList workDay = new ExpandList(getResources().getDrawable(R.drawable.dot_blue), "休息天数", data.getRestDay() + "天", data.getRestDays());
        items.add(workDay);
        ExpandList late = new ExpandList(getResources().getDrawable(R.drawable.dot_red), "迟到", data.getLateDay() + "次", data.getLateDays());
        items.add(late);
        ExpandList early = new ExpandList(getResources().getDrawable(R.drawable.dot_red), "早退", data.getEarlyDay() + "次", data.getEarlyDays());
        items.add(early);
        ExpandList leave = new ExpandList(getResources().getDrawable(R.drawable.dot_red), "请假", data.getLeaveDay() + "天", data.getLeaveDays());
        items.add(leave);
        ExpandList miss = new ExpandList(getResources().getDrawable(R.drawable.dot_red), "缺卡", data.getMissDay() + "次", data.getMissDays());
        items.add(miss);
        ExpandList absent = new ExpandList(getResources().getDrawable(R.drawable.dot_red), "旷工", data.getAbsenteeismDay() + "天", data.getAbsenteeismDays());
        items.add(absent);
        // Converts the seven rows into tree items, passing SecondaryItem as the item class to the
        // factory; replaceAllItem then drops the previous rows instead of appending to them.
        List<TreeItem> treeItems = ItemHelperFactory.createItems(items, SecondaryItem.class, null);
        adapter.getItemManager().replaceAllItem(treeItems);//替换全部数据

    }

    @OnClick({R.id.tv_head_time, R.id.tv_head_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head_time:
                showSelectMonth();
                break;
        }

    }

    /**
     * 年月选择
     */
    private void showSelectMonth() {
        Calendar todayDate = Calendar.getInstance();
        // The earliest selectable month is fixed at 2019-10 and the latest is the current date.
        Calendar minDate = DateTimeHelper.strToCalendar("2019-10-01");
        // Only the year and month wheels are enabled (the type array), and this callback receives
        // the chosen date when the picker returns data.
        tpView = new TimePickerBuilder(getActivity(), (date, v) -> {
            // The pattern drops the day, e.g. a pick in March 2020 gives "2020-03", which is both
            // displayed and sent as the month parameter.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            String text = dateFormat.format(date);
            tvTime.setText(text.replace("-", ".") + "月");
            // Kept as the shown month, so onResume reloads this one too.
            month = text;
            loadData(text);

        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(minDate, todayDate)
                .setLabel("", "", "", null, null, null)
                .setTitleSize(16)
                .setLineSpacingMultiplier(3.0f)
                .setTextColorCenter(getResources().getColor(R.color.cl_333))

                //自定义布局
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.iv_cancel);
                    TextView title = v.findViewById(R.id.tv_title);
                    title.setText("选择月份");
                    tvFinish.setOnClickListener(v1 -> {
                        // returnData fires the selection callback above before the dialog closes;
                        // the cancel button only dismisses, so the month and the list stay as they
                        // were.
                        tpView.returnData();
                        tpView.dismiss();
                    });

                    tvCancel.setOnClickListener(v2 -> tpView.dismiss());
                })
                .setRangDate(minDate, todayDate)
                .isCenterLabel(false)
                .setDividerColor(0xffe6e6e6)
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(16)
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Must run after build, so that the dialog and its container exist, and before show, so
        // the picker first appears at the bottom.
        setViewToDialog(tpView);
        tpView.show();
    }

    public void setViewToDialog(BasePickerView tpView) {
        Dialog mDialog = tpView.getDialog();
        // The dialog is null when the picker is not in dialog mode; in that case nothing is
        // changed.
        if (mDialog != null) {

            // Full width, natural height and pinned to the bottom with no side margins, so the
            // picker spans the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            tpView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
