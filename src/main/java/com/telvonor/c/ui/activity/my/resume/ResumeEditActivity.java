/*
 * Shows a job seeker's resume, lets each part be edited, and uploads a resume cover image.
 * loadData fetches the resume and hands it to updateView. updateView fills the header, job status,
 * the three lists, the ability tags, the introduction and the cover row. Taps open the matching
 * edit screens, and onResume reloads the resume so changes made there appear on return. The cover
 * upload runs in a fixed order: permission check, picker with crop, onActivityResult stores
 * localMedia, getOssToken stores ossBean, then a worker thread calls uploadImageToOSS, which reads
 * both fields.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MenuDialog;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.bean.OssBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.PersonalDataActivity;
import com.telvonor.c.ui.activity.my.resume.bean.EduBean;
import com.telvonor.c.ui.activity.my.resume.bean.ExpectationBean;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;
import com.telvonor.c.ui.activity.my.resume.bean.WorkBean;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Supplies its layout, title bar id and data setup to BActivity through the overridden
 * getLayoutId, getTitleId and initData; initView is left empty.
 */
public class ResumeEditActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.ll_ability)
    LinearLayout llAbility;
    @BindView(R.id.tv_item_ability_tags)
    TextView tvAbilityTags;
    @BindView(R.id.tv_item_ability_flag)
    TextView tvAbilityFlag;
    @BindView(R.id.rl_edit_info)
    RelativeLayout rlEditInfo;
    @BindView(R.id.tb_status)
    TwoTvBar2 tbStatus;
    @BindView(R.id.tb_expectation)
    TwoTvBar2 tbExpectation;
    @BindView(R.id.tb_intr)
    TwoTvBar2 tbIntr;
    @BindView(R.id.rv_expectation)
    RecyclerView rvExpectation;
    @BindView(R.id.tb_works)
    TwoTvBar2 tbWorks;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    @BindView(R.id.tb_edu)
    TwoTvBar2 tbEdu;
    @BindView(R.id.rv_edu)
    RecyclerView rvEdu;
    @BindView(R.id.tb_ability)
    TwoTvBar2 tbAbility;
    @BindView(R.id.tb_resume_face)
    TwoTvBar2 tbResumeFace;


    /**
     * All three adapters use item_resume and were given the lists below by reference, so
     * updateView changes those lists in place and then notifies the adapters.
     */
    private BaseQuickAdapter<WorkBean, BaseViewHolder> mWorkAdapter;
    private BaseQuickAdapter<EduBean, BaseViewHolder> mEduAdapter;
    private BaseQuickAdapter<ExpectationBean, BaseViewHolder> mExpAdapter;

    /**
     * These lists back the adapters and are cleared and refilled, never replaced. A new list
     * object would leave its adapter showing the old one.
     */
    private List<WorkBean> mWorkList = new ArrayList<>();
    private List<EduBean> mEduList = new ArrayList<>();
    private List<ExpectationBean> mExpList = new ArrayList<>();
    /**
     * Holds the last loaded resume, and is null until a load succeeds or when the server returns
     * none. The basic-info row does nothing while it is null, and expectation clicks send "" as
     * workEfficiency.
     */
    private MyResume myResume;

    /**
     * Set in updateView to true when getIsSetEfficiency() is 0, and read by the expectation
     * adapter to decide whether to show the tip view.
     */
    private boolean isNeedTip = false;// 是否显示提示

    /**
     * Current introduction text, sent to EditTextActivity as "string". updateView resets it to ""
     * when the resume has no introduction.
     */
    String mInfo = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_edit;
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
        initRv();
        loadData();
    }

    /**
     * Builds the expectation, work and education lists. Nested scrolling is turned off on each
     * one, so the lists do not take part in nested scrolling with a scrolling parent.
     */
    private void initRv() {
        rvEdu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEdu.setNestedScrollingEnabled(false);

        rvExpectation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvExpectation.setNestedScrollingEnabled(false);


        rvWorks.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWorks.setNestedScrollingEnabled(false);

        mExpAdapter = new BaseQuickAdapter<ExpectationBean, BaseViewHolder>(R.layout.item_resume, mExpList) {
            @Override
            protected void convert(BaseViewHolder helper, ExpectationBean item) {

                // The tip appears only on an expectation whose position is exactly "电商美工", and
                // only while isNeedTip is true. In every other case setGone with false hides the
                // view.
                if (item.getPurposePosition().equals("电商美工") && isNeedTip) {
                    helper.setVisible(R.id.view_tip, true);
                } else {
                    helper.setGone(R.id.view_tip, false);
                }
                helper.setText(R.id.title, item.getPurposePosition()).setText(R.id.content, item.getMySkilled());

            }
        };
        mExpAdapter.bindToRecyclerView(rvExpectation);
        // Opens the expectation editor in update mode with the tapped bean. isDel is false when
        // exactly one expectation exists and true otherwise.
        mExpAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            ExpectationBean bean = (ExpectationBean) adapter.getItem(position);
            Intent intent = new Intent(this, ExpectationActivity.class);

            intent.putExtra("intent_type", "update");
            if (mExpList.size() == 1)
                intent.putExtra("isDel", false);
            else
                intent.putExtra("isDel", true);

            Bundle bundle = new Bundle();
            bundle.putString("workEfficiency", myResume != null ? myResume.getWorkEfficiency() : "");
            bundle.putSerializable("bean", bean);


            intent.putExtras(bundle);
            startActivity(intent);
        });


        mEduAdapter = new BaseQuickAdapter<EduBean, BaseViewHolder>(R.layout.item_resume, mEduList) {
            @Override
            protected void convert(BaseViewHolder helper, EduBean item) {
                // Content reads start date, '-', end date, a comma, then the specialty, for
                // example "2015-2019,会计".
                helper.setText(R.id.title, item.getSchoolName())
                        .setText(R.id.content, item.getStartDate() + '-' + item.getEndDate() + "," + item.getSpecialty());
            }
        };
        mEduAdapter.bindToRecyclerView(rvEdu);
        // Opens the education editor in update mode with the tapped bean. Unlike expectations, it
        // passes no isDel flag.
        mEduAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            EduBean bean = (EduBean) adapter.getItem(position);
            Intent intent = new Intent(this, EduExperienceEditActivity.class);


            intent.putExtra("intent_type", "update");

            Bundle bundle = new Bundle();

            bundle.putSerializable("bean", bean);


            intent.putExtras(bundle);
            startActivity(intent);
        });


        mWorkAdapter = new BaseQuickAdapter<WorkBean, BaseViewHolder>(R.layout.item_resume, mWorkList) {
            @Override
            protected void convert(BaseViewHolder helper, WorkBean item) {
                // Same pattern as education, using store name as the title and begin date, end
                // date and career as the content.
                helper.setText(R.id.title, item.getStoreName())
                        .setText(R.id.content, item.getBeginDate() + '-' + item.getEndDate() + "," + item.getCareer());
            }
        };
        mWorkAdapter.bindToRecyclerView(rvWorks);
        // Opens the work experience editor in update mode with the tapped bean.
        mWorkAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            WorkBean bean = (WorkBean) adapter.getItem(position);
            Intent intent = new Intent(this, WorkExperienceEditActivity.class);


            intent.putExtra("intent_type", "update");

            Bundle bundle = new Bundle();

            bundle.putSerializable("bean", bean);


            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Sends each row tap to its action. Add-type rows go through startActNeedLogin, and the
     * ability row passes the tag text currently shown.
     */
    @OnClick({R.id.tb_status, R.id.tb_expectation, R.id.tb_works, R.id.tb_ability,
            R.id.tb_edu, R.id.tb_intr, R.id.tb_resume_face, R.id.rl_edit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_status://求职状态
                showStatusPop();
                break;
            case R.id.tb_expectation://求职期望
                startActNeedLogin(ExpectationActivity.class, "");
                break;
            case R.id.tb_works://工作经历
                startActNeedLogin(WorkExperienceEditActivity.class, "");
                break;
            case R.id.tb_edu://教育经历
                startActNeedLogin(EduExperienceEditActivity.class, "");
                break;
            case R.id.tb_ability:
                startActNeedLogin(AbilityActivity.class, tvAbilityTags.getText().toString());
                break;
            case R.id.tb_intr://个人简介
                // Introduction is edited through EditTextActivity with request code 5001. This
                // class's onActivityResult has no case for 5001 and passes it on to super, and the
                // row is refreshed by the reload in onResume.
                Intent intent = new Intent();
                intent.putExtra("string", mInfo);
                forwardWithResult(EditTextActivity.class, "ResumeEditActivity", intent, 5001);
                break;
            case R.id.tb_resume_face://简历封面
                choosePic();
                break;

            case R.id.rl_edit_info://基本信息
                // Basic info cannot be edited until a resume has loaded, because the editor needs
                // the full MyResume bean.
                if (myResume == null)
                    return;
                Intent userIntent = new Intent(this, PersonalDataActivity.class);
                userIntent.putExtra("intent_type", "update");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", myResume);
                userIntent.putExtras(bundle);
                startActivity(userIntent);
                break;
        }
    }


    private void loadData() {

        // Only a successful response reaches updateView. onComplete does nothing, so a failed load
        // leaves the screen as it was.
        ApiUtil.getMyResume().enqueue(new BSaveCallBack<BaseBean<MyResume>>() {
            @Override
            public void onSuccessful(BaseBean<MyResume> entity) {
                updateView(entity.getresult());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Stores the resume and redraws every section from it. The header line is built as follows: 3
     * years, age 25 and education "本科" give "3年经验 · 25岁 · 本科". 0 years gives "1年以下经验". A negative
     * year count, age 0 and a null education give "".
     */
    private void updateView(MyResume entity) {
        this.myResume = entity;
        // With no resume, only the header placeholder is shown. The return leaves every other row
        // and list as it was last drawn.
        if (entity == null) {

            tvNoInfo.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            return;

        } else {
            // A missing alias shows the placeholder in the header, but the code still goes on to
            // fill the rest of the page.
            if (TextUtils.isEmpty(entity.getAlias())) {
                tvNoInfo.setVisibility(View.VISIBLE);
                tvNickname.setVisibility(View.GONE);
                tvInfo.setVisibility(View.GONE);
            } else {
                ImageUtils.loadCircleImage(this, ivHead, entity.getAvatar());
                tvNoInfo.setVisibility(View.GONE);
                tvNickname.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                // The real name is added in brackets only when present, for example "小王(王明)".
                if (TextUtils.isEmpty(entity.getRealname()))
                    tvNickname.setText(entity.getAlias());
                else
                    tvNickname.setText(entity.getAlias() + "(" + entity.getRealname() + ")");
                String years = "";
                if (entity.getWorkYearsNum() == 0)
                    years = "1年以下经验";
                else if (entity.getWorkYearsNum() > 0)
                    years = entity.getWorkYearsNum() + "年经验";
                if (entity.getAge() > 0)
                    if (TextUtils.isEmpty(years))
                        years = entity.getAge() + "岁";
                    else
                        years += " · " + entity.getAge() + "岁";
                years += entity.getEducation() == null ? "" : " · " + entity.getEducation();
                tvInfo.setText(years);
            }
        }

        // Status 1 and 2 match the menu order in showStatusPop, which sends position + 1. Any
        // other value leaves the status text unchanged.
        if (entity.getWorkStatus() == 1) {
            tbStatus.setRightText("积极求职");
        } else if (entity.getWorkStatus() == 2) {
            tbStatus.setRightText("暂不求职");
        }

        List<ExpectationBean> exceptionList = entity.getListJobseekerPurposePositionVo();
        int size = exceptionList == null ? 0 : exceptionList.size();
        // Only two expectations are allowed. Once two exist, the add row is disabled and loses its
        // hint and icon.
        tbExpectation.setClickable(size < 2);
        tbExpectation.setEnabled(size < 2);

        if (size < 2) {
            tbExpectation.setRightHint("添加");
            tbExpectation.setRightIcon(R.drawable.icon_add);
        } else {
            tbExpectation.setRightHint("");
            tbExpectation.setRightIcon(null);
        }

        // A filled introduction shows "已填写" and keeps the text for the editor. An empty one swaps
        // the icon and clears mInfo.
        if (!TextUtils.isEmpty(entity.getIntroduce())) {
            tbIntr.setRightText("已填写");
            tbIntr.setRightIcon(R.drawable.icon_disclosureindicator_gray);
            mInfo = entity.getIntroduce();
        } else {
            tbIntr.setRightIcon(R.drawable.icon_inputhints_gray);
            mInfo = "";
        }


        // The expectation adapter is notified here only when entries were added. If the list ends
        // up empty, the refresh comes from the unconditional notify at the end.
        if (mExpList.size() > 0) {
            mExpList.clear();
        }
        if (exceptionList != null && exceptionList.size() > 0) {
            mExpList.addAll(exceptionList);
            mExpAdapter.notifyDataSetChanged();
        }

        if (mWorkList.size() > 0) {
            mWorkList.clear();
        }

        List<WorkBean> workList = entity.getListJobseekerResumeVo();
        if (workList != null && workList.size() > 0)
            mWorkList.addAll(workList);
        // Work and education are notified unconditionally, so an emptied list also redraws.
        mWorkAdapter.notifyDataSetChanged();


        if (mEduList.size() > 0) {
            mEduList.clear();
        }

        List<EduBean> eduList = entity.getListJobseekerEducationVo();
        if (eduList != null && eduList.size() > 0)
            mEduList.addAll(eduList);
        mEduAdapter.notifyDataSetChanged();


        // Tags are shown exactly as the server returns them. A null or empty value hides the tag
        // block and turns the row back into an "添加" action.
        if (entity.getTags() != null && !entity.getTags().isEmpty()) {
            llAbility.setVisibility(View.VISIBLE);//显示具体技能标签
            tbAbility.setRightIcon(R.drawable.icon_disclosureindicator_gray);
            tbAbility.setRightText(" ");
            tvAbilityTags.setText(entity.getTags());
        } else {
            tbAbility.setRightText("添加");
            tbAbility.setRightIcon(R.drawable.icon_add);

            llAbility.setVisibility(View.GONE);//隐藏具体技能标签
        }


        // A non-empty cover URL switches the row to "更换". Otherwise it shows the add icon and
        // hint.
        if (entity.getArtWorkUrl() != null && !TextUtils.isEmpty(entity.getArtWorkUrl())) {
            tbResumeFace.setRightText("更换");
            tbResumeFace.setRightIcon(R.drawable.icon_disclosureindicator_gray);
        } else {
            tbResumeFace.setRightIcon(R.drawable.icon_add);
            tbResumeFace.setRightHint("添加");
        }


        // Computed after the expectation list is refilled, and the following notify rebinds every
        // row, so the tip view matches the new flag.
        isNeedTip = (entity.getIsSetEfficiency() == 0);
        mExpAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a comma-separated id string into dictionary values. It builds an id-to-value map from
     * the JSON cached under "dic_info". Example: for "3,7" with 3→A and 7→B, the result is "A,B".
     * Ids not in the map are dropped. A single id without a comma is looked up directly and gives
     * "" when unknown.
     */
    private String getTagValue(String ids) {
        Map<String, String> map = new LinkedHashMap<>();
        String str = InfoSaveUtil.getStr(this, "dic_info");
        DicBean dicBean = new Gson().fromJson(str, DicBean.class);
        List<DicBean.DictionaryVosBean.SkillsLabelBean> skillsLabelList = dicBean.getDictionaryVos().getSkillsLabel();
        for (int i = 0; i < skillsLabelList.size(); i++) {
            map.put(skillsLabelList.get(i).getId() + "", skillsLabelList.get(i).getDicValue());
        }
        String skillValues = "";
        if (ids.contains(",")) {
            String[] skillArr = ids.split(",");
            for (int i = 0; i < skillArr.length; i++) {

                if (map.containsKey(skillArr[i])) {
                    skillValues += "," + map.get(skillArr[i]);
                }
            }
            // Removes the leading comma added before the first matched value.
            skillValues = skillValues.substring(1);
        } else if (map.containsKey(ids)) {
            skillValues = map.get(ids);
        }
        return skillValues;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so edits saved in child screens show here when the user comes
        // back.
        loadData();
    }

    @Override
    public void onRightClick(View v) {
        // Preview is allowed only when the header line is visible and contains "经验", which happens
        // only when the work year count is 0 or more, and at least one expectation exists. The
        // user id is passed as a string.
        if (tvInfo.getVisibility() == View.VISIBLE && tvInfo.getText().toString().contains("经验")
                && mExpList != null && mExpList.size() > 0) {
            int id = InfoSaveUtil.getUserId(getActivity());
            forward(ResumeDetailsActivity.class, id + "");
        } else {
            showIKnowDialog("请先填写个人信息、求职期望后预览");
        }
    }

    /**
     * Offers the two statuses. The selected position plus one is sent to the server, so the first
     * item is 1 and the second is 2, matching updateView. The row text changes only after the
     * server call succeeds.
     */
    private void showStatusPop() {
        List<String> data = new ArrayList<>();
        data.add("积极求职");
        data.add("暂不求职");
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(data)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog menuDialog, int position, String string) {

                        ApiUtil.setJobStatus((position + 1)).enqueue(new BSaveCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> entity) {

                                tbStatus.setRightText(data.get(position));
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
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    /*
      选择照片
     */
    String[] mPermissionList = new String[]{Permission.WRITE_EXTERNAL_STORAGE,
            Permission.READ_EXTERNAL_STORAGE};

    /**
     * Asks for both storage permissions and opens the picker only when all are granted. The picker
     * takes a single image, allows the camera, crops at 16:9, and compresses files over 100. Its
     * result comes back as request code 188.
     */
    private void choosePic() {
        XXPermissions.with(this)

                .permission(mPermissionList)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        if (isAll) {
                            // 跳转到图片选择器
                            PictureSelector.create(ResumeEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(false)
                                    .isCamera(true)
                                    .isDragFrame(false)
                                    .enableCrop(true)
                                    .minimumCompressSize(100)
                                    .showCropGrid(false)
                                    .withAspectRatio(16, 9)
                                    .compress(true)
                                    .forResult(188);
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // The settings dialog is shown only when the write permission is among
                        // those denied. A denial of only the read permission shows nothing.
                        if (denied.size() > 0) {
                            for (int i = 0; i < denied.size(); i++) {
                                if (mPermissionList[0].equals(denied.get(i))) {
                                    showWaringDialog("您还未开启存储权限", "请前往设置>应用>乐业通>权限选项中对乐业通开启权限就可以操作了。");
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Confirm opens this app's permission settings page, and cancel just closes the dialog.
     */
    private void showWaringDialog(String title, String message) {
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                // 确定按钮文本
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        XXPermissions.gotoPermissionSettings(ResumeEditActivity.this, true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }


    /**
     * The picked image, set in onActivityResult and read on the upload thread for its cropped file
     * path.
     */
    LocalMedia localMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled. super is still called for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker runs in single mode, so the first entry is the chosen image.
                    localMedia = selectList.get(0);

                    if (localMedia == null)
                        return;
                    // The loading shown here is hidden by getOssToken's onComplete and shown again
                    // when the upload itself starts.
                    showLoading();

                    getOssToken();


                    break;
                case 1001:
                    // Request code 1001 closes this screen.
                    finish();
                    break;
            }
        }


        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Upload credentials and paths returned by the server. It must be set before networkTask runs,
     * which getOssToken ensures by starting the thread only after it is assigned.
     */
    OssBean ossBean;

    /**
     * Requests upload parameters for the resume cover file type. On success it starts the upload
     * on a new thread, and on completion or failure it hides the loading.
     */
    private void getOssToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileType", "RESUME_COVER");
        ApiUtil.getOSSUrl(params).enqueue(new BSaveCallBack<BaseBean<OssBean>>() {
            @Override
            public void onSuccessful(BaseBean<OssBean> entity) {
                ossBean = entity.getresult();

                // A separate thread is used because uploadImageToOSS blocks until the OSS task
                // finishes.
                new Thread(networkTask).start();

            }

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
     * Builds the object key by joining attachment path and name with "/", so "cover/1" and "a.jpg"
     * give "cover/1/a.jpg". It uploads the cropped file, which exists because the picker enables
     * cropping.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {

            OssManager manager = OssManager.getInstance();

            OSS oss = manager.getOSs(ResumeEditActivity.this, ossBean);
            uploadImageToOSS(oss, ossBean.getAttachmentPath() + "/" + ossBean.getAttachmentName(), localMedia.getCutPath());
        }
    };


    /**
     * Runs on the worker thread and puts the file into "app-bucket" under the given key. The
     * callback parameters ask OSS to POST the JSON callback body to the server's callUrl after
     * storing the file. The server's reply comes back in the result.
     */
    private void uploadImageToOSS(OSS oss, String object, String uploadFilePath) {
        runOnUiThread(() -> showLoading());
        PutObjectRequest request = new PutObjectRequest("app-bucket", object, uploadFilePath);

        Map<String, String> callbackParam = new HashMap<>();
        callbackParam.put("callbackUrl", ossBean.getCallUrl());
        callbackParam.put("callbackHost", ossBean.getEndpoint());
        callbackParam.put("callbackBodyType", "application/json");
        callbackParam.put("callbackBody", new Gson().toJson(ossBean.getCallbackBody()));
        request.setCallbackParam(callbackParam);


        OSSAsyncTask task = oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                log("PutObject----------------UploadSuccess");
                // 查看servercallback返回的内容
                String serverCallbackReturnBody = result.getServerCallbackReturnBody();
                log("servercallback------------------" + serverCallbackReturnBody);
                // A reply containing "true" counts as accepted, and only then is the object key
                // saved as the cover through updateIntroduceUrl. Any other reply reports the image
                // as rejected.
                if (serverCallbackReturnBody.contains("true")) {
                    ApiUtil.updateIntroduceUrl(object).enqueue(new BSaveCallBack<BaseBean<String>>() {
                        @Override
                        public void onSuccessful(BaseBean<String> entity) {


                            // UI changes go through runOnUiThread because this callback chain
                            // starts from the OSS callback and may not be on the main thread.
                            runOnUiThread(() -> {
                                toast("封面上传成功");
                                tbResumeFace.setRightText("更换");
                                tbResumeFace.setRightIcon(R.drawable.icon_disclosureindicator_gray);
                            });
                        }

                        @Override
                        public void onComplete() {
                            showComplete();
                        }
                    });
                } else {
                    runOnUI("封面上传失败，图片违规");
                }
            }

            // Client or service errors only show a generic failure toast. The client exception
            // message is logged when present.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUI("封面上传失败");

                if (clientExcepion != null && clientExcepion.getMessage() != null) {
                    log("servercallback------------------" + clientExcepion.getMessage());
                }
            }


        });

        // Blocks the worker thread until the upload and its callbacks finish, so the thread ends
        // only after the result is handled.
        task.waitUntilFinished();
    }

    /**
     * Hides the loading and shows the message on the main thread, for use from the OSS callbacks.
     */
    private void runOnUI(String msg) {
        runOnUiThread(() ->
        {
            showComplete();
            toast(msg);
        });
    }
}
