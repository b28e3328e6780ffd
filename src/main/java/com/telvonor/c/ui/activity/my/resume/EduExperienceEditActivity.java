/*
 * Screen for adding or editing one education entry of a resume. School and major are typed in, the
 * degree is picked from a cached dictionary menu, and start and end months come from two
 * year-month wheel pickers. initView decides the mode from the launching intent and, when editing,
 * fills the rows from the passed EduBean; initData then shows the delete row only in edit mode.
 * Saving from the title bar's right button checks all five rows, calls the create or update API,
 * and closes on success. Leaving by the back key or left button compares the rows with the loaded
 * bean and asks before dropping changes.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.utils.YearBean;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MenuDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.EduBean;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 教育经历编辑
 */
public class EduExperienceEditActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_tab1)
    TvAndEtBar2 tvTab1;
    @BindView(R.id.tv_tab2)
    TvAndEtBar2 tvTab2;
    @BindView(R.id.tv_tab3)
    TwoTvBar2 tvTab3;
    @BindView(R.id.tb_start_time)
    TwoTvBar2 tbStartTime;
    @BindView(R.id.tb_end_time)
    TwoTvBar2 tbEndTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Built on the first tap of the start or end row and reused afterwards, so the year and month
     * lists are fixed when first built.
     */
    OptionsPickerView pickerView1;
    OptionsPickerView pickerView2;
    /**
     * Text of the picker's current selection; it is written to the row only when the picker's
     * confirm button is pressed.
     */
    String startTime;
    String endTime;
    /**
     * Dictionary id of the chosen degree that is sent to the API. In edit mode it starts from the
     * bean's educationId; in add mode only the degree menu sets it.
     */
    String chooseId;
    /**
     * Stays empty in add mode. It is used only by update and delete, which add mode does not call
     * because isUpdate is false and the delete row is hidden.
     */
    private String beanId = "";
    private boolean isUpdate = false;
    /**
     * The entry as loaded. showExitDialog compares the current rows against it to detect unsaved
     * edits.
     */
    private EduBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_experience_edit;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // A missing or empty intent_type extra means add mode; any non-empty value means edit
        // mode, with an EduBean under the "bean" extra.
        if (getIntent() == null || getIntent().getStringExtra("intent_type").isEmpty()) {
            setTitle("添加教育经历");
            isUpdate = false;
            bean = new EduBean();
        } else {
            bean = (EduBean) getIntent().getExtras().getSerializable("bean");
            // beanId identifies the record for updateEdu and deleteEdu.
            beanId = bean.getId();

            // These row values are the baseline that showExitDialog later compares against.
            tbEndTime.setRightText(bean.getEndDate());
            tbStartTime.setRightText(bean.getStartDate());
            tvTab1.setRightText(bean.getSchoolName());
            tvTab2.setRightText(bean.getSpecialty());
            tvTab3.setRightText(bean.getEducation());
            // Prefixing with an empty string turns the id into text, whatever its type.
            chooseId = "" + bean.getEducationId();
            isUpdate = true;
            setTitle("修改教育经历");
        }
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right button acts as save.
        saveEdu();
    }

    @Override
    protected void initData() {
        // Reads isUpdate, which initView sets, so this must run after initView.
        if (isUpdate) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Clicks on these four rows arrive here through the generated binding.
     */
    @OnClick({R.id.tb_end_time, R.id.tb_start_time, R.id.tv_delete, R.id.tv_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_end_time:
                showEndTimeChoose();
                break;
            case R.id.tb_start_time:
                showStartTimeChoose();
                break;
            case R.id.tv_delete:
                delEdu();
                break;
            case R.id.tv_tab3:
                showChoosePop();
                break;
            default:
        }
    }

    private void showChoosePop() {
        // Degree options come from a dictionary JSON string cached under "dic_info"; without it
        // the menu does not open at all.
        String dic_info = InfoSaveUtil.getStr(this, "dic_info");
        if (dic_info == null || dic_info.isEmpty())
            return;
        Gson gson = new Gson();
        DicBean infobean = gson.fromJson(dic_info, DicBean.class);
        List<DicBean.DictionaryVosBean.EducationBean> economicNatureBeans = infobean.getDictionaryVos().getEducation();
        List<String> nature = new LinkedList<>();
        // entries shown in the menu, index-aligned with nature
        List<DicBean.DictionaryVosBean.EducationBean> shownBeans = new LinkedList<>();
        // Entries whose value is 不限 are dropped, so menu positions no longer match the dictionary
        // list. shownBeans holds the kept entries in the same order: [不限, A, B] gives the menu [A,
        // B], and position 1 maps to B's id.
        for (int i = 0; i < economicNatureBeans.size(); i++) {
            if (!"不限".equals(economicNatureBeans.get(i).getDicValue())) {
                nature.add(economicNatureBeans.get(i).getDicValue());
                shownBeans.add(economicNatureBeans.get(i));
            }
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(nature)
                .setListener(new MenuDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        // Label and id are set together, so the shown degree and the id sent on
                        // save stay in step.
                        tvTab3.setRightText(nature.get(position));
                        chooseId = shownBeans.get(position).getId();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    private void delEdu() {

        // This is reachable only in edit mode, since initData hides the delete row otherwise.
        new MessageDialog.Builder(this)
                .setTitle("确定删除本段教育经历？")
                // 确定按钮文本
                .setConfirm("删除")
                .setCancel("点错了")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Deletes by beanId. The screen closes only on success, and onComplete
                        // does nothing either way.
                        ApiUtil.deleteEdu(beanId).enqueue(new BSaveCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> baseBean) {
                                toast("删除成功");
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    private void saveEdu() {
        // Rows are checked in screen order, and the first empty one stops the save with its own
        // toast, so at most one message appears per tap.
        String name = tvTab1.getRightText().toString();
        if (name.isEmpty()) {
            toast("请填写学校名称");
            return;
        }
        String duty = tvTab2.getRightText().toString();
        if (duty.isEmpty()) {
            toast("请填写专业名称");
            return;
        }
        String desc = tvTab3.getRightText().toString();
        // In add mode this row gets text only from the degree menu, so a non-empty value here also
        // means chooseId was set.
        if (desc.isEmpty()) {
            toast("请选择学历");
            return;
        }
        String startDate = tbStartTime.getRightText().toString();
        if (startDate.isEmpty()) {
            toast("请选择入学时间");
            return;
        }
        String endDate = tbEndTime.getRightText().toString();
        if (endDate.isEmpty()) {
            toast("请选择毕业时间");
            return;
        }
        // isUpdate alone picks the endpoint: update sends beanId along with the same five values
        // that create sends.
        if (isUpdate) {
            ApiUtil.updateEdu(beanId, name, duty, chooseId, startDate, endDate).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> baseBean) {
                    toast("修改成功");
                    // Because the screen closes only on success, the form stays open with the
                    // user's input when the request does not succeed.
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            ApiUtil.createEdu(name, duty, chooseId, startDate, endDate).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> baseBean) {
                    toast("创建成功");
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onLeftClick(View view) {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Builds a bean from the row texts with the same fields used for loading, so it can be
        // compared with the loaded bean.
        EduBean bean1 = new EduBean();
        bean1.setEndDate(tbEndTime.getRightText().toString());
        bean1.setStartDate(tbStartTime.getRightText().toString());
        bean1.setEducation(tvTab3.getRightText().toString());
        bean1.setSchoolName(tvTab1.getRightText().toString());
        bean1.setSpecialty(tvTab2.getRightText().toString());
        // In add mode a form with every row empty has nothing to lose, so the screen closes
        // without asking.
        if (!isUpdate && bean1.getEducation().isEmpty() && bean1.getSchoolName().isEmpty() && bean1.getSpecialty().isEmpty() &&
                bean1.getStartDate().isEmpty() && bean1.getEndDate().isEmpty()) {
            finish();
            return;
        }
        // Otherwise, equality with the loaded bean, as EduBean.equals defines it, counts as no
        // change and closes without asking.
        if (bean.equals(bean1)) {
            finish();
            return;
        }
        // The confirm button, labelled 继续编辑, keeps editing by only dismissing the dialog; the
        // cancel button, labelled 放弃, drops the edits and closes.
        new MessageDialog.Builder(this)
                .setTitle("当前有内容还未保存，确定要放弃编辑吗？")
                .setConfirm("继续编辑")
                .setCancel("放弃")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void showStartTimeChoose() {
        if (pickerView1 == null) {
            List<YearBean> yearBeans = new ArrayList<>();
            List<List<YearBean.MonthBean>> monthBeans = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            // MaxYear - 1 is the current year, so the list starts there and runs down to 1955,
            // newest first.
            int MaxYear = calendar.get(Calendar.YEAR) + 1;
            int YEAR = calendar.get(Calendar.YEAR);
            int MonthOfYear = calendar.get(Calendar.MONTH) + 1;
            for (int year = MaxYear - 1; year >= 1955; year--) {
                List<YearBean.MonthBean> monthBeans1 = new ArrayList<>();
                int mon;
                // Only the current year is cut at the current month. With the calendar month at 3,
                // the first year lists months 1 to 3 and every older year lists 1 to 12.
                // Calendar.MONTH counts from 0, hence the +1.
                if (year == YEAR)
                    mon = MonthOfYear;
                else
                    mon = 12;
                for (int i = 1; i <= mon; i++) {
                    YearBean.MonthBean monthBean = new YearBean.MonthBean("" + i);
                    monthBeans1.add(monthBean);
                }
                // monthBeans and yearBeans grow together, so index options1 addresses the same
                // year in both.
                monthBeans.add(monthBeans1);
                YearBean yearBean = new YearBean("" + year, monthBeans1);
                yearBeans.add(yearBean);
            }
            // Seeds the selection with the first year and its first month, so confirming before
            // any scroll still writes a value. The format is year, dot, month with no zero
            // padding, so month 7 gives a string ending in ".7".
            startTime = yearBeans.get(0).getPickerViewText() + "." + yearBeans.get(0).getMonth().get(0).getPickerViewText();
            pickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                }
            })
                    .setDividerColor(getResources().getColor(R.color.cl_3d8))
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))
                    .setContentTextSize(17)
                    .setTextColorOut(getResources().getColor(R.color.cl_69))
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3f)
                    .setLayoutRes(R.layout.pickerview_custom_address, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button ivCance = (Button) v.findViewById(R.id.btnCancel);
                            final TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("入学时间");
                            btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                            //点击确定
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row text comes from startTime, which the change listener
                                    // keeps current, not from the select callback, whose body is
                                    // empty.
                                    pickerView1.returnData();
                                    tbStartTime.setRightText(startTime);
                                    pickerView1.dismiss();
                                }
                            });
                            //点击取消
                            ivCance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView1.dismiss();
                                }
                            });
                        }
                    })
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            //返回的分别是三个级别的选中位置
                            startTime = yearBeans.get(options1).getPickerViewText() + "." + monthBeans.get(options1).get(options2).getPickerViewText();
                        }
                    })
                    .isDialog(true)
                    .build();
            // Two levels: the years, and for each year its months.
            pickerView1.setPicker(yearBeans, monthBeans);
            setViewToDialog(pickerView1);
        }
        // Later taps show the same picker instance, and startTime keeps its value from the last
        // selection.
        pickerView1.show();
    }

    private void showEndTimeChoose() {
        // Built the same way as the start picker, but it writes endTime and the end row; the two
        // pickers keep separate lists and selections.
        if (pickerView2 == null) {
            List<YearBean> yearBeans = new ArrayList<>();
            List<List<YearBean.MonthBean>> monthBeans = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int MaxYear = calendar.get(Calendar.YEAR) + 1;
            int YEAR = calendar.get(Calendar.YEAR);
            int MonthOfYear = calendar.get(Calendar.MONTH) + 1;
            for (int year = MaxYear - 1; year >= 1955; year--) {
                List<YearBean.MonthBean> monthBeans1 = new ArrayList<>();
                int mon;
                if (year == YEAR)
                    mon = MonthOfYear;
                else
                    mon = 12;
                for (int i = 1; i <= mon; i++) {
                    YearBean.MonthBean monthBean = new YearBean.MonthBean("" + i);
                    monthBeans1.add(monthBean);
                }
                monthBeans.add(monthBeans1);
                YearBean yearBean = new YearBean("" + year, monthBeans1);
                yearBeans.add(yearBean);
            }

            // As with the start picker, seeded with the first year and month so an untouched
            // confirm still sets a value.
            endTime = yearBeans.get(0).getPickerViewText() + "." + yearBeans.get(0).getMonth().get(0).getPickerViewText();
            pickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                }
            })
                    .setDividerColor(getResources().getColor(R.color.cl_3d8))
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))
                    .setContentTextSize(17)
                    .setTextColorOut(getResources().getColor(R.color.cl_69))
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3f)
                    .setLayoutRes(R.layout.pickerview_custom_address, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button ivCance = (Button) v.findViewById(R.id.btnCancel);
                            final TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("毕业时间");
                            btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                            //点击确定
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView2.returnData();
                                    // Confirm writes endTime to the row; cancel leaves the row as
                                    // it was.
                                    tbEndTime.setRightText(endTime);
                                    pickerView2.dismiss();
                                }
                            });
                            //点击取消
                            ivCance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView2.dismiss();
                                }
                            });
                        }
                    })
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            //返回的分别是三个级别的选中位置
                            endTime = yearBeans.get(options1).getPickerViewText() + "." + monthBeans.get(options1).get(options2).getPickerViewText();
                        }
                    })
                    .isDialog(true)
                    .build();
            pickerView2.setPicker(yearBeans, monthBeans);
            setViewToDialog(pickerView2);
        }
        pickerView2.show();
    }

}
