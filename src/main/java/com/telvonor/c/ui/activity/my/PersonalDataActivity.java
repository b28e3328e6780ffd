/*
 * Shows the user's profile from a MyResume passed in the launching intent, lets the user edit it,
 * and sends only the changed text fields to the server. initData copies five editable fields into
 * oldInfo as a baseline. compareInfo reads the on-screen values back into myResume and records
 * each difference in hashMap, which updateInfo then validates and posts. The avatar is saved on
 * its own path: permission check, camera or gallery pick, an upload-credential request, an OSS
 * upload on a worker thread, and an update call carrying only the avatar. isHeadUpdate then makes
 * every exit broadcast "update_personal_data".
 */
package com.telvonor.c.ui.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.base.data.ProvinceData;
import com.telvonor.base.utils.YearBean;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.bean.OssBean;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;
import com.telvonor.c.ui.dialog.HeadTipDialog;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.OssManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PersonalDataActivity extends BActivity {
    /**
     * ButterKnife binds these views after getLayoutId's layout is inflated. TwoTvBar rows show
     * picked or fixed values, and TvAndEtBar rows (email, QQ) are typed in directly.
     */
    @BindView(R.id.tb_birth)
    TwoTvBar tbBirth;
    @BindView(R.id.tb_cer_name)
    TwoTvBar tbCerName;
    @BindView(R.id.tb_sex)
    TwoTvBar tbSex;
    @BindView(R.id.tb_name)
    TwoTvBar tbName;
    @BindView(R.id.tb_email)
    TvAndEtBar tbEmail;
    @BindView(R.id.tb_location)
    TwoTvBar tbLocation;
    @BindView(R.id.tb_personal_data_title)
    TitleBar tbPersonalDataTitle;
    @BindView(R.id.ll_is_cer)
    LinearLayout llIsCer;
    @BindView(R.id.tb_start_work_time)
    TwoTvBar tbTime;
    @BindView(R.id.tb_phone)
    TwoTvBar tbPhone;
    @BindView(R.id.tb_qq)
    TvAndEtBar tbQq;
    @BindView(R.id.iv_person_data_head)
    ImageView mIvHead;
    @BindView(R.id.fl_person_data_head)
    FrameLayout flHead;
    /**
     * Set by compareStr when any compared field differs from the baseline; onLeftClick uses it to
     * decide whether to warn before leaving.
     */
    private boolean isInfoChange = false;
    private boolean isCer = false;
    /**
     * myResume is the working copy sent back to the server, while oldInfo holds only alias, mail,
     * QQ, residence and work years as they were on entry.
     */
    MyResume myResume;
    MyResume oldInfo;
    DicBean.DictionaryVosBean.CategoryBean category;
    Button tvSubmit;
    /**
     * Image chosen in the picker; networkTask reads its cropped path on the worker thread.
     */
    LocalMedia localMedia;
    /**
     * Province, city and district names of the current location-picker selection, joined with no
     * separator.
     */
    String checkAddress = "";  //地址
    private String workStartTime;
    /**
     * True once a new avatar has been saved on the server, so leaving must still broadcast
     * "update_personal_data" even with no text changes.
     */
    private boolean isHeadUpdate = false;
    /**
     * Id of the deepest named level in the current selection; 0 means a placeholder row is
     * selected and the submit button is disabled.
     */
    int checkAdId; //选中的地址对象ID
    /**
     * The first entry is always a placeholder with id 0 at every level, added in getAddressInfo
     * before the real data.
     */
    List<ProvinceData> mProvinceList; // 地址信息
    /**
     * options2Items and options3Items are indexed in step with the province list: [province][city]
     * and [province][city][district].
     */
    ArrayList<ArrayList<ProvinceData.CitysBean>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<ProvinceData.CitysBean.DistrictsBean>>> options3Items = new ArrayList<>();
    OptionsPickerView pickerView;
    OptionsPickerView pickerView1;
    /**
     * Server field name to new value. It is filled only by compareStr and sent as the request body
     * by updateInfo.
     */
    HashMap<String, Object> hashMap = new HashMap<>();
    String[] mPermissionList = new String[]{Manifest.permission.CAMERA,  //相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,      //读写权限
            Manifest.permission.READ_EXTERNAL_STORAGE};     //读写权限
    /**
     * Upload credentials and callback data, set in getOssToken before networkTask starts and read
     * by the upload on the worker thread.
     */
    OssBean ossBean;

    /**
     * Limits the QQ field to a digits-only keyboard.
     */
    @Override
    protected void initView() {
        //qq只能输入数字
        tbQq.getRightView().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /**
     * getAddressInfo runs first so the location picker is built, or its fetch started, before the
     * fields are shown. The intent must carry an "intent_type" extra and a Serializable "bean".
     * The avatar is left out of the baseline because it is saved separately.
     */
    @Override
    protected void initData() {
        getAddressInfo();
        oldInfo = new MyResume();
        if (getIntent() != null && !getIntent().getStringExtra("intent_type").isEmpty()) {
            myResume = (MyResume) getIntent().getExtras().getSerializable("bean");
            //赋予对象
            oldInfo.setAlias(myResume.getAlias());
            oldInfo.setMailAccount(myResume.getMailAccount());
            oldInfo.setQq(myResume.getQq());
            oldInfo.setResidential(myResume.getResidential());
            oldInfo.setWorkYears(myResume.getWorkYears());
        }
        //显示
        if (myResume.getIsCertification() == 1) {
            isCer = true;
            llIsCer.setVisibility(View.VISIBLE);
            tbBirth.setRightText(myResume.getBirthday());
            tbCerName.setRightText(myResume.getRealname());
            tbSex.setRightText(myResume.getGender() == 1 ? "男" : "女");
        } else {
            isCer = false;
            llIsCer.setVisibility(View.GONE);
        }
        ImageUtils.loadCircleImage(PersonalDataActivity.this, mIvHead, myResume.getAvatar());
        // Views and values are paired by index, so the two arrays must stay in the same order.
        setTvValue(new FrameLayout[]{tbTime, tbPhone, tbLocation, tbName, tbEmail, tbQq},
                new String[]{myResume.getWorkYears(), myResume.getPhone(), myResume.getResidential(),
                        myResume.getAlias(), myResume.getMailAccount(), myResume.getQq()});
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_personal_data_title;
    }

    /**
     * Information-only dialog with no cancel button. Its listener does nothing further, so
     * certified fields cannot be edited here.
     */
    private void showEditPop() {
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle("已实名，不可修改！")
                // 确定按钮文本
                .setConfirm("我知道了")
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    /**
     * sArr must have at least as many entries as farr. Empty or null values are skipped, leaving
     * the layout's default text, and views of any other type are ignored.
     */
    private void setTvValue(FrameLayout[] farr, String[] sArr) {
        for (int i = 0; i < farr.length; i++) {
            if (!TextUtils.isEmpty(sArr[i])) {
                if (farr[i] instanceof TwoTvBar) {
                    ((TwoTvBar) farr[i]).setRightText(sArr[i]);
                } else if (farr[i] instanceof TvAndEtBar) {
                    ((TvAndEtBar) farr[i]).setRightText(sArr[i]);
                }
            }
        }
    }

    /**
     * compareInfo must run first: it copies the screen values into myResume and fills hashMap,
     * which updateInfo then validates and sends.
     */
    @Override
    public void onRightClick(View view) {

        compareInfo();
        updateInfo();
    }

    /**
     * Reuses compareInfo to find unsaved edits. Without edits, a saved avatar still needs the
     * refresh broadcast before finishing.
     */
    @Override
    public void onLeftClick(View view) {
        compareInfo();
        if (isInfoChange) {
            showExitPop();
        } else {
            if (isHeadUpdate) {
                BroadcastManager.getInstance(this).sendBroadcast("update_personal_data");
                finish();
            } else {
                super.onLeftClick(view);
            }
        }
    }

    /**
     * Runs only when both objects exist. The screen text is the source of truth for all five
     * fields, including residence, which the picker's submit also writes to tbLocation.
     */
    private void compareInfo() {
        if (myResume != null && oldInfo != null) {
            myResume.setAlias(tbName.getRightText().toString());
            myResume.setMailAccount(tbEmail.getRightText().toString());
            myResume.setQq(tbQq.getRightText().toString());
            myResume.setResidential(tbLocation.getRightText().toString());
            myResume.setWorkYears(tbTime.getRightText().toString());

            compareStr(myResume.getMailAccount(), oldInfo.getMailAccount(), "mailAccount");
            compareStr(myResume.getQq(), oldInfo.getQq(), "qq");
            compareStr(myResume.getResidential(), oldInfo.getResidential(), "residential");
            compareStr(myResume.getWorkYears(), oldInfo.getWorkYears(), "workYears");
            compareStr(myResume.getAlias(), oldInfo.getAlias(), "alias");
        }
    }

    /**
     * Null is treated as empty, so a null baseline against an empty field is no change. Example:
     * old QQ null and screen "" leaves hashMap untouched, but screen "12345" stores qq=12345 and
     * sets isInfoChange.
     */
    private void compareStr(String s1, String s2, String key) {
        if (s1 == null) {
            s1 = "";
        }
        if (s2 == null) {
            s2 = "";
        }
        if (!s1.equals(s2)) {
            isInfoChange = true;
            log("compare ---" + s1 + "-------" + s2 + "------" + key);
            hashMap.put(key, s1);
        }

    }

    /**
     * Builds the second and third wheel data in step with the province list. A city with no
     * districts gets a single unnamed district with id 0, so the third wheel always has a row to
     * index.
     */
    private void initLocationPop(List<ProvinceData> options1Items) {
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<ProvinceData.CitysBean> cityList = new ArrayList<>();
            ArrayList<ArrayList<ProvinceData.CitysBean.DistrictsBean>> district_AreaList = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {

                //添加城市
                cityList.add(options1Items.get(i).getCitys().get(j));
                ArrayList<ProvinceData.CitysBean.DistrictsBean> districtList = new ArrayList<>();
                if (options1Items.get(i).getCitys().get(j).getDistricts() == null || options1Items.get(i).getCitys().get(j).getDistricts().size() == 0) {
                    districtList.add(new ProvinceData.CitysBean.DistrictsBean(0, 0, ""));
                } else {
                    districtList.addAll(options1Items.get(i).getCitys().get(j).getDistricts());
                }
                //该城市所有地区数据
                district_AreaList.add(districtList);
            }
            //添加该省的城市
            options2Items.add(cityList);
            //添加区
            options3Items.add(district_AreaList);
        }
        // The built-in select callback is left empty; the choice is applied by the custom submit
        // button in the layout below.
        pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

        })
                .setDividerColor(getResources().getColor(R.color.cl_3d8)) //设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.cl_333))//设置选中项的颜色
                .setContentTextSize(17)//设置选项对应文字的字号
                .setTextColorOut(getResources().getColor(R.color.cl_69))//设置没有被选中的文字颜色
                .setTitleSize(15)
                .setLineSpacingMultiplier(3.0f)
                .setLayoutRes(R.layout.pickerview_custom_address, view -> {
                    tvSubmit = view.findViewById(R.id.btnSubmit);
                    Button ivCancel = view.findViewById(R.id.btnCancel);
                    // Applies the choice only when it is not the all-placeholder selection and has
                    // a nonzero id. It writes both the bar and myResume.
                    tvSubmit.setOnClickListener(v -> {
                        if (!"请选择请选择请选择".equals(checkAddress) && checkAdId != 0) {
                            tbLocation.setRightText(checkAddress);
                            myResume.setResidential(checkAddress);
                            pickerView.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(v -> {
                        pickerView.dismiss();
                    });
                })
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    String tx = options1Items.size() > 0 ? options1Items.get(options1).getName() : "";
                    ProvinceData.CitysBean address = null;
                    if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                        address = options2Items.get(options1).get(option2);
                    }
                    String tx2 = address == null ? "" : address.getName();
                    ProvinceData.CitysBean.DistrictsBean address1 = null;
                    if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0) {
                        address1 = options3Items.get(options1).get(option2).get(options3);
                    }
                    String tx3 = address1 == null || address1.getName() == null ? "" : address1.getName();
                    checkAddress = tx + tx2 + tx3;
                    // Takes the district id when the district has a name, otherwise the city id,
                    // otherwise the province id. Example: a city with only the unnamed filler
                    // district yields the city's id. The placeholder province yields 0 and
                    // "请选择请选择请选择".
                    checkAdId = (address1 == null || TextUtils.isEmpty(address1.getName()) ? (address == null ? options1Items.get(options1).getId() : address.getId()) : address1.getId());
                    // Greys out and disables submit whenever the selection resolves to id 0, so a
                    // placeholder cannot be saved.
                    if (checkAdId == 0) {
                        tvSubmit.setClickable(false);
                        tvSubmit.setTextColor(getResources().getColor(R.color.cl_69));
                        tvSubmit.setEnabled(false);
                    } else {
                        tvSubmit.setClickable(true);
                        tvSubmit.setEnabled(true);
                        tvSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                    }

                }).isDialog(true)
                .build();


        setViewToDialog(pickerView);
        // Three-level data; the wheels cascade using the parallel lists built above.
        pickerView.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Validates the whole profile, not just the changes, and stops at the first failure with a
     * toast. Email only needs an "@". QQ is optional but, if given, must be at least 5 characters:
     * "1234" is rejected and "12345" passes.
     */
    private void updateInfo() {
        String qq = myResume.getQq();
        if (TextUtils.isEmpty(myResume.getAvatar())) {
            toast("头像不能为空");
            return;
        }
        if (TextUtils.isEmpty(myResume.getAlias())) {
            toast("昵称不能为空");
            return;
        }
        if (TextUtils.isEmpty(myResume.getWorkYears())) {
            toast("参加工作时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(myResume.getResidential())) {
            toast("居住地不能为空");
            return;
        }
        String mail = myResume.getMailAccount();
        if (TextUtils.isEmpty(mail)) {
            toast("邮箱地址不能为空");
            return;
        }
        if (!mail.contains("@")) {
            toast("请填写有效邮箱地址");
            return;
        }
        if (qq != null && !qq.isEmpty()) {
            if (qq.length() < 5) {
                toast("请填写有效QQ账号");
                return;
            }
        }

        // Only the changed fields are posted. With no changes there is nothing to send, and the
        // activity finishes, broadcasting only if the avatar was already saved.
        if (hashMap.size() > 0) {
            showLoading();
            // On success it broadcasts so other screens reload, then finishes; onComplete hides
            // the loading view whatever the result.
            ApiUtil.updateInfo(hashMap)
                    .enqueue(new BSaveCallBack<BaseBean<String>>() {

                        @Override
                        public void onSuccessful(BaseBean<String> data) {
                            toast("修改成功");
                            BroadcastManager.getInstance(PersonalDataActivity.this).sendBroadcast("update_personal_data");
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            showComplete();
                        }
                    });
        } else {
            if (isHeadUpdate) {
                BroadcastManager.getInstance(this).sendBroadcast("update_personal_data");
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Confirm keeps editing and only closes the dialog. Cancel discards the edits and finishes,
     * still broadcasting if the avatar was saved.
     */
    private void showExitPop() {
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle("当前有内容还未保存，确定要放弃编辑吗？")
                // 确定按钮文本
                .setConfirm("继续编辑")
                // 设置 null 表示不显示取消按钮
                .setCancel("放弃")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        if (isHeadUpdate) {
                            BroadcastManager.getInstance(PersonalDataActivity.this).sendBroadcast("update_personal_data");
                            finish();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Certified fields, email and QQ are not listed; the email and QQ rows are edited in place.
     */
    @OnClick({R.id.tb_name,  R.id.ll_is_cer, R.id.tb_location, R.id.tb_start_work_time, R.id.fl_person_data_head})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tb_name:
                Intent intent = new Intent();
                String s = tbName.getRightText().toString();
                // The nickname is edited in NameSetActivity under request code 40001.
                // onActivityResult puts the returned "alias" on the bar, and compareInfo later
                // picks it up.
                forwardWithResult(NameSetActivity.class, s + "", intent, 40001);
                break;
            case R.id.ll_is_cer:
                showEditPop();
                break;
            case R.id.tb_location:
                // pickerView stays null until the address list is loaded, possibly from the
                // network, so an early tap does nothing.
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.tb_start_work_time:
                showWorkTimeChoose();
                break;

            case R.id.fl_person_data_head:
                checkCameraPermission();
                break;
        }
    }

    /**
     * Camera and both storage permissions are needed. The head-image choice opens only when all
     * are granted, so a partial grant shows nothing.
     */
    private void checkCameraPermission() {
        XXPermissions.with(this)
                .permission(mPermissionList)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            showHeadChoosePop();
                        }
                    }

                    // Only the first denied permission is checked, and the loop exits after one
                    // pass. Camera and write-storage get their own dialog, while read-storage
                    // alone shows none.
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (denied.size() > 0) {
                            for (int i = 0; i < denied.size(); i++) {
                                if (mPermissionList[0].equals(denied.get(0))) {
                                    showWaringDialog("您还未开启相机权限", "请在手机设置>应用>示例应用>权限选项中对示例应用开启权限就可以操作了。");
                                } else if (mPermissionList[1].equals(denied.get(0))) {
                                    showWaringDialog("您还未开启存储权限", "请前往设置>应用>示例应用>权限选项中对示例应用开启权限就可以操作了。");
                                }
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Confirm opens the system permission settings; cancel just closes the dialog.
     */
    private void showWaringDialog(String title, String msg) {
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle(title)
                // 内容必须要填写
                .setMessage(msg)
                // 确定按钮文本
                .setConfirm("确定")
                // 设置 null 表示不显示取消按钮
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        XXPermissions.gotoPermissionSettings(PersonalDataActivity.this, true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Built on first use and reused afterwards. Years run from the current year down to 1955, and
     * the current year lists months only up to now.
     */
    private void showWorkTimeChoose() {
        if (pickerView1 == null) {
            List<YearBean> options1Items = new ArrayList<>();
            List<List<YearBean.MonthBean>> options2Items = new ArrayList<>();
            //获取当前时间
            Calendar ca = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence +1. If it reads 2, the current year offers
            // months 1 to 3.
            int month = ca.get(Calendar.MONTH) + 1;
            int year = ca.get(Calendar.YEAR);
            //循环添加到1955年的年份和月份
            for (int i = year; i >= 1955; i--) {
                //当年，显示到当前月
                if (i == year) {
                    List<YearBean.MonthBean> monthBeans = new ArrayList<>();
                    for (int j = 1; j <= month; j++) {
                        YearBean.MonthBean monthD = new YearBean.MonthBean("" + j);
                        monthBeans.add(monthD);
                    }
                    options2Items.add(monthBeans);
                    options1Items.add(new YearBean("" + i, monthBeans));
                } else {
                    List<YearBean.MonthBean> monthBeans = new ArrayList<>();
                    for (int j = 1; j <= 12; j++) {
                        YearBean.MonthBean monthD = new YearBean.MonthBean("" + j);
                        monthBeans.add(monthD);
                    }
                    options2Items.add(monthBeans);
                    options1Items.add(new YearBean("" + i, monthBeans));
                }
            }
            // Seeds the value to match the wheels' initial position (first year, first month), so
            // submitting without scrolling still gives a value. Format is "year.month" with no
            // padding: year Y and month 7 give "Y.7".
            workStartTime = options1Items.get(0).getPickerViewText() + "." + options2Items.get(0).get(0).getPickerViewText();
            pickerView1 = new OptionsPickerBuilder(PersonalDataActivity.this, (options1, options2, options3, v) -> {

            }).setDividerColor(getResources().getColor(R.color.cl_3d8)) //设置分割线的颜色
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))//设置选中项的颜色
                    .setContentTextSize(17)//设置选项对应文字的字号
                    .setTextColorOut(getResources().getColor(R.color.cl_69))//设置没有被选中的文字颜色
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3.0f)
                    .setLayoutRes(R.layout.pickerview_custom_address, view -> {
                        Button btnSubmit = view.findViewById(R.id.btnSubmit);
                        Button ivCancel = view.findViewById(R.id.btnCancel);
                        final TextView tvTitle = view.findViewById(R.id.tvTitle);
                        tvTitle.setText("初次参加工作时间");
                        btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                        ivCancel.setOnClickListener(v -> {
                            pickerView1.dismiss();
                        });
                        // The bar takes workStartTime as last set by the change listener, not the
                        // returnData result.
                        btnSubmit.setOnClickListener(v -> {
                            pickerView1.returnData();
                            tbTime.setRightText(workStartTime);
                            pickerView1.dismiss();
                        });
                    })
                    .setOptionsSelectChangeListener((options1, option2, options3) -> {
                        // Both lists share the year index, so options2Items.get(options1) is that
                        // year's months.
                        workStartTime = options1Items.get(options1).getPickerViewText() + "." + options2Items.get(options1).get(option2).getPickerViewText();
                    }).isDialog(true)
                    .build();

            pickerView1.setPicker(options1Items, options2Items);
            setViewToDialog(pickerView1);
        }
        pickerView1.show();
    }

    /**
     * First option opens the camera, second the gallery; both return under request code 188.
     */
    private void showHeadChoosePop() {
        new HeadTipDialog.Builder(this)
                .setListener(new HeadTipDialog.OnListener() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        picFromCamera();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        picFromAlbum();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK; cancelled pickers and cancelled name edits are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                // Single selection, so only the first item is used. Loading starts here, and the
                // upload continues in getOssToken.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    localMedia = selectList.get(0);
                    if (localMedia == null) return;
                    showLoading();
                    getOssToken();
                    break;
                case 40001:
                    showSuccessIconToast("修改昵称成功");
                    tbName.setRightText(data.getStringExtra("alias"));
                    break;
                default:
                    break;
            }
        }
        // Forwarded so BActivity and any library listeners still see the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests upload credentials for the "USER_AVATAR" file type. The upload then runs on a new
     * thread because uploadImageToOSS blocks until it finishes.
     */
    private void getOssToken() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fileType", "USER_AVATAR");
        ApiUtil.getOSSUrl(map).enqueue(new BSaveCallBack<BaseBean<OssBean>>() {
            @Override
            public void onSuccessful(BaseBean<OssBean> data) {
                ossBean = data.getresult();
                new Thread(networkTask).start();
            }

            // Hides the loading view once credentials arrive; uploadImageToOSS shows it again for
            // the upload.
            @Override
            public void onComplete() {
                showComplete();
            }

            @Override
            public void onFailure(Call<BaseBean<OssBean>> call, Throwable t) {
                super.onFailure(call, t);
                showComplete();
            }
        });
    }

    /**
     * Builds the object key as attachment path, "/", attachment name, and uploads the cropped
     * file, which exists because both pickers enable cropping.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            OSS oss = OssManager.getInstance().getOSs(PersonalDataActivity.this, ossBean);
            uploadImageToOSS(oss, ossBean.getAttachmentPath() + "/" + ossBean.getAttachmentName(), localMedia.getCutPath());
        }
    };

    /**
     * Square 1:1 crop with compression; the result comes back under request code 188.
     */
    private void picFromCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .minimumCompressSize(100)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * Single-image gallery with an in-gallery camera option and the same square crop and
     * compression as picFromCamera.
     */
    private void picFromAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .isDragFrame(false)
                .enableCrop(true)
                .minimumCompressSize(100)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .forResult(188);
    }


    /**
     * Runs on the worker thread, so UI work is posted with runOnUiThread. The callback parameters
     * make the storage service call the server with the given JSON body after the put.
     * waitUntilFinished holds the thread until the callback has run.
     */
    private void uploadImageToOSS(OSS oss, String path, String localPath) {
        runOnUiThread(() -> {
            showLoading();
        });
        PutObjectRequest object = new PutObjectRequest("51diangu", path, localPath);
        HashMap<String, String> callbackParams = new HashMap<String, String>() {
            {
                put("callbackUrl", ossBean.getCallUrl());
                put("callbackHost", ossBean.getEndpoint());
                put("callbackBodyType", "application/json");
                put("callbackBody", new Gson().toJson(ossBean.getCallbackBody()));
            }
        };
        object.setCallbackParam(callbackParams);
        oss.asyncPutObject(object, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log("PutObject----------------UploadSuccess");
                String serverCallbackReturnBody = result.getServerCallbackReturnBody();
                log("servercallback------------------" + serverCallbackReturnBody);
                // The server's callback reply is treated as accepted when it contains "true"; any
                // other reply is reported as a rejected image.
                if (serverCallbackReturnBody.contains("true")) {
                    newHeadUrl = ossBean.getCallbackBody().getUrl();
                    // Keeps only the part from "save-" on: "a/b/save-x.png" becomes "save-x.png".
                    // With several "save-" occurrences, only the text between the first and second
                    // is kept.
                    if (newHeadUrl.contains("save-")) {
                        String[] split = newHeadUrl.split("save-");
                        newHeadUrl = "save-" + split[1];
                    }
                    HashMap<String, Object> metaMap = new HashMap<>();
                    metaMap.put("avatar", newHeadUrl);
                    // Sends only the avatar, separately from hashMap, so pending text edits stay
                    // unsaved until the user submits.
                    ApiUtil.updateInfo(metaMap).enqueue(new BSaveCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccessful(BaseBean<String> data) {
                            // State and view changes are made on the main thread, and isHeadUpdate
                            // switches every exit path to the broadcast.
                            runOnUiThread(() -> {
                                isHeadUpdate = true;
                                myResume.setAvatar(newHeadUrl);
                                ImageUtils.loadCircleImage(PersonalDataActivity.this, mIvHead, newHeadUrl);
                                toast("更换成功 ，并替换为新头像");
                            });
                        }

                        @Override
                        public void onComplete() {
                            showComplete();
                        }
                    });
                } else {
                    runOnUI("更换失败，图片违规");
                }
            }

            // Both exceptions may be null; only a non-null client message is logged.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUI("头像上传失败");
                if (clientExcepion != null && clientExcepion.getMessage() != null) {
                    log("servercallback------------------" + clientExcepion.getMessage());
                }
            }
        }).waitUntilFinished();
    }

    /**
     * Set in the upload callback and read again in the update callback, so it must not change
     * between the two.
     */
    String newHeadUrl = "";

    /**
     * Hides loading and shows the toast on the main thread, for use from the upload's background
     * callbacks.
     */
    private void runOnUI(String s) {
        runOnUiThread(() -> {
            showComplete();
            toast(s);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The placeholder entry gives every wheel an id-0 first row named "请选择". The real list comes
     * from the cached JSON under "address_list" when present, and otherwise from the server.
     */
    private void getAddressInfo() {
        mProvinceList = new ArrayList<>();
        ProvinceData.CitysBean.DistrictsBean noCds = new ProvinceData.CitysBean.DistrictsBean(0, 0, "请选择");
        List<ProvinceData.CitysBean.DistrictsBean> ncs = new ArrayList<>();
        ncs.add(noCds);
        ProvinceData.CitysBean noCs = new ProvinceData.CitysBean(0, "请选择", ncs);
        List<ProvinceData.CitysBean> nCs = new ArrayList<>();
        nCs.add(noCs);
        ProvinceData noP = new ProvinceData(0, "请选择", nCs);
        mProvinceList.add(noP);
        // Only a missing cache entry triggers the fetch; a cached string is parsed and used as is.
        if (InfoSaveUtil.getStr(this, "address_list") == null) {
            getAddressList();
        } else {
            String item = InfoSaveUtil.getStr(this, "address_list");
            mProvinceList.addAll(new Gson().fromJson(item, new TypeToken<List<ProvinceData>>() {
            }.getType()));
            initLocationPop(mProvinceList);
        }
    }

    /**
     * Appends the fetched provinces after the placeholder, caches them as JSON for later visits,
     * then builds the picker. If the request fails, pickerView stays null.
     */
    private void getAddressList() {
        ApiUtil.getAddressList()
                .enqueue(new BSaveCallBack<BaseBean<List<ProvinceData>>>() {

                    @Override
                    public void onSuccessful(BaseBean<List<ProvinceData>> data) {
                        mProvinceList.addAll(data.getresult());
                        InfoSaveUtil.saveStr(PersonalDataActivity.this, new Gson().toJson(data.getresult()), "address_list");
                        initLocationPop(mProvinceList);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
