/*
 * An Android screen for publishing a new design work or editing an existing one. For a new work it
 * takes the picked image from the intent, builds a default 4:3 cover, fetches an OSS token, sets
 * up the OSS client on a background thread and then uploads the work image, with the status bar
 * tracking progress, success or failure. For an edit it loads the work by id and fills the form
 * through setData. The form, radio groups, switch, pickers and result screens all write into the
 * shared worksBean. On submit, sendWorks validates the fields, uploads the cover first if needed,
 * and then sendServer calls the insert or update API. Results from cropping, classification,
 * industry type and tag screens come back through onActivityResult, keyed by request and result
 * codes.
 */
package com.telvonor.c.ui.activity.my.works;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telvonor.base.data.TagBean;
import com.telvonor.base.utils.BitmapUtils;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.base.utils.StringUtil;
import com.telvonor.base.utils.YearBean;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.bean.FilePreBean;
import com.telvonor.c.bean.OssToken;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.common.TagEditActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.OssManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 作品编辑，创作类型 ，二级分类，工具，标签，简介等界面
 */
public class WorksEditActivity extends BActivity {

    /**
     * OSS object path for the next upload, set by startUploadWork and read by uploadWorks. The
     * work image and cover uploads share it, so it is reassigned before each upload.
     */
    private String fileUploadPath;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.tb_time)
    TwoTvBar tbTime;
    @BindView(R.id.tb_tags)
    TwoTvBar tbTags;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv)
    ImageView ivSelect;
    @BindView(R.id.t1)
    TextView tvSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tb_category)
    TwoTvBar tbCategory;
    @BindView(R.id.tb_type)
    TwoTvBar tbType;
    @BindView(R.id.tb_name)
    TvAndEtBar tbName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rg_my)
    RadioGroup rgMy;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_use)
    RadioGroup rgUse;
    @BindView(R.id.rb_pc)
    RadioButton rbPc;
    @BindView(R.id.rb_phone)
    RadioButton rbPhone;
    @BindView(R.id.sb_top)
    SwitchButton sbTop;
    @BindView(R.id.progress)
    ProgressBar pgSize;
    @BindView(R.id.tv_desc_length)
    TextView tvDescLength;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.fl_success)
    FrameLayout flSuccess;
    @BindView(R.id.works_status_notify_bar)
    FrameLayout worksStatusBar;
    @BindView(R.id.tv_rb_hint)
    TextView tvRbHint;

    /**
     * True when editing an existing work. It decides whether the work image is uploaded at
     * startup, whether the cover reuses its old path, which API sendServer calls, and whether
     * deletePic does anything.
     */
    private boolean isUpdate = false;

    /**
     * Set as soon as the cover entry is tapped, even if cropping is then cancelled. When true,
     * sendWorks always uploads the cover again.
     */
    private boolean changeFace = false; //是否修改过作品封面

    /**
     * Shows the typed length against 500, e.g. "abc" gives "3/500". The length counts UTF-16
     * units, and nothing here enforces the limit.
     */
    @OnTextChanged(R.id.et_desc)
    void onChange(CharSequence charSequence) {
        String str = charSequence.toString();
        int num = str.length();
        tvDescLength.setText(num + "/500");
    }

    @Override
    protected void initView() {
        worksStatusBar.setVisibility(View.GONE);
        String type = getIntent().getStringExtra("intent_type");
        if ("insert_works".equals(type)) {
            isUpdate = false;
            // Insert mode needs the picked media in the "media" extra, because getNewWorksFace and
            // the later uploads read its path.
            localMedia = getIntent().getParcelableExtra("media");
            worksBean = new WorksBean();
            getNewWorksFace();
            tvSubmit.setText("发布");
            // Off until the work image is uploaded.
            tvSubmit.setEnabled(false);
        } else if ("update_works".equals(type)){
            isUpdate = true;
            // An empty LocalMedia gives setFaceData somewhere to store the cropped cover path in
            // edit mode, where no local image exists.
            localMedia = new LocalMedia();
            getUpdateData((WorksResult) getIntent().getSerializableExtra("bean"));
            tvSubmit.setText("更新");
        }
         // Both modes set up OSS and the listeners. The listeners reach worksBean through the
         // field, so after getUpdateData replaces the object they write into the loaded one.
         initOss();
         initDefault();
    }

    private void getUpdateData(WorksResult bean) {
       // The id is turned into a string and parsed back to an int. The response replaces worksBean
       // as a whole, and setData then copies it into the form. onComplete does nothing, so no
       // loading state is tied to this request.
       ApiUtil.getWorksById(Integer.parseInt(bean.getId()+"")).enqueue(new BSaveCallBack<BaseBean<WorksBean>>() {

           @Override
           public void onComplete() {

           }

           @Override
           public void onSuccessful(BaseBean<WorksBean> model) {
               worksBean = model.getresult();
               setData();
           }
       });
    }

    private void initDefault() {
        // isOriginal is 1 for the user's own work and 2 for the other choice. sendWorks rejects
        // any value outside 1..2, so a new work must pick one. The hint line is shown only for the
        // own-work choice.
        rgMy.setOnCheckedChangeListener((radioGroup, id) -> {
            hideSoftKeyboard();
            switch (id){
                case R.id.rb_other:
                    worksBean.setIsOriginal(2);
                    tvRbHint.setVisibility(View.GONE);
                    break;
                case R.id.rb_mine:
                    tvRbHint.setText(R.string.string_rb_hint);
                    tvRbHint.setVisibility(View.VISIBLE);
                    worksBean.setIsOriginal(1);
                    break;
            }
        });

        // device is 1 for PC and 2 for phone, and sendWorks also checks that it is within 1..2.
        rgUse.setOnCheckedChangeListener((radioGroup, id) -> {
            hideSoftKeyboard();
            switch (id) {
                case R.id.rb_pc:
                    worksBean.setDevice(1);
                    break;
                case R.id.rb_phone:
                    worksBean.setDevice(2);
                    break;
            }
        });
        // isTop is stored as 1 when switched on and 2 when off, not as 0/1.
        sbTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                worksBean.setIsTop(1);
            } else {
                worksBean.setIsTop(2);
            }
        });
    }

    private void initOss() {
        ApiUtil.getOssToken().enqueue(new BSaveCallBack<BaseBean<OssToken>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessful(BaseBean<OssToken> model) {
                // The token is kept in a field so onDestroy can decide whether there are uploads
                // to cancel.
                ossToken = model.getresult();
                // The client is set up off the main thread. For a new work, the image upload
                // starts on the same thread right after, so it only begins once getOSS has
                // returned.
                new Thread(() -> {
                    OssManager.getInstance().getOSS(WorksEditActivity.this, ossToken);
                    if (!isUpdate){
                        startUploadWork("DESIGNER_WORK");
                    }
                }).start();
            }
        });
    }

    /**
     * Handles two upload types: "DESIGNER_WORK" for the work image and "DESIGNER_WORK_COVER" for
     * the cover. An edited work's cover is uploaded to its existing cover URL as the target path.
     * Every other case asks the server for a directory and file name, which are joined as in dir
     * "a/b" with name "c.png" giving "a/b/c.png".
     */
    private void startUploadWork(String type) {
        if(type.equals("DESIGNER_WORK_COVER") && isUpdate){
            fileUploadPath = worksBean.getCoverUrl();
            uploadWorks(type);
        } else {
            ApiUtil.getOssPreFileInfo(1, type).enqueue(new BSaveCallBack<BaseBean<FilePreBean>>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccessful(BaseBean<FilePreBean> model) {
                    FilePreBean preBean = model.getresult();
                    // One name is requested (count 1), so only the first returned name is used.
                    fileUploadPath = preBean.getDir() + "/" + preBean.getFileNames().get(0);
                    uploadWorks(type);
                }
            });
        }
    }



    private void uploadWorks(String type) {
        // The work image uploads from the original path. The cover uploads from the cut path set
        // by getNewWorksFace or setFaceData. Loading is shown only for the cover, because that
        // upload is part of submitting.
        String path = "";
        if(type.equals("DESIGNER_WORK")){
            path = localMedia.getPath();
        } else {
            path = localMedia.getCutPath();
            showLoading();
        }

        // Callbacks can arrive off the main thread, so every UI change goes through runOnUiThread,
        // either here or inside updateUploadView.
        OssManager.getInstance().upload(this, 1, type, path, fileUploadPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int requestCode, String fileName, String fileUrl) {
                // On success the work image URL is stored and the success panel shown. The cover
                // URL is stored before sendServer runs, so the submitted bean always carries the
                // new cover.
                if(type.equals("DESIGNER_WORK")){
                    worksBean.setWorkUrl(fileUrl);
                    updateUploadView(1,0);
                    log("-----作品图片上传成功--" + requestCode + "---" + fileName + "-----------" + fileUrl);
                } else {
                    log("-----作品封面上传成功--" + requestCode + "---" + fileName + "-----------" + fileUrl);
                    worksBean.setCoverUrl(fileUrl);
                    runOnUiThread(() -> sendServer());
                }
            }

            @Override
            public void onProgress(int requestCode, long currentSize, long totalSize) {
                // Progress is a percentage computed in long arithmetic, e.g. 300 of 1200 bytes
                // gives 300*100/1200 = 25. The final callback, where current equals total, is
                // skipped, and the success state takes over.
                if(type.equals("DESIGNER_WORK")){
                    if(currentSize<totalSize){
                        updateUploadView(2, (int) (currentSize * 100 / totalSize));
                    }
                }
            }
            @Override
            public void onFailure(int requestCode, ClientException clientExcepion, ServiceException serviceException) {
                log("---------作品图片上传失败---" + (clientExcepion != null ? clientExcepion.getMessage() : serviceException));
                // A failed cover upload closes the loading view and tells the user; only the work image drives the error bar.
                if(type.equals("DESIGNER_WORK")){
                    updateUploadView(3, 0);
                } else {
                    runOnUiThread(() -> {
                        showComplete();
                        toast("封面上传失败");
                    });
                }

            }
        }, true);
    }

    /**
     * state 1 is success, 2 is progress and 3 is failure. All three panels are hidden first, so
     * only one ever shows. On success, submit is enabled only if the agreement icon currently
     * shows the selected drawable, compared by ConstantState identity.
     */
    private void updateUploadView(int state, int size) {
        runOnUiThread(() -> {
            worksStatusBar.setVisibility(View.VISIBLE);
            llNetworkError.setVisibility(View.GONE);
            flSuccess.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            switch (state) {
                case 1:
                    tvSubmit.setEnabled(ivSelect.getDrawable().getCurrent().getConstantState() == getDrawable(R.drawable.icon_green_selected).getConstantState());
                    flSuccess.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    flProgress.setVisibility(View.VISIBLE);
                    pgSize.setProgress(size);
                    break;
                case 3:
                    // A failed work image upload disables submit whatever the agreement state is.
                    tvSubmit.setEnabled(false);
                    llNetworkError.setVisibility(View.VISIBLE);
                    break;
            }
        });

    }

    /**
     * Shows a loading dialog that each branch's onComplete closes. An edit calls updateWorks and
     * closes the screen after a toast. A new work calls sendWorks and moves on to WorksOkActivity
     * through forwardFinish.
     */
    private void sendServer() {
        showLoading("提交中");
        if (isUpdate){
            ApiUtil.updateWorks(worksBean).enqueue(new BSaveCallBack<BaseBean<String>>() {

                @Override
                public void onComplete() {
                    showComplete();
                }

                @Override
                public void onSuccessful(BaseBean<String> model) {
                    toast("修改成功");
                    finish();
                }
            });

        }else {
            ApiUtil.sendWorks(worksBean).enqueue(new BSaveCallBack<BaseBean<String>>() {

                @Override
                public void onComplete() {
                    showComplete();
                }

                @Override
                public void onSuccessful(BaseBean<String> model) {
                   if (!isUpdate){
                       isUpload = true;
                   }
                    forwardFinish(WorksOkActivity.class, "");
                }
            });
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onLeftClick(View v) {
        showExit();
    }
    @Override
    public void onBackPressed() {
        showExit();
    }

    /**
     * Both the title bar back button and the system back button land here. The confirm button
     * keeps editing and does nothing. Cancel discards the work: it clears the picture cache,
     * deletes any uploaded work image and closes the screen.
     */
    private void showExit(){
        new MessageDialog.Builder(this).setTitle("确定要放弃发布该作品吗？")
                .setConfirm("继续编辑")
                .setCancel("放弃")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        PictureFileUtils.deleteCacheDirFile(WorksEditActivity.this);
                        deletePic();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Acts only for new works whose image has already uploaded, asking the server to delete that
     * URL. The response is ignored.
     */
    private void deletePic() {
        if (isUpdate) return;
        if (worksBean != null && !TextUtils.isEmpty(worksBean.getWorkUrl()))
            ApiUtil.deletePicUrl(new String[]{worksBean.getWorkUrl()}).enqueue(new BSaveCallBack<BaseBean<String>>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccessful(BaseBean<String> model) {
                    
                }
            });
    }

    /**
     * Fills the form from a loaded work. setChecked on the radios and switch fires the listeners
     * from initDefault, which write the same values back into worksBean. The category row joins
     * classification and design type with "-", the same format onActivityResult uses for request
     * 2004.
     */
    private void setData() {

        ImageUtils.loadRadiusImage(this, ivPic, worksBean.getCoverUrl(), 0);
        rbMine.setChecked(worksBean.getIsOriginal() == 1);
        rbOther.setChecked(worksBean.getIsOriginal() == 2);
        rbPc.setChecked(worksBean.getDevice() == 1);
        rbPhone.setChecked(worksBean.getDevice() == 2);
        sbTop.setChecked(worksBean.getIsTop() == 1);
        tbName.setRightText(worksBean.getTitle());
        tbTime.setRightText(DateTimeHelper.parseLongToStr(worksBean.getWorkCreateDate(), "yyyy.MM"));
        tbCategory.setRightText(worksBean.getWorksClassifyString() + "-" + worksBean.getDesignTypeString());
        tbType.setRightText(worksBean.getCategoryString());
        // A null label is shown as an empty tag row, which sendWorks then leaves unchanged.
        tbTags.setRightText(worksBean.getLabel()==null?"":worksBean.getLabel());
        etDesc.setText(worksBean.getDescription());
        // An existing work already has its image, so submit is enabled without the upload or
        // agreement checks.
        tvSubmit.setEnabled(true);
    }

    LocalMedia localMedia;
    /**
     * Builds the default cover for a new work. It decodes the picked image, crops it to 4:3, and
     * saves it under "0_face_" plus the last path segment, e.g. "/sdcard/a/pic.jpg" becomes
     * "0_face_pic.jpg". The result is previewed and stored as the cut path, so a cover exists even
     * if the user never crops.
     */
    private void getNewWorksFace() {
            log("-----作品 width--" + localMedia.getWidth() + "--height--" + localMedia.getHeight());

        Uri uri = Uri.fromFile(new File(localMedia.getPath()));
        Bitmap bitmap = BitmapUtils.uriToBm(this, uri);
        Bitmap facePic = BitmapUtils.imageCrop(bitmap, 4, 3);
        log("-----作品的默认封面 width--" + facePic.getWidth() + "--height--" + facePic.getHeight());
        String[] updateName = localMedia.getPath().split("/");
        String newPath = BitmapUtils.saveImageToGallery(this, facePic, "0_face_" + updateName[updateName.length-1]);
        ImageUtils.loadLocalRadiusImage(this, ivPic, newPath, 0);
        localMedia.setCutPath(newPath);
    }

    /**
     * Decodes the UCrop output, saves it as "0_face.png", and makes it the cut path that the next
     * cover upload reads. The preview is then reloaded from that path.
     */
    private void setFaceData(Intent result) {
        runOnUiThread(() -> {
            Bitmap bmp = BitmapUtils.uriToBm(this, UCrop.getOutput(result));
            String newPath = BitmapUtils.saveImageToGallery(this, bmp, "0_face.png");
            localMedia.setCutPath(newPath);
            ImageUtils.loadLocalRadiusImage(this, ivPic, localMedia.getCutPath(), 0);
        });
    }

    /**
     * The form model. Listeners, result handlers and sendWorks all write into it, and
     * getUpdateData replaces it when editing.
     */
    WorksBean worksBean = new WorksBean();
    boolean isUpload = false;
    @OnClick({ R.id.iv, R.id.tv_face, R.id.tv_web,  R.id.tv_submit, R.id.t1, R.id.tb_tags, R.id.tb_time, R.id.tb_category,R.id.tb_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_category:
                Intent intent_type1 = new Intent();
                intent_type1.putExtra("tag_value",tbCategory.getRightText().toString());
                // Request code 2004 opens the classification screen with the current text as
                // "tag_value". The answer arrives in onActivityResult with result code 2005.
                forwardWithResult(WorkClassificationActivity.class, "",intent_type1,2004);
                break;
            case R.id.tb_type:
                Intent intent_type = new Intent();
                intent_type.putExtra("tag_value",tbType.getRightText().toString());
                // Request code 2003 opens the industry type chooser, keyed "designType". It also
                // answers with result code 2005.
                forwardWithResult(TagChooseActivity.class, "designType",intent_type,2003);
                break;
            case R.id.tv_web:
                forward(WebActivity.class, "https://works.example/static/webApp/workRule.html");
                break;
            case R.id.tv_submit:
                sendWorks();
                break;
            case R.id.tv_face:
                startCrop();
                // Marked as changed before any crop result arrives, so a cancelled crop still
                // forces a cover upload.
                changeFace = true;
                break;
            case R.id.t1:
            case R.id.iv:
                // Toggles the agreement icon by comparing drawable states. Submit then needs the
                // icon selected and either edit mode or an uploaded work image. For example,
                // ticking it while a new image is still uploading leaves submit disabled, and the
                // later success callback enables it.
                Drawable.ConstantState state = ivSelect.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState checkState = getDrawable(R.drawable.icon_green_selected).getConstantState();
                ivSelect.setImageResource(state == checkState? R.drawable.icon_green_unselected : R.drawable.icon_green_selected);
                tvSubmit.setEnabled(ivSelect.getDrawable().getCurrent().getConstantState() == checkState
                        && (isUpdate || !TextUtils.isEmpty(worksBean.getWorkUrl())));
                break;
            case R.id.tb_time:
                showStartTimeChoose();
                break;
            case R.id.tb_tags:
                // Request 5003 opens the tag editor with the current tags. Its reply is expected
                // with result code 5004 under "values".
                Intent intent = new Intent(this, TagEditActivity.class);
                intent.putExtra("intent_type", "选择作品标签");
                intent.putExtra("checkStr", "" + tbTags.getRightText().toString());
                startActivityForResult(intent,5003);
                break;
        }

    }

    /**
     * Checks the fields in order, and the first failure shows a toast and stops. Title and date
     * are copied into worksBean as they pass, and the description is always copied. The industry
     * type is required only while its row is visible. Tags are copied only when non-empty, so a
     * cleared row keeps the previous label.
     */
    private void sendWorks() {
        if(!(worksBean.getIsOriginal() <=2 && worksBean.getIsOriginal() >= 1)){
            toast("请选择创作类型");
            return;
        }
        String name = tbName.getRightText().toString().trim();
        if(name.isEmpty()){
            toast("请填写作品名称");
            return;
        }
        worksBean.setTitle(name);
        String createDate = tbTime.getRightText().toString().trim();
        if(createDate.isEmpty()){
            toast("请选择创作时间");
            return;
        }
        worksBean.setWorkCreateDate(createDate);
        String category = tbCategory.getRightText().toString().trim();
        if(category.isEmpty()){
            toast("请选择作品分类");
            return;
        }

        String type = tbType.getRightText().toString().trim();
        if(tbType.getVisibility()==View.VISIBLE && type.isEmpty()){
            toast("请选择行业类目");
            return;
        }

        if(!(worksBean.getDevice()<=2 && worksBean.getDevice() >=1)){
            toast("请选择适用设备");
            return;
        }
        worksBean.setDescription(etDesc.getText().toString());
        String tags = tbTags.getRightText().toString();
        if(!tags.isEmpty()){
            worksBean.setLabel(tags);
        }

        // The cover is uploaded when it was changed or is missing. For a new work coverUrl starts
        // empty, so the first submit always uploads the default or cropped cover before
        // sendServer.
        if(changeFace || (worksBean.getCoverUrl() == null || "".equals(worksBean.getCoverUrl()))) {
            startUploadWork("DESIGNER_WORK_COVER");
        } else {
            sendServer();
        }
    }

    /**
     * Counts crop attempts so each output file gets a new name, e.g. the second crop in edit mode
     * writes "2_face.png" in the cache directory.
     */
    int x = 0;
    private void startCrop() {
        x = x+1;
        String title = "";
        Uri input;
        if (isUpdate){
            // Edit mode crops the remote work image through its full URL, while a new work crops
            // the local file.
            input = Uri.parse(ImageUtils.addImageUrlHead(worksBean.getWorkUrl()));
            title = x+ "_face.png";
        } else{
            String[] updateName = localMedia.getPath().split("/");
            title = x+ "_face_" + updateName[updateName.length-1];
            input = Uri.fromFile(new File(localMedia.getPath()));
        }
        Uri output = Uri.fromFile(new File(getCacheDir(), title));
        UCrop uCrop = UCrop.of(input, output);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("选取封面");
        // Uses the same 4:3 ratio as the default cover built in getNewWorksFace.
        uCrop.withAspectRatio(4, 3);
        options.setHideBottomControls(true);
        options.setAllowedGestures(3,0,3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.black));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.black));
        options.setRotateEnabled(false);
        options.setShowCropGrid(false);
        uCrop.withOptions(options).start(this);
    }


    //时间选择器
    OptionsPickerView pickerView1;
    private void showStartTimeChoose() {
        // The picker is built once and reused. Years run from the current year down to 1955, each
        // with months 1..12, except the current year stops at the current month. In March 2024,
        // for example, 2024 lists months 1–3. The chosen text has the form "2024.3".
        if(pickerView1 == null){
            //选项1
            final List<YearBean> options1Items = new ArrayList<>();
            final List<List<YearBean.MonthBean>> options2Items = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int year = calendar.get(Calendar.YEAR);
            // options2Items is filled in the same order as options1Items, so the same index finds
            // a year's month list in both.
            for (int i = year; i >= 1955; i--) {
                List<YearBean.MonthBean> month_list = new ArrayList<>();
                int mon = 12;
                if (i == year) {
                    mon = month;
                }
                for (int j = 1; j <= mon; j++) {
                    month_list.add(new YearBean.MonthBean(j + ""));
                }

                options2Items.add(month_list);
                options1Items.add(new YearBean(i + "", month_list));
            }



            pickerView1 = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {

                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "." + options2Items.get(options1).get(option2).getPickerViewText();

                tbTime.setRightText(tx);

            })
                    .setDividerColor(getResources().getColor(R.color.cl_3d8))
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))
                    .setContentTextSize(17)
                    .setTextColorOut(getResources().getColor(R.color.cl_69))
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3.0f)
                    .setLayoutRes(R.layout.pickerview_custom_address, v -> {
                        final Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                        final Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        tvTitle.setText("创作时间");
                        btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));

                        //确定按钮
                        btnSubmit.setOnClickListener(v1 -> {
                            // returnData fires the selection callback above, which writes the date
                            // into tbTime, and then the dialog is closed.
                            pickerView1.returnData();
                            pickerView1.dismiss();
                        });

                        //取消按钮
                        btnCancel.setOnClickListener(v12 -> {
                            pickerView1.dismiss();
                        });

                    }).setOptionsSelectChangeListener((options1, options2, options3) -> {


                    })
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            pickerView1.setPicker(options1Items, options2Items);//添加数据源
            setViewToDialog(pickerView1);
        }
        pickerView1.show();
    }

    /**
     * The most recent picks from the classification and industry screens. The 2004 handler reads
     * worksClassify again inside its posted runnable.
     */
    DicBean.DictionaryVosBean.WorksClassifyBean worksClassify;
    TagBean tagCategory;
    TagBean tagType;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks are separate ifs. A crop error is recognised by its result code alone,
        // whatever the request code.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            setFaceData(data);
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        // Result code 2005 is shared by both choosers, so the request code tells them apart. Ids
        // arrive as strings and are parsed to ints. The industry row is shown only for one
        // classification value; hiding it also makes sendWorks skip the industry check.
        if (resultCode == 2005){
            switch (requestCode){
                case 2003:
                    tagType = (TagBean) data.getSerializableExtra("category_info");
                    tbType.setRightText( tagType.getValue());
                    worksBean.setCategory(Integer.parseInt(tagType.getId()));
                    worksBean.setCategoryString(tagType.getValue());

                    break;
                case 2004:
                    tagCategory = (TagBean) data.getSerializableExtra("category_info");
                    worksClassify = (DicBean.DictionaryVosBean.WorksClassifyBean) data.getSerializableExtra("type1");
                    tbCategory.setRightText(worksClassify.getDicValue() + "-"+tagCategory.getValue());
                    worksBean.setWorksClassify(Integer.parseInt(worksClassify.getId()));
                    worksBean.setWorksClassifyString(worksClassify.getDicValue());
                    worksBean.setDesignType(Integer.parseInt(tagCategory.getId()));
                    worksBean.setDesignTypeString(tagCategory.getValue());
                    runOnUiThread(() -> {
                        if (worksClassify.getDicValue().equals("电商设计")){
                            tbType.setVisibility(View.VISIBLE);
                        } else {
                            tbType.setVisibility(View.GONE);
                        }
                    });
                    break;
            }

        }
        // Tags are stored both as the raw string and as the array from StringUtil.strToArray, and
        // the row shows the string.
        if (requestCode == 5003  && resultCode == 5004){
            if (data!=null){
                String checkStr = data.getStringExtra("values");
                worksBean.setLabel(checkStr);
                worksBean.setLabels(StringUtil.strToArray(checkStr));
                tbTags.setRightText(checkStr);
            }
        }
    }

    /**
     * 封面选取失败时处理
     */
    private void handleCropError(@NonNull Intent result) {
        // Uses the error carried in UCrop's result when there is one, and falls back to a generic
        // message.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("WorksEditActivity", "handleCropError: ", cropError);
            toast("封面选取失败 -- " + cropError.getMessage());
        } else {
            toast("封面选取失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_works_edit;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    OssToken ossToken;
    @Override
    protected void onDestroy() {
        // Uploads are cancelled only if a token was received. getOSS is called again with the
        // stored token to check that a client exists.
        if(ossToken!=null && OssManager.getInstance().getOSS(this, ossToken) !=null){
            OssManager.getInstance().cancel();
        }
        super.onDestroy();
    }
}
