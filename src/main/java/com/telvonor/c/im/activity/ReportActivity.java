/*
 * Collects a report against another account, made of a text description and at least one gallery
 * image, uploads the images to OSS and then posts the report. initData fetches an OSS token and
 * builds the OSS client on a background thread. save checks the form, asks the server for a
 * directory and one file name per picked image, and uploads each compressed image under its name.
 * Once every upload has succeeded, it sends the text and the collected URLs in one request. The
 * picked images live in selectList, which the grid adapter, the picker (for preselection) and the
 * upload loop all share. A successful report swaps the form for a success panel.
 */
package com.telvonor.c.im.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.FilePreBean;
import com.telvonor.c.bean.OssToken;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.adapter.GridImageAdapter;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.widget.FullyGridLayoutManager;
import com.telvonor.c.utils.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

/**
 * 举报
 */
public class ReportActivity extends BActivity {

    private static final String TAG = ReportActivity.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tb_et_title)
    TitleBar tbEtTitle;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_report_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    /**
     * This cap is given both to the picker and to the grid adapter's selection limit.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    /**
     * onActivityResult replaces this list as a whole. During upload, item i pairs with server file
     * name i and with urls[i].
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String account;

    @OnTextChanged(R.id.et_text)
    void onChange(CharSequence s) {
        String a = s.toString();
        tvSize.setVisibility(View.VISIBLE);
        tvSize.setText(a.length() + "/120");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_et_title;
    }

    @Override
    protected void initView() {
        // The reported account arrives under the "intent_type" extra. Without it there is nothing
        // to report, so the screen toasts and closes.
        account = getIntent().getStringExtra("intent_type");
        if (TextUtils.isEmpty(account)) {
            toast("传入的账号为空");
            finish();
            return;
        }
        // The tip is HTML so that its middle phrase can take a second color.
        tvTip.setText(Html.fromHtml("<font color=\"#999999\">我们会尽快核实，并通过</font>" +
                "<font color=\"#507DB0\">【系统消息】</font>" + "<font " +
                "color=\"#999999\">通知你审核结果。"));

        // The grid has five columns, so nine images fill two rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when its add tile is tapped, which opens the
        // picker.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The gallery opens for images only, with multiple selection up to maxSelectNum. Passing
     * selectList preselects the current picks, so reopening edits the set instead of starting
     * over. save uploads each item's compressed path, so compression stays enabled here.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReportActivity.this).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false) // 是否可预览图片
                    .isCamera(false) // 是否显示拍照按钮
                    .isDragFrame(false)
                    .maxSelectNum(maxSelectNum)
                    .enableCrop(false)//是否裁剪
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .withAspectRatio(1, 1)// 裁剪比例
                    .compress(true) // 是否压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * This holds the token from initData and is null until that request succeeds.
     */
    OssToken ossToken;

    @Override
    protected void initData() {
        // The OSS client is built on a new thread so any blocking work in getOSS stays off the
        // main thread. The uploads in save go through the same OssManager singleton.
        ApiUtil.getOssToken().enqueue(new BSaveCallBack<BaseBean<OssToken>>() {
            @Override
            public void onSuccessful(BaseBean<OssToken> bean) {
                ossToken = bean.getresult();
                new Thread(() -> {
                    OssManager.getInstance().getOSS(ReportActivity.this, ossToken);
                }).start();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick({R.id.tv_send, R.id.close, R.id.tv_to_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                save();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.tv_to_web:
                forward(WebActivity.class, "https://service.example/static/webApp/tipsRepor.html");
                break;
        }
    }

    /**
     * Both the text and at least one image are required. If either is missing, the same toast is
     * shown and nothing is sent.
     */
    private void save() {
        String text = etText.getText().toString();
        if (text.length() == 0) {
            toast("请将表单填写完整，才可以提交哦");
            return;
        }
        if (selectList.size() == 0) {
            toast("请将表单填写完整，才可以提交哦");
            return;
        }
        // There is one slot per selected image, and each upload writes by its index, so the URLs
        // keep the selection order however the uploads finish. For example, with three images, if
        // upload 2 finishes first it fills urls[2], and the array sent is still url0, url1, url2.
        String[] urls = new String[selectList.size()];
        // Loading is ended by showComplete on any failure, or after the report request completes.
        showLoading();
        // This asks the server for a directory plus one file name per image under the USER_REPORT
        // category.
        ApiUtil.getOssPreFileInfo(selectList.size(), "USER_REPORT").enqueue(new BSaveCallBack<BaseBean<FilePreBean>>() {
            @Override
            public void onSuccessful(BaseBean<FilePreBean> bean) {
                // The counter is reset for each attempt, so sending again after a failed upload
                // counts from zero.
                count.set(0);
                FilePreBean filePreBean = bean.getresult();
                if (filePreBean.getFileNames().size() > 0) {
                    for (int i = 0; i < filePreBean.getFileNames().size(); i++) {
                        // Upload i goes to dir/fileNames[i] and reports back with i as its
                        // requestCode, which is how onSuccess finds its slot.
                        OssManager.getInstance().upload(ReportActivity.this, i, "USER_REPORT",
                                selectList.get(i).getCompressPath(),
                                filePreBean.getDir() + "/" + filePreBean.getFileNames().get(i),
                                new OssManager.OnUploadListener() {
                                    @Override
                                    public void onSuccess(int requestCode, String filePath, String fileUrl) {
                                        log("-----举报图片上传成功--"+requestCode + "---" + filePath + "-----------" + fileUrl);
                                        urls[requestCode] = fileUrl;
                                        // Uploads finish on the SDK's threads; count grows in one
                                        // atomic step after the URL is stored, so exactly one
                                        // upload sees the total and the report is sent once.
                                        if (count.incrementAndGet() == selectList.size()) {
                                            // The report body holds the target account, the text
                                            // as it reads at send time, and the URL array.
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("byInformerId", account);
                                            map.put("reportContent", etText.getText().toString());
                                            map.put("reportUrl", urls);
                                            ApiUtil.report(map).enqueue(new BSaveCallBack<BaseBean>() {
                                                @Override
                                                public void onSuccessful(BaseBean bean) {
                                                    // Views are changed through runOnUiThread, which
                                                    // runs the code at once when already on the main
                                                    // thread and posts it otherwise.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // On success, the title's left icon becomes a close
                                                            // icon and the form is replaced by the success
                                                            // panel.
                                                            tbEtTitle.setLeftIcon(R.drawable.ic_close);
                                                            llContent.setVisibility(View.GONE);
                                                            llSuccess.setVisibility(View.VISIBLE);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // This ends the loading state whether the report
                                                    // succeeded or not.
                                                    showComplete();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onProgress(int requestCode, long currentSize, long totalSize) {
                                    }

                                    @Override
                                    public void onFailure(int requestCode, ClientException clientException,
                                                          ServiceException serviceException) {
                                        log("---------举报图片上传失败---" + (clientException != null
                                                ? clientException.getMessage() : serviceException));
                                        // A failed upload ends loading but leaves count short of
                                        // the total, so no report is sent. Pressing send again
                                        // requests new file names and uploads every image again.
                                        showComplete();
                                    }
                                }, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<FilePreBean>> call, Throwable t) {
                // If the file-name request fails, nothing is uploaded and only the loading state
                // ends.
                showComplete();
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * This counts the uploads finished in the current save. The upload callbacks all share it,
     * hence the atomic type.
     */
    AtomicInteger count = new AtomicInteger();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result replaces selectList, so cancelling keeps the previous
        // picks. The adapter is given the new list reference before it redraws.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
