/*
 * Runs a rating flow whose screen moves through four steps: choosing and uploading images, waiting
 * for review, showing the result with a salary form, and showing a failure. initData reads the
 * title and range from the "intent_type" extra. It picks the starting step from the intent
 * (upgrade path) or from the server status (first rating), and setStep redraws the screen for that
 * step. Picked images go to setPicName, which gets object names from the server; upload then sends
 * each image to OSS and records its state in loadList. That state, with the pledge checkbox,
 * decides through setButtonClick whether submit can start. The fields step, isUpgrade, ratingTime,
 * loadList and fileNames carry state between these calls; isUpgrade also picks the endpoint
 * variant for each request that takes it.
 */
package com.telvonor.c.ui.activity.my.rating;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.FilePreBean;
import com.telvonor.c.bean.OssToken;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.widget.FullyGridLayoutManager;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.c.utils.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Screen for designer level rating and level upgrade, built on BActivity with views bound by
 * ButterKnife.
 */
public class RatingActivity extends BActivity {

    @BindView(R.id.ll_step2)
    LinearLayout llStep2;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_hint3)
    TextView tvHint3;
    /**
     * Bound to tv_check, which shows the pledge text and also toggles the pledge checkbox in
     * onViewClicked.
     */
    @BindView(R.id.tv_check)
    TextView tvHint4;
    @BindView(R.id.iv_check)
    ImageView ivChecked;
    @BindView(R.id.rv_pic)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.et_price_step3)
    EditText etPriceStep3;
    @BindView(R.id.tv_submit_step3)
    TextView tvSubmitStep3;
    @BindView(R.id.ll_rating_failed2)
    LinearLayout llFailed2;
    @BindView(R.id.tv_rating_failed_why)
    TextView tvFailedWhy;
    @BindView(R.id.step1_title_hint)
    TextView step1TitleHint;
    @BindView(R.id.tv_phone_step2)
    TextView tvPhone;
    @BindView(R.id.tv_update_time)
    TextView tvFailedUpdateTime;
    @BindView(R.id.tv_update_time2)
    TextView tvFailedUpdateTime2;
    @BindView(R.id.tv_rating_dj)
    TextView tvFailedDj;
    @BindView(R.id.nv_step1)
    NestedScrollView nvStep1;
    @BindView(R.id.rl_step1)
    RelativeLayout rlStep1;
    @BindView(R.id.tv_again_step3)
    TextView tvAgainStep3;
    @BindView(R.id.tv_salary_error_step3)
    TextView tvErrorSalaryStep3;
    @BindView(R.id.ll_again_rating)
    LinearLayout llRatingAgain;
    @BindView(R.id.tv_edit_salary_step3)
    TextView tvEditSalaryStep3;
    @BindView(R.id.tv_salary_step3)
    TextView tvSalaryStep3;
    @BindView(R.id.tv_level_step3)
    TextView tvLevel;
    @BindView(R.id.ll_step3)
    LinearLayout llStep3;
    @BindView(R.id.ll_rating_failed)
    LinearLayout llFailed;
    @BindView(R.id.tv_step3_dj)
    TextView tvStep3HintDj;
    @BindView(R.id.tv_hint_step2)
    TextView tvHintStep2;

    /**
     * Created anew on each entry to step 1; upload callbacks and setPicName only refresh it after
     * that has happened.
     */
    private PicRangtingImageAdapter adapter;
    /**
     * Upper limit of images in the grid; the picker is opened for this limit minus the images
     * already listed.
     */
    private int maxSelectNum = 6;
    /**
     * One entry per picked image, holding its media, object name, directory and upload state: 0
     * waiting, 1 uploading, 2 uploaded, 3 rejected as non-compliant, 4 failed.
     */
    private List<PicInfo> loadList = new ArrayList<>();
    /**
     * Holds only the latest picker batch, because each picker result replaces it; loadList keeps
     * the running total.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Every object name the server has handed out during this step 1; submit compares it with
     * loadList to find names whose images were removed.
     */
    private List<String> fileNames;
    /**
     * Set once the step 1 token request succeeds; onDestroy passes it back to OssManager.
     */
    private OssToken ossToken;
    private int step = 1;//1--图片资料，2--资料评定中，3--结果，4--评定失败
    private RatingStateBean ratingStateBean;
    private int ratingTime=0; //评定次数
    /**
     * Written as "min-max" by getDesignerScore; onChange divides both ends by 100 before comparing
     * them with the typed salary.
     */
    private String rangeWage = "0-0";//工资范围
    /**
     * True only when the intent title is "等级升级"; it is passed to the rating, score and wage
     * requests and changes texts and images in setStep.
     */
    private boolean isUpgrade=false;
    /**
     * Submission time from the upgrade intent; step 2 shows it, or the current time when it is
     * empty.
     */
    private String createTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        setUIText();
    }

    @Override
    protected void initData() {
        // The extra is expected in the form "titlexrange", for example "等级评定x0-0", split on "x"; a
        // value without "x" leaves the screen unset.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("intent_type");
            if (type.contains("x")) {
                String[] data = type.split("x");
                setTitle(data[0]);
                // The upgrade path takes its status from the intent instead of asking the server.
                if ("等级升级".equals(data[0])) {//等级升级
                    isUpgrade = true;
                    int status = getIntent().getIntExtra("state", 0);//等级升级状态
                    String updateTime = getIntent().getStringExtra("updateTime");
                    String level = getIntent().getStringExtra("level");
                    createTime = getIntent().getStringExtra("createTime");
                    // States 0 to 2 need no extra setup here; state 3 fills the failure panel,
                    // which step 4 shows for upgrades.
                    if(status==0 || status==2 || status==1){
                    }else if(status==3){
                        // The update time is turned into a "yyyy-MM-dd HH:mm:ss" string, and only
                        // its date part before the space is parsed below.
                        String updateTimeStr=DateTimeHelper.parseLongToStr(updateTime,"yyyy-MM-dd HH:mm:ss");
                        tvFailedUpdateTime.setText(updateTimeStr);
                        // minusDays(-1) moves the date one day forward before it is passed, with
                        // 1, to DateTimeHelper.calculateEndDate.
                        LocalDate end = DateTimeHelper.calculateEndDate(LocalDate.parse(updateTimeStr.split(" ")[0], DateTimeFormat.forPattern("yyyy-MM-dd")).minusDays(-1),1);
                        tvFailedUpdateTime2.setText(end+"");
                        tvFailedDj.setText(level+"级");
                    }
                    // Maps state to step by adding one: 0 gives step 1 (upload), 1 gives step 2
                    // (review), 2 gives step 3 (result), 3 gives step 4 (failure).
                    step=status+1;
                    setStep();
                }else {
                    // Without a range part after "x", neither branch runs and no step is shown.
                    if (data.length > 1) {
                        // A range of "0-0" means no rating exists yet, so the flow starts at image
                        // upload without asking the server.
                        if ("0-0".equals(data[1])) {
                            step = 1;
                            setStep();
                        }else{
                            // Any other range means a rating already exists, so the step is taken
                            // from the server status.
                            getDesignRatingData();
                        }
                    }
                }
            }
        }
    }

    private void setUIText() {
        String hint1 = "";
        String hint2 = "";
        String hint3 = "";
        String hint4 = "";
        // Roles 13, 14 and 15 get texts about submitted rating material; every other role gets
        // texts about original design work.
        switch (InfoSaveUtil.getRoleId(this)){
            case 13:case 14:case 15:
                hint1="请确保评定资料为本人真实内容，否则将评定失败且承担法律责任";
                hint2="请提交至少3张图片资料";
                hint3="1、必须上传本人真实信息，非真实内容将评定失败，并提交相关部门维权执法。\n" +
                        "2、入驻后若发现虚假信息则清退处理，并提交相关部门维权执法。\n" +
                        "3、建议上传个人工作成果数据或者相关截图证明，同时，平台相关评定人员将通过多维度评定，最终确定用户等级。\n" +
                        "4、仅支持图片格式，文件大小10M以内。\n" +
                        "5、图片必须上传高清全尺寸图片，模糊或者尺寸过小将评定失败，内容需真实有效。";
                hint4="本人保证资料内容均真实有效，若侵权自行承担法律责任";
                break;
            default:
                hint1="请确保作品为本人原创，否则将评定失败且承担法律责任";
                hint2="请提交至少3张图片作品";
                hint3="1、必须上传本人原创作品，非原创将评定失败，并提交相关部门维权执法。\n" +
                        "2、入驻后若发现非原创则作清退处理，并提交相关部门维权执法。\n" +
                        "3、必须上传高清全尺寸图片，模糊或者尺寸过小将评定失败。\n" +
                        "4、请勿上传淘宝主图、直通车图、钻展图等图层结构简单的作品，此类作品不作为评定参考。\n" +
                        "5、仅支持图片格式，文件大小10M以内。";
                hint4="本人保证作品均为原创，若侵权自行承担法律责任";
                break;
        }
        tvHint1.setText(hint1);
        tvHint2.setText(hint2);
        tvHint3.setText(hint3);
        tvHint4.setText(hint4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only a successful picker result is handled; the new batch is handed on to
                    // fetch object names before any upload starts.
                    setPicName(selectList);
                    break;
            }
        }
    }

    private void upload() {
        // Only entries still in state 0 are sent, so calling this again after a new batch leaves
        // earlier uploads alone.
        for (int i = 0; i < loadList.size(); i++) {
            if (loadList.get(i).getUploadType() == 0) {
                PicInfo picInfo = loadList.get(i);
                // The loop index is captured so each callback updates the entry it started from,
                // whatever index the SDK reports.
                final int position = i;
                // The object key is the server-given directory plus "/" plus the server-given
                // name, the same path submit and showQuitDialog build later.
                OssManager.getInstance().upload(this, i, "DESIGNER_WORK_JUDGE", picInfo.getLocalMedia().getPath(), picInfo.getDir() + "/" + picInfo.getUploadUrl(), new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(int index, String objectKey, String eTag) {
                        log("-----等级评定图片上传成功--" + index + "---" + objectKey + "-----------" + eTag);
                        updateItemView(2, position);
                    }

                    @Override
                    public void onProgress(int index, long currentSize, long totalSize) {
                        // Progress callbacks mark the entry as uploading only while bytes remain,
                        // so a final progress event cannot overwrite the uploaded state.
                        if (currentSize < totalSize) {
                            updateItemView(1, position);
                        }
                    }

                    @Override
                    public void onFailure(int index, ClientException clientExcepion, ServiceException serviceException) {
                        log("---------等级评定图片上传失败---" + (clientExcepion != null
                                ? clientExcepion.getMessage() : serviceException));
                        // A client error whose message contains "图片不合规" marks the image as
                        // non-compliant (3); any other failure marks it failed (4). submit refuses
                        // both states.
                        if (clientExcepion != null && String.valueOf(clientExcepion.getMessage()).contains("图片不合规")) {
                            updateItemView(3, position);
                        } else {
                            updateItemView(4, position);
                        }
                    }
                },true);
            }
        }
    }

    private void updateItemView(int status, int postion) {
        // Upload callbacks may arrive off the main thread, so the state change, grid refresh and
        // button check are posted to the UI thread.
        runOnUiThread(() -> {
            loadList.get(postion).setUploadType(status);
            adapter.setList(loadList);
            adapter.notifyDataSetChanged();
            setButtonClick();
        });
    }

    /***
     * 1、获取oss图片云储存名称
     * @param selectList
     */
    private void setPicName(List<LocalMedia> selectList) {
        // An empty batch sends no request.
        if (selectList.size() < 1) return;
        // Asks the server for as many object names as images were picked, all in the
        // "DESIGNER_WORK_JUDGE" area.
        ApiUtil.getOssPreFileInfo(selectList.size(), "DESIGNER_WORK_JUDGE").enqueue(new BSaveCallBack<BaseBean<FilePreBean>>() {
            @Override
            public void onSuccessful(BaseBean<FilePreBean> result) {
                // All handed-out names are recorded, even those of images removed later, so submit
                // can find and delete the orphaned objects.
                fileNames.addAll(result.getresult().getFileNames());
                for (int i = 0; i < RatingActivity.this.selectList.size(); i++) {
                    LocalMedia media = RatingActivity.this.selectList.get(i);
                    // The i-th picked image is paired with the i-th returned name, so the server
                    // must return at least as many names as images were picked.
                    PicInfo info = new PicInfo(media, 0, result.getresult().getFileNames().get(i), result.getresult().getDir());
                    loadList.add(info);
                }
                adapter.setList(loadList);
                adapter.notifyDataSetChanged();
                // Starts the transfers only once every new entry has its name and is listed in
                // state 0.
                upload();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the gallery for images only, with room for the remaining slots; with 6 allowed and 4
     * listed, at most 2 more can be picked.
     */
    private PicRangtingImageAdapter.onAddPicClickListener onAddPicClickListener = () -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(maxSelectNum - loadList.size()).selectionMode(PictureConfig.MULTIPLE).previewImage(false)
            .isCamera(false).isDragFrame(false).enableCrop(false).withAspectRatio(1, 1).compress(false).forResult(PictureConfig.CHOOSE_REQUEST);


    @OnClick({R.id.tv_submit, R.id.tv_again_step3, R.id.tv_submit_step3, R.id.tv_rating_failed, R.id.iv_check, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交
                submit();
                break;
            case R.id.tv_again_step3://申请重新评定
                showAgainDialog();
                break;
            case R.id.tv_submit_step3://设置设计师工资
                // Appending "00" scales the typed amount back to the unit of rangeWage, which
                // onChange divided by 100: typing 85 sends 8500. An empty field gives "00", which
                // parses as 0.
                String expSalary = etPriceStep3.getText().toString() + "00";
                sendPrice(expSalary);
                break;
            case R.id.tv_rating_failed://申请重新评定
                // The extra follows the "titlexrange" form that initData treats as a fresh rating
                // starting at step 1.
                forwardFinish(RatingActivity.class, "等级评定x0-0");
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                // The tag holds the pledge state; step 1 sets it to "unselect", and any other tag
                // value leaves the checkbox unchanged.
                if ("unselect".equals(ivChecked.getTag())) {
                    ivChecked.setTag("select");
                    ivChecked.setImageResource(R.drawable.icon_green_selected);
                } else if ("select".equals(ivChecked.getTag())) {
                    ivChecked.setTag("unselect");
                    ivChecked.setImageResource(R.drawable.icon_green_unselected);
                }
                // Recomputed after each toggle, because the pledge is one of the two conditions
                // for submit.
                setButtonClick();
                break;
        }
    }

    private void sendPrice(String expSalary) {
        String title="确定设置月薪为：¥"+expSalary+"？下次调整需30天后，请谨慎设置";
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The salary string must parse as an int; the screen closes only after the
                        // server accepts the new wage.
                        ApiUtil.updateWage(Integer.parseInt(expSalary),isUpgrade).enqueue(new BSaveCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> result) {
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

    private void submit() {
        // Any image still waiting or uploading stops submission, and so does any rejected or
        // failed image. The first such entry decides which message is shown.
        for (int i = 0; i < loadList.size(); i++) {
            int status = loadList.get(i).getUploadType();
            if (status == 1 || status == 0) {
                toast("请等待图片上传完成");
                return;
            }
            if (status == 3 || status == 4) {
                toast("请删除违规图片");
                return;
            }
        }

        // More names than listed images means some images got names and were then removed from the
        // grid.
        if (fileNames.size() > 0 && fileNames.size() > loadList.size()) {//说明删除了部分图片
            //删除未保存图片
            for (int i = 0; i < loadList.size(); i++) {
                // Removes from fileNames each name still used by a listed image, leaving only the
                // orphaned names; for example, 5 handed out and 3 kept leaves 2.
                Iterator it = fileNames.iterator();
                while (it.hasNext()) {
                    String filename = (String) it.next();
                    if (loadList.get(i).getUploadUrl().equals(filename)) {
                        it.remove();
                    }
                }
            }
            String[] delUrls=new String[fileNames.size()];
            for (int i = 0; i < fileNames.size(); i++) {
                // Orphan paths take the directory of the first listed image, so all names are
                // assumed to share one directory. The submit button is enabled only with at least
                // three uploaded images, so that first entry exists.
                delUrls[i]=loadList.get(0).getDir() + "/" + fileNames.get(i);
            }
            // Type 0 deletes without closing the screen. The deletion request runs alongside the
            // submission below, which does not wait for it.
            deletePic(delUrls,0);
        }

        //完成评定提交
        String[] urls = new String[loadList.size()];
        // Builds the same directory/name paths that were used as upload object keys.
        for (int i = 0; i < loadList.size(); i++) {
            urls[i] = loadList.get(i).getDir() + "/" + loadList.get(i).getUploadUrl();
        }
        HashMap<String, String[]> map = new HashMap<>();
        map.put("workUrls", urls);
        // On success the screen moves to step 2 to wait for review.
        ApiUtil.sendRating(map,isUpgrade).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                step = 2;
                setStep();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void deletePic(String[] urls,int type) {
        // An empty list sends nothing. With type 1 this also means the screen is not closed.
        if(urls.length==0)return;
        ApiUtil.deletePicUrl(urls).enqueue(new BSaveCallBack<BaseBean<String>>() {

            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // Type 1 is the quit path, so the screen closes only after a successful deletion;
                // any other type just deletes.
                if(type==1){
                    finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setButtonClick() {
        int upCount = 0;
        // Uploaded images are counted only when at least three are listed, so fewer entries always
        // leave the count at zero.
        if(loadList.size()>=3){
            for (int i = 0; i < loadList.size(); i++) {
                if (loadList.get(i).getUploadType() == 2) {
                    upCount += 1;
                }
            }
        }
        if(tvSubmit==null)return;
        // Both conditions are needed: the pledge must be checked and at least three images must be
        // in state 2. Concatenating "" turns a null tag into "null", which does not match.
        if (ivChecked != null && "select".equals(ivChecked.getTag() + "") && upCount >= 3) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    private void showQuitDialog() {
        // Only step 1 with listed images asks for confirmation; any other step, or an empty grid,
        // closes at once.
        if (step == 1 && loadList != null && loadList.size() != 0) {
            new MessageDialog.Builder(this)
                    .setTitle("退出后已上传的资料将清空，确定要放弃上传吗？")
                    // 确定按钮文本
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            //删除所有已经上传的图片
                            if (step == 1 && loadList.size() > 0) {
                                // Deletes every listed object, including entries whose upload
                                // never finished, then closes through deletePic type 1.
                                String[] urls = new String[loadList.size()];
                                for (int i = 0; i < loadList.size(); i++) {
                                    urls[i] = loadList.get(i).getDir() + "/" + loadList.get(i).getUploadUrl();
                                }
                                deletePic(urls,1);
                            }else{
                                finish();
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onLeftClick(View iBinding) {
        // The toolbar back arrow and the system back button both go through the same quit check.
        showQuitDialog();
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    private void setStep() {
        int roleId=InfoSaveUtil.getRoleId(RatingActivity.this);
        switch (step) {
            // Title image by role and mode: role 12 gets step1_work, others step1; in upgrade mode
            // role 12 gets step1_work_re and others step1.
            case 1:
                int resId=R.drawable.step1;
                if(roleId ==12){
                    resId=R.drawable.step1_work;
                }
                if(isUpgrade){
                    step1TitleHint.setText("以此评定你的等级");
                    resId=R.drawable.step1_work_re;
                    if(roleId !=12){
                        resId=R.drawable.step1;
                    }
                }
                ivTitle.setImageDrawable(getResources().getDrawable(resId));
                nvStep1.setVisibility(View.VISIBLE);
                rlStep1.setVisibility(View.VISIBLE);
                llStep2.setVisibility(View.GONE);
                llFailed.setVisibility(View.GONE);
                llStep3.setVisibility(View.GONE);
                // A three-column grid with a fresh adapter over loadList, limited to maxSelectNum
                // items.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                adapter = new PicRangtingImageAdapter(this, onAddPicClickListener);
                adapter.setList(loadList);
                adapter.setSelectMax(maxSelectNum);
                recyclerView.setAdapter(adapter);
                // fileNames is reset here, so setPicName and submit rely on step 1 having been
                // entered first.
                fileNames = new ArrayList<>();

                // The pledge starts unchecked, which keeps submit disabled until it is toggled.
                ivChecked.setTag("unselect");
                ApiUtil.getOssToken().enqueue(new BSaveCallBack<BaseBean<OssToken>>() {
                    @Override
                    public void onSuccessful(BaseBean<OssToken> result) {
                        ossToken = result.getresult();
                        // The OSS client is set up with the new token on a background thread
                        // rather than the UI thread.
                        new Thread(() -> {
                            OssManager.getInstance().getOSS(RatingActivity.this,ossToken);
                        }).start();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                break;
            case 2:
                llStep3.setVisibility(View.GONE);
                // Role 12 gets step2_work, others step2; in upgrade mode role 12 gets
                // step2_work_re and others step2.
                int resId2=R.drawable.step2;
                if(roleId ==12){
                    resId2=R.drawable.step2_work;
                }
                if(isUpgrade){
                    resId2=R.drawable.step2_work_re;
                    if(roleId !=12){
                        resId2=R.drawable.step2;
                    }
                }
                ivTitle.setImageDrawable(getResources().getDrawable(resId2));
                nvStep1.setVisibility(View.GONE);
                rlStep1.setVisibility(View.GONE);
                llStep2.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                String phone = InfoSaveUtil.getLoginInfo(RatingActivity.this).getPhone();
                // Keeps the first three characters and everything from index 7, masking characters
                // 4 to 7 of an 11-digit number; the phone string needs at least 7 characters.
                String phones = phone.substring(0, 3) + "****" + phone.substring(7);
                String html = "<font color=\"#666666\">平台将在 2 个工作日内完成评定，评定结果将以短信发送至<br/>手机号：</font><font color=\"#2BBE68\">" + phones + "</font><font color=\"#666666\"> <br/>你也可以进入APP持续跟进</font>";
                tvPhone.setText(Html.fromHtml(html));
                if(isUpgrade){
                    String typeText=InfoSaveUtil.getRoleId(RatingActivity.this)==12?"作品":"评定资料";
                    // Uses the intent's createTime when present, otherwise the current time
                    // formatted as "yyyy.MM.dd HH:mm".
                    String time=TextUtils.isEmpty(createTime)?DateTimeHelper.parseLongToStr(""+System.currentTimeMillis(),"yyyy.MM.dd HH:mm"):createTime;
                    tvHintStep2.setText(typeText+"已在"+time+"提交");
                }else{
                    // A first rating fetches its submission time from the server instead.
                    setRatingPdUI();
                }
                break;
            case 3:
                // Role 12 gets step3_work, others step3; in upgrade mode role 12 gets
                // step3_work_re and others step3.
                int resId3=R.drawable.step3;
                if(roleId ==12){
                    resId3=R.drawable.step3_work;
                }
                if(isUpgrade){
                    resId3=R.drawable.step3;
                    if(roleId ==12){
                        resId3=R.drawable.step3_work_re;
                    }
                }
                ivTitle.setImageDrawable(getResources().getDrawable(resId3));
                nvStep1.setVisibility(View.GONE);
                rlStep1.setVisibility(View.GONE);
                llStep2.setVisibility(View.GONE);
                llStep3.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                // After two ratings the re-rating option is hidden; after zero or one it is shown;
                // any other count leaves it as it was.
                if(ratingTime==2){
                    llRatingAgain.setVisibility(View.GONE);
                }else if(ratingTime==1||ratingTime==0){
                    llRatingAgain.setVisibility(View.VISIBLE);
                }
                // Upgrades never offer re-rating and use upgrade wording for the level and salary
                // hints.
                if(isUpgrade){
                    llRatingAgain.setVisibility(View.GONE);
                    tvStep3HintDj.setText("你的设计师等级可升级为：");
                    tvEditSalaryStep3.setText("月薪调整后即生效新等级，可填区间");
                }else{
                    tvEditSalaryStep3.setText("薪资可填写范围：");
                    tvStep3HintDj.setText("点雇暂定你的等级为：");
                }
                // Loads the level and salary range that onChange checks the typed salary against.
                getDesignerScore();
                break;
            case 4:
                // The failure step hides the title image as well as every other step panel.
                ivTitle.setVisibility(View.GONE);
                nvStep1.setVisibility(View.GONE);
                rlStep1.setVisibility(View.GONE);
                llStep2.setVisibility(View.GONE);
                llStep3.setVisibility(View.GONE);
                if(isUpgrade){
                    llFailed2.setVisibility(View.VISIBLE);
                }else{
                    llFailed.setVisibility(View.VISIBLE);
                    // ratingStateBean is set only by getDesignRatingData, the only route to step 4
                    // when not upgrading; a null reason shows as "null".
                    tvFailedWhy.setText("" + ratingStateBean.getReason());
                }
                break;
        }

    }

    private void setRatingPdUI() {
        // Fills the step 2 hint with the server's creation time, worded by how many ratings have
        // been made.
        ApiUtil.getRatingInfo().enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {

            @Override
            public void onSuccessful(BaseBean<Map<String, String>> bean) {
                String createTime = bean.getresult().get("createTime");
                // More than one rating means a re-rating was requested; zero or one shows the
                // first-submission text; a negative count leaves the hint unchanged.
                if(ratingTime>1) {
                    tvHintStep2.setText("已在" + createTime + "重新申请评定");
                }else if(ratingTime==1||ratingTime==0){
                    String typeText=InfoSaveUtil.getRoleId(RatingActivity.this)==12?"作品":"评定资料";
                    tvHintStep2.setText(typeText+"已在"+createTime+"提交");
                }
            }

            @Override
            public void onComplete() {

            }
        });
}

    private void getDesignRatingData() {
        ApiUtil.getRatingStatus().enqueue(new BSaveCallBack<BaseBean<RatingStateBean>>() {

            @Override
            public void onSuccessful(BaseBean<RatingStateBean> bean) {
                ratingStateBean=bean.getresult();
                // Server status 4 and status 3 both lead to step 4; statuses 0 to 2 map to steps 1
                // to 3 by adding one.
                if (bean.getresult().getStatus() == 4) {
                    step = 4;
                } else {
                    step = bean.getresult().getStatus() + 1;
                }
                // Stored before setStep so steps 2 and 3 can use the rating count.
                ratingTime=bean.getresult().getUploadTime();
                setStep();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnTextChanged({R.id.et_price_step3})
    void onChange(CharSequence s) {
        // The in flag disables submit and the out flag shows the error text in place of the range.
        // The text is parsed with Integer.parseInt, so the field is expected to hold only digits
        // within int range.
        String salary = s.toString();
        boolean in = true;
        boolean out = true;
        // With rangeWage "500000-800000" the limits are 5000 and 8000: typing 9000 shows the error
        // and disables submit, 4000 disables submit without an error, and 6000 enables submit.
        if (rangeWage.contains("-")) {
            String[] range = rangeWage.split("-");
            if (salary.length() > 0) {
                // Integer division drops remainders, so an upper end of 850 allows at most 8. The
                // second test of the next branch repeats this one and can never match there, so
                // only the lower-bound test decides that branch.
                if (Integer.parseInt(salary) > Integer.parseInt(range[1]) / 100) {
                    in = true;
                    out = true;
                } else if (Integer.parseInt(salary) > Integer.parseInt(range[1]) / 100 || Integer.parseInt(salary) < Integer.parseInt(range[0]) / 100) {
                    in = true;
                    out = false;
                } else {
                    in = false;
                    out = false;
                }
            } else {
                in = true;
                out = false;
            }
        } else {
            // A range without "-" has no limits to check; the button then needs at least two
            // characters.
            if (salary.length() < 2) {
                in = true;
                out = false;
            } else {
                in = false;
                out = false;
            }
        }

        // An empty field disables submit and hides the error, so a blank entry is never reported
        // as out of range.
        tvSubmitStep3.setEnabled(!in);
        tvErrorSalaryStep3.setVisibility(out ? View.VISIBLE : View.GONE);
        tvEditSalaryStep3.setVisibility(out ? View.GONE : View.VISIBLE);
        tvSalaryStep3.setVisibility(out ? View.GONE : View.VISIBLE);

    }

    private void getDesignerScore() {
        ApiUtil.getDesignerScore(isUpgrade).enqueue(new BSaveCallBack<BaseBean<RatingScoreBean>>() {
            @Override
            public void onSuccessful(BaseBean<RatingScoreBean> bean) {
                // The expected salary is stored as given; onChange needs it in "min-max" form to
                // apply the limits.
                rangeWage = bean.getresult().getExpectedSalary();
                tvSalaryStep3.setText("¥" + rangeWage);
                tvLevel.setText(bean.getresult().getLevelValue() + "级");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 申请重新评定
     */
    private void showAgainDialog() {
        new MessageDialog.Builder(this)
                .setTitle("申请重新评定？")
                .setMessage(" 你只有一次申请重新评定机会，申请后平台将由专业团队对你的资料进行二次评定，确定申请吗？")
                // 确定按钮文本
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Confirming sends the re-rating request; only a successful reply moves
                        // the screen back to step 2.
                        secondRating();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    private void secondRating() {
        ApiUtil.secondRating().enqueue(new BSaveCallBack<BaseBean<String>>() {

            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // A successful re-rating request puts the screen back into the review step.
                step=2;
                setStep();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Asks OssManager for the client with the current token, which may be null if step 1 never
        // ran, and cancels transfers only when a client is returned.
        if (OssManager.getInstance().getOSS(this,ossToken)!=null) {
            OssManager.getInstance().cancel();
        }
        super.onDestroy();
    }

}
