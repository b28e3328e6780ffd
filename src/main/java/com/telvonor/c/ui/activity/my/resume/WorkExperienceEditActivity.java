/*
 * Shows a form for adding or editing one work-experience entry, with company, position, start and
 * end month, and a description edited in a separate screen. The intent extras choose add or edit
 * mode and fill the fields. Month pickers are built on first use and cached. Their selection goes
 * into startTime or endTime and is copied to the row only when the user presses submit. Save,
 * delete and leave all go through validation or confirmation dialogs. A successful request, or an
 * unchanged form, finishes the activity.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.YearBean;
import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.WorkBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工作经历编辑
 */
public class WorkExperienceEditActivity extends BActivity {

  
  @BindView(R.id.tb_title)
  TitleBar tbTitle;
  @BindView(R.id.tv_tab1)
  TvAndEtBar2 tvTab1;
  @BindView(R.id.tv_tab2)
  TvAndEtBar2 tvTab2;
  @BindView(R.id.tb_start_time)
  TwoTvBar2 tbStartTime;
  @BindView(R.id.tb_end_time)
  TwoTvBar2 tbEndTime;
  @BindView(R.id.tb_content)
  TwoTvBar2 tbContent;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.tv_look_all)
  TextView tvLookAll;
  @BindView(R.id.ll_desc)
  LinearLayout llDesc;
  @BindView(R.id.tv_delete)
  TextView tvDelete;
  /**
   * Server id of the record being edited. It stays empty in add mode and is the id sent to
   * updateWork and deleteWork.
   */
  private String beanId = "";
  /**
   * Set only by initView. It decides the update-vs-create call in saveWork, whether the delete
   * button shows, and whether an all-empty form may close silently.
   */
  private boolean isUpdate = false;

  /**
   * Both pickers are null until their row is first tapped. They are then kept, so later opens
   * reuse the same lists and keep the last selection.
   */
  OptionsPickerView pickerView1;
  OptionsPickerView pickerView2;
  /**
   * Holds the record as it was loaded, or an empty WorkBean in add mode. showExitDialog compares a
   * snapshot of the form against it to detect unsaved changes.
   */
  private WorkBean bean;
  /**
   * Holds the picker's current selection as text. It is updated on every wheel change but shown in
   * its row only when submit is pressed.
   */
  String startTime;
  String endTime;

  @Override
  public void onRightClick(View view) {
    // The title bar's right action saves. The left action and back both go through showExitDialog
    // instead.
    saveWork();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_work_experience_edit;
  }

  @Override
  protected int getTitleId() {
    return R.id.tb_title;
  }

  @Override
  protected void initData() {
    // Reads isUpdate, which only initView assigns, so the delete button appears only after edit
    // mode has been detected there.
    if (isUpdate){
      tvDelete.setVisibility(View.VISIBLE);
    }else {
      tvDelete.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initView() {
    // A missing, null or empty "intent_type" extra means add mode. Any other value means edit
    // mode, which expects a WorkBean under "bean".
    if (getIntent()==null || getIntent().getStringExtra("intent_type") == null
        || getIntent().getStringExtra("intent_type").isEmpty()){
      setTitle("添加工作经历");
      isUpdate = false;
      bean = new WorkBean();
      llDesc.setVisibility(View.GONE);
      tbContent.setVisibility(View.VISIBLE);
    }else {
      // Edit mode shows the description block in place of the empty content row and fills every
      // field from the passed bean.
      bean = (WorkBean) getIntent().getExtras().getSerializable("bean");
      beanId = bean.getId();
      llDesc.setVisibility(View.VISIBLE);
      tbContent.setVisibility(View.GONE);
      tbEndTime.setRightText(bean.getEndDate());
      tbStartTime.setRightText(bean.getBeginDate());
      tvTab1.setRightText(bean.getStoreName());
      tvTab2.setRightText(bean.getCareer());
      tvDesc.setText(bean.getWorkDesc());
      // The line count is only known after layout, so the check is posted to run later. Text
      // longer than five lines is clipped to five and the "look all" link is shown.
      tvDesc.post(() -> {
        if (tvDesc.getLineCount() > 5) {
          //最大显示5行
          tvDesc.setMaxLines(5);
          tvLookAll.setVisibility(View.VISIBLE);
        } else {
          tvLookAll.setVisibility(View.GONE);
        }
      });
      isUpdate = true;
      setTitle("修改工作经历");
    }


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 5001 matches both EditTextActivity launches in onViewClicked. Only result code 5002
    // with non-empty text replaces the description.
    if (requestCode == 5001 && resultCode == 5002){
      if (data !=null){
        String content = data.getStringExtra("company_profile");
        if (!content.isEmpty()){
          // Switches from the empty content row to the description block and shows up to 40 lines.
          // The "look all" link is hidden because the text is no longer clipped.
          runOnUiThread(() -> {
            llDesc.setVisibility(View.VISIBLE);
            tbContent.setVisibility(View.GONE);
            tvDesc.setMaxLines(40);
            tvDesc.setText(content);
            tvLookAll.setVisibility(View.GONE);
          });
        }
      }
    }
  }


  @OnClick({R.id.ll_desc, R.id.tb_start_time, R.id.tb_end_time, R.id.tv_delete, R.id.tv_look_all, R.id.tb_content})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Both description entries open the same editor with request 5001. This one passes the
      // current text, while the empty content row passes "".
      case R.id.ll_desc: {
        Intent intent = new Intent();
        intent.putExtra("string", tvDesc.getText().toString());
        forwardWithResult(EditTextActivity.class, "WorkExperienceEditActivity", intent, 5001);
        break;
      }
      case R.id.tb_content: {
        Intent intent = new Intent();
        intent.putExtra("string", "");
        forwardWithResult(EditTextActivity.class, "WorkExperienceEditActivity", intent, 5001);
        break;
      }
      case R.id.tb_start_time:
        showStartTimeChoose();
        break;
      case R.id.tb_end_time:
        showEndTimeChoose();
        break;
      case R.id.tv_delete:
        delWork();
        break;
      case R.id.tv_look_all:
        // Expands the clipped description to 40 lines and hides the link.
        tvDesc.setMaxLines(40);
        tvLookAll.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Checks fields in a fixed order: company, position, start, end, description. Only the first
   * empty one gets a toast, and nothing is sent. A valid form calls update when editing and create
   * otherwise, and finishes only on success.
   */
  private void saveWork() {
    String storeName = tvTab1.getRightText().toString();
    if (storeName.isEmpty()){
      toast("请填写公司/店铺名称");
      return;
    }
    String career = tvTab2.getRightText().toString();
    if (career.isEmpty()){
      toast("请填写职位");
      return;
    }
    String beginDate = tbStartTime.getRightText().toString();
    if (beginDate.isEmpty()){
      toast("请选择入职时间");
      return;
    }
    String endDate = tbEndTime.getRightText().toString();
    if (endDate.isEmpty()){
      toast("请选择离职时间");
      return;
    }
    String workDesc = tvDesc.getText().toString();
    if (workDesc.isEmpty()){
      toast("请填写工作内容");
      return;
    }
    if (isUpdate){
      ApiUtil.updateWork(beanId,storeName,career,beginDate,endDate,workDesc).enqueue(new BSaveCallBack<BaseBean<String>>() {
        @Override
        public void onSuccessful(BaseBean<String> bean) {
          toast("修改成功");
          finish();
        }

        @Override
        public void onComplete() {

        }
      });
    }else {
      ApiUtil.createWork(storeName,career,beginDate,endDate,workDesc).enqueue(new BSaveCallBack<BaseBean<String>>() {
        @Override
        public void onSuccessful(BaseBean<String> bean) {
          toast("创建成功");
          finish();
        }

        @Override
        public void onComplete() {

        }
      });
    }

  }

  private void delWork(){
    new MessageDialog.Builder(this)
        .setTitle("确定删除本段工作经历？")
        .setConfirm("删除")
        .setCancel("点错了")
        .setListener(new MessageDialog.OnListener() {
          @Override
          public void onConfirm(Dialog dialog) {
            // The delete request runs only after the dialog's confirm button is pressed. It uses
            // beanId, and the screen closes only when the server reports success.
            ApiUtil.deleteWork(beanId).enqueue(new BSaveCallBack<BaseBean<String>>() {
              @Override
              public void onSuccessful(BaseBean<String> bean) {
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

  @Override
  public void onLeftClick(View view) {
    showExitDialog();
  }


  @Override
  public void onBackPressed() {
    showExitDialog();
  }

  private void showExitDialog(){
    // Builds a WorkBean snapshot from the visible fields so it can be compared with the loaded
    // bean.
    WorkBean workBean = new WorkBean();
    workBean.setCareer(tvTab2.getRightText().toString());
    workBean.setStoreName(tvTab1.getRightText().toString());
    workBean.setBeginDate(tbStartTime.getRightText().toString());
    workBean.setEndDate(tbEndTime.getRightText().toString());
    workBean.setWorkDesc(tvDesc.getText().toString());
    // In add mode, a form with all five fields empty closes without asking.
    if (!isUpdate && workBean.getCareer().isEmpty() && workBean.getWorkDesc().isEmpty() &&workBean.getStoreName().isEmpty()
        && workBean.getBeginDate().isEmpty() && workBean.getEndDate().isEmpty() ){
      finish();
      return;
    }
    // Also closes without asking when the snapshot equals the original bean according to
    // WorkBean.equals.
    if (bean.equals(workBean)){
      finish();
      return;
    }
    // The confirm button keeps the user editing and only dismisses the dialog. The cancel button
    // discards changes and finishes.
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
    // Builds the year list once, newest first, so index 0 is the current year.
    if (pickerView1 == null) {
      //选项1
      List<YearBean> options1Items = new ArrayList<>();
      //选项2
      List<List<YearBean.MonthBean>> options2Items = new ArrayList<>();

      Calendar c = Calendar.getInstance();
      int nowMonth = c.get(Calendar.MONTH) + 1;
      int nowYear = c.get(Calendar.YEAR);

      // Years run from the current year down to 1955. Each year gets months 1 to 12, except the
      // current year, which stops at the current month; when that month is 3, its list is 1, 2, 3.
      for (int i = nowYear; i>=1955;i--){
        List<YearBean.MonthBean> list2 = new ArrayList<>();
        //当前年份的结束月份为当前月份，其他年份为12月
        int eMonth = 12;
        if (i == nowYear){
          eMonth = nowMonth;
        }
        for (int j= 1; j<=eMonth; j++){
          YearBean.MonthBean bean = new YearBean.MonthBean(j+"");
          list2.add(bean);
        }
        options2Items.add(list2);
        options1Items.add(new YearBean(i+"",list2));
      }

      // Defaults to the first row, the current year and month 1. The change listener then rebuilds
      // the text as year + "." + month, with the month unpadded, so July gives ".7".
      startTime = options1Items.get(0).getPickerViewText() + "."
          + options1Items.get(0).getMonth().get(0).getPickerViewText();

      //-----------------数据构建结束
      pickerView1 = new OptionsPickerBuilder(WorkExperienceEditActivity.this, (options1, option2, options3, v) -> {
        //返回的分别是三个级别的选中位置
      }).setDividerColor(getResources().getColor(R.color.cl_3d8))
          .setTextColorCenter(getResources().getColor(R.color.cl_333)) //设置选中项文字颜色
          .setContentTextSize(17).setTextColorOut(getResources().getColor(R.color.cl_69))
          .setTitleSize(15)
          .setLineSpacingMultiplier(3.0f)
          .setLayoutRes(R.layout.pickerview_custom_address, v -> {
            Button btnSure = v.findViewById(R.id.btnSubmit);
            Button btnCancel = v.findViewById(R.id.btnCancel);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            tvTitle.setText("入职时间");
            btnSure.setTextColor(getResources().getColor(R.color.colorAccent));
            // Copies the current startTime into the row and closes the picker. Cancel closes it
            // without touching the row.
            btnSure.setOnClickListener(v1 -> {
              pickerView1.returnData();
              tbStartTime.setRightText(startTime);
              pickerView1.dismiss();
            });
            btnCancel.setOnClickListener(v12 -> pickerView1.dismiss());
          }).setOptionsSelectChangeListener((options1, options2, options3) -> startTime = options1Items.get(options1).getPickerViewText() + "."
          + options1Items.get(options1).getMonth().get(options2).getPickerViewText())
          .isDialog(true).build();

      pickerView1.setPicker(options1Items, options2Items);
      setViewToDialog(pickerView1);
    }

    pickerView1.show();

  }
  private void showEndTimeChoose() {
    if (pickerView2 == null) {
      //选项1
      List<YearBean> options1Items = new ArrayList<>();
      //选项2
      List<List<YearBean.MonthBean>> options2Items =  new ArrayList<>();

      Calendar c = Calendar.getInstance();
      int nowMonth = c.get(Calendar.MONTH) + 1;
      int nowYear = c.get(Calendar.YEAR);
      // Index 0 is the "至今" option with no month list. An empty month list is added in the same
      // position so the two lists stay aligned, and year rows start at index 1.
      options1Items.add(new YearBean("至今",null));
      options2Items.add(new ArrayList<>());
      for (int i = nowYear; i>=1955;i--){
        List<YearBean.MonthBean> list2 = new ArrayList<>();
        //当前年份的结束月份为当前月份，其他年份为12月
        int eMonth = 12;
        if (i == nowYear){
          eMonth = nowMonth;
        }
        for (int j= 1; j<=eMonth; j++){
          YearBean.MonthBean bean = new YearBean.MonthBean(j+"");
          list2.add(bean);
        }
        options2Items.add(list2);
        options1Items.add(new YearBean(i+"",list2));
      }
      // Defaults to the "至今" label, which the row receives if the user submits without scrolling.
      endTime = options1Items.get(0).getPickerViewText();
      //-----------------数据构建结束
      pickerView2 = new OptionsPickerBuilder(WorkExperienceEditActivity.this, (options1, option2, options3, v) -> {
        //返回的分别是三个级别的选中位置
      }).setDividerColor(getResources().getColor(R.color.cl_3d8))
          .setTextColorCenter(getResources().getColor(R.color.cl_333)) //设置选中项文字颜色
          .setContentTextSize(17)
          .setTextColorOut(getResources().getColor(R.color.cl_69))
          .setTitleSize(15)
          .setLineSpacingMultiplier(3.0f)
          .setLayoutRes(R.layout.pickerview_custom_address, v -> {
            Button btnSure = (Button) v.findViewById(R.id.btnSubmit);
            Button btnCancel = v.findViewById(R.id.btnCancel);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            tvTitle.setText("离职时间");
            btnSure.setTextColor(getResources().getColor(R.color.colorAccent));
            btnSure.setOnClickListener(v1 -> {
              pickerView2.returnData();
              tbEndTime.setRightText(endTime);
              pickerView2.dismiss();
            });
            btnCancel.setOnClickListener(v12 -> {
              pickerView2.dismiss();
            });
          }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            // Choosing row 0 stores only the "至今" label. Any other row combines its year with the
            // month from the list at the same index.
            if (options1 == 0 ){
              endTime = options1Items.get(options1).getPickerViewText();
            }else {
              endTime = options1Items.get(options1).getPickerViewText() + "."
                  + options2Items.get(options1).get(options2).getPickerViewText();
            }

          }).isDialog(true).build();

      pickerView2.setPicker(options1Items, options2Items);
      setViewToDialog(pickerView2);
    }

    pickerView2.show();
  }
}
