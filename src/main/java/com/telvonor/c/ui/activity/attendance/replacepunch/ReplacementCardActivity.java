/*
 * Lets a user file a missed-punch request: pick an employer, pick one of the punch slots the
 * server reports as patchable, give a reason of at least five characters, and optionally attach up
 * to three images. initData may prefill the employer and slot from intent extras. It also loads
 * the employer list and fetches an OSS token, then sets up the uploader on a background thread. On
 * submit the form is checked and a parameter map is built. The map is posted at once, or only
 * after every picked image is uploaded to OSS and its URL is known; on success
 * ReplaceDetailsActivity opens with the server's result. checkCompany, replaceTimes and punchBean
 * are the selection state that the pickers write and submit reads.
 */
package com.telvonor.c.ui.activity.attendance.replacepunch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.telvonor.c.ui.activity.attendance.bean.ChildInfo;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.replacepunch.data.ReplaceTimes;
import com.telvonor.c.ui.activity.takeleave.LeaveHistoryActivity;
import com.telvonor.c.ui.activity.takeleave.bean.CanLeaveInfo;
import com.telvonor.c.ui.widget.FullyGridLayoutManager;
import com.telvonor.c.utils.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

public class ReplacementCardActivity extends BActivity {


    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_replace_time)
    TextView tvReplaceTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.ll_times)
    LinearLayout llTimes;
    @BindView(R.id.tv_times_1)
    TextView tvTimes1;
    @BindView(R.id.tv_times_2)
    TextView tvTimes2;


    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Hidden before any branch, so a picker or dialog opened below is not covered by the
        // keyboard.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.ll_tab1:
                showCompanyList();
                break;
            case R.id.ll_tab2:
                // tvGz text and checkCompany are only ever set together in this class, so
                // non-empty text means getRTData has an order number to query.
                if (TextUtils.isEmpty(tvGz.getText().toString())) {
                    showIKnowDialog("请先选择雇主");
                    return;
                }
                getRTData(true);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @OnTextChanged(R.id.et_text)
    void onChange(CharSequence s) {
        String str = s.toString();
        // Shows the current length against 100, e.g. typing "hello" shows "5/100".
        tvSize.setText(str.length() + "/100");
    }

    private void submit() {
        String text = etText.getText().toString();
        // The checks run in order (reason present, reason length, employer, slot), and the first
        // failure toasts and returns before showLoading, so the loading state only starts for a
        // complete form; e.g. "abc" fails the length check at 3 characters.
        if (TextUtils.isEmpty(text)) {
            toast("补卡理由不能为空");
            return;
        }
        if (text.length() < 5) {
            toast("补卡理由字数为5-100字");
            return;
        }
        String gz = tvGz.getText().toString();
        String replaceTime = tvReplaceTime.getText().toString();
        if (TextUtils.isEmpty(gz) || checkCompany == null) {
            toast("雇主不能为空");
            return;
        }
        // punchBean can come from the intent prefill, but replaceTimes only from a successful
        // getRTData, so a prefilled slot cannot be submitted until that request has returned.
        if (TextUtils.isEmpty(replaceTime) || punchBean == null || replaceTimes == null) {
            toast("补卡时间不能为空");
            return;
        }
        showLoading("正在提交");
        HashMap<String, Object> params = new HashMap<>();
        params.put("cause", text);
        // The order number is read from replaceTimes rather than checkCompany; onOff is 1 for a
        // start-of-work punch and 2 for end-of-work, as set in initData or by the slot picker.
        params.put("employmentOrderNo", replaceTimes.getEmploymentOrderNo());
        params.put("onOff", punchBean.getOnOff());
        params.put("patchAttendDate", punchBean.getDate());
        params.put("periodId", replaceTimes.getPeriodId());
        // With no images the map goes straight to the server; otherwise sendWithPic uploads first
        // and adds an "image" entry before calling sendServer.
        if (selectList.size() == 0) {
            sendServer(params);
        } else {
            sendWithPic(params);
        }

    }

    private void sendServer(HashMap<String, Object> params) {
        Call<BaseBean<String>> call = ApiUtil.sendReplacePunch(params);
        call.enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> response) {
                // The result string from the response is handed to ReplaceDetailsActivity after a
                // 1500 ms delay, leaving time for the success toast to show.
                showSuccessIconToast("提交成功");
                postDelayed(() -> {
                    forwardFinish(ReplaceDetailsActivity.class, response.getresult());
                }, 1500);
            }

            @Override
            public void onComplete() {
                // Ends the loading state started in submit, whether the post succeeded or failed.
                showComplete();
            }

            @Override
            public void onFailure(Call<BaseBean<String>> call, Throwable throwable) {
                showErrorIconToast("提交失败");
            }
        });
    }

    /**
     * 补卡 oss图片上传
     */
    private void sendWithPic(HashMap<String, Object> params) {
        // One slot per selected image; each upload writes only its own index, so URLs are joined
        // in selection order whatever order the uploads finish in.
        String[] urls = new String[selectList.size()];
        // Asks the server for one target file name per selected image under the "USER_PATCH"
        // category.
        Call<BaseBean<FilePreBean>> call = ApiUtil.getOssPreFileInfo(selectList.size(), "USER_PATCH");
        call.enqueue(new BSaveCallBack<BaseBean<FilePreBean>>() {

            @Override
            public void onSuccessful(BaseBean<FilePreBean> response) {
                // Reset on each pre-info response, so a resubmission after a failed upload counts
                // from zero again.
                count.set(0);
                FilePreBean preBean = response.getresult();
                if (preBean.getFileNames().size() > 0) {
                    // i indexes both the server's name list and selectList, so the server must not
                    // return more names than there are selected images.
                    for (int i = 0; i < preBean.getFileNames().size(); i++) {
                        // The object key is the returned dir joined to the i-th file name with
                        // "/", and the compressed local file is what gets uploaded.
                        OssManager.getInstance().upload(ReplacementCardActivity.this, i, "USER_PATCH", selectList.get(i).getCompressPath(), preBean.getDir() + "/" + preBean.getFileNames().get(i), new OssManager.OnUploadListener() {
                            @Override
                            public void onSuccess(int index, String name, String url) {
                                log("-----补卡 图片上传成功--" + index + "---" + name + "-----------" + url);
                                urls[index] = url;
                                // Uploads finish on the SDK's threads; count grows in one atomic
                                // step after the URL is stored, so sendServer runs once, after
                                // every image has succeeded. One failure leaves count short.
                                if (count.incrementAndGet() == selectList.size()) {
                                    String s = "";
                                    for (int j = 0; j < urls.length; j++) {
                                        s += "," + urls[j];
                                    }
                                    // Each URL was appended with a leading comma, so dropping the
                                    // first character gives e.g. ",a,b" -> "a,b".
                                    s = s.substring(1);
                                    params.put("image", s);
                                    sendServer(params);
                                }
                            }

                            @Override
                            public void onFailure(int index, ClientException clientException, ServiceException serviceException) {
                                log("---------补卡 图片上传失败---" + (clientException != null
                                        ? clientException.getMessage() : serviceException));
                                // A failed upload ends the loading state; count then never reaches
                                // the image total, so this attempt posts nothing.
                                showComplete();
                            }

                            @Override
                            public void onProgress(int index, long currentSize, long totalSize) {

                            }
                        }, false);
                    }
                }
            }

            // Left empty so the loading state stays up during the uploads; sendServer or a failure
            // path ends it.
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(Call<BaseBean<FilePreBean>> call, Throwable throwable) {
                // If the file names could not be fetched, pending uploads are cancelled and the
                // loading state ends.
                OssManager.getInstance().cancel();
                showComplete();
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right button opens LeaveHistoryActivity with an empty extra.
        forward(LeaveHistoryActivity.class, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacement_card;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }


    /**
     * Caps both the gallery selection and the number of slots the image grid offers.
     */
    private int maxSelectNum = 3;

    // 图片适配
    private AtomicInteger count = new AtomicInteger(); // 已上传成功的图片数量
    /**
     * Passed to the gallery as the preselection and shown by the adapter; onActivityResult
     * replaces this reference, so it hands the new list to the adapter there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Opens the gallery for images only, in multi-select mode up to maxSelectNum, with compression
     * on; the choice comes back through onActivityResult under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener =
            () -> PictureSelector.create(ReplacementCardActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE) // 多选or单选
                    .maxSelectNum(maxSelectNum) // 最大图片选择数量
                    .previewImage(false) // 是否可预览图片
                    .isCamera(false) // 是否显示拍照按钮
                    .isDragFrame(false)
                    .enableCrop(false) // 是否裁剪
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .withAspectRatio(1, 1)// 裁剪比例
                    .compress(true) // 是否压缩
                    .selectionMedia(selectList) // 是否传入已选图片
                    .forResult(188);

    @Override
    protected void initView() {
        tvSubmit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        tvSubmit.setEnabled(true);
        tvSubmit.setText("立即提交");

        // 图片选择适配
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The chosen employer, either from the intent prefill or from the employer picker.
     */
    private CanLeaveInfo checkCompany;
    private String checkNo;
    /**
     * Server data for the current employer: its patchable slots, the counts, and the order number
     * used on submit.
     */
    private ReplaceTimes replaceTimes;
    /**
     * The chosen slot; its date and onOff go into the submitted map.
     */
    private ReplaceTimes.PatchResultBean punchBean;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The employer and slot are prefilled only when both the "bean" and "data" extras are
            // present; otherwise the user picks both.
            EmployerPunchInfo.AttendListBean listBean = (EmployerPunchInfo.AttendListBean) getIntent().getSerializableExtra("bean");
            ChildInfo childInfo = (ChildInfo) getIntent().getSerializableExtra("data");
            if (listBean != null && childInfo != null) {
                String time = "";
                // A dashed date with exactly three parts is rewritten as year, month and day
                // joined by the Chinese unit characters; a dashed date with any other part count
                // leaves the label empty, and an undashed date is used as is.
                if (childInfo.getDate().contains("-")) {
                    String[] dates = childInfo.getDate().split("-");
                    if (dates.length == 3) {
                        time = dates[0] + "年" + dates[1] + "月" + dates[2] + "日";
                    }
                } else {
                    time = childInfo.getDate();
                }
                // canPatchOn equal to 1 selects the start-of-work punch (onOff 1); any other value
                // selects end-of-work (onOff 2).
                if (childInfo.getCanPatchOn() == 1) {
                    punchBean = new ReplaceTimes.PatchResultBean(childInfo.getDate(), 1);
                    tvReplaceTime.setText(time + " 上班卡");
                } else {
                    punchBean = new ReplaceTimes.PatchResultBean(childInfo.getDate(), 2);
                    tvReplaceTime.setText(time + " 下班卡");
                }
                tvGz.setText(listBean.getEmployerName());
                checkCompany = new CanLeaveInfo(listBean.getEmploymentOrderNo(), listBean.getEmployerName(), listBean.getWorkStartTime(), listBean.getWorkEndTime());
                tvWorkTime.setVisibility(View.VISIBLE);
                tvWorkTime.setText("上班时间：" + checkCompany.getWorkStartTime() + " - " + checkCompany.getWorkEndTime());
                // Loads the counts for the prefilled employer without opening the slot picker.
                getRTData(false);
            }
        }
        // The employer list is loaded whether or not anything was prefilled.
        getCompanyList();
        Call<BaseBean<OssToken>> call = ApiUtil.getOssToken();
        call.enqueue(new BSaveCallBack<BaseBean<OssToken>>() {
            @Override
            public void onSuccessful(BaseBean<OssToken> response) {
                ossToken = response.getresult();
                // The OSS client is set up on a new thread rather than the main thread; the token
                // is kept so onDestroy can check for it.
                new Thread(() -> {
                    OssManager.getInstance().getOSS(ReplacementCardActivity.this, ossToken);
                }).start();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private OssToken ossToken;
    private List<CanLeaveInfo> canLeaveInfoList;

    private void getCompanyList() {
        // A fresh empty list is created before the request, so until the response arrives
        // showCompanyList sees it as empty and shows the no-employment dialog.
        canLeaveInfoList = new ArrayList<>();
        Call<BaseBean<List<CanLeaveInfo>>> call = ApiUtil.getCanLeaveList();
        call.enqueue(new BSaveCallBack<BaseBean<List<CanLeaveInfo>>>() {
            @Override
            public void onSuccessful(BaseBean<List<CanLeaveInfo>> response) {
                // Clearing before addAll keeps the picker's list from holding both old and new
                // entries.
                if (canLeaveInfoList.size() > 0)
                    canLeaveInfoList.clear();
                canLeaveInfoList.addAll(response.getresult());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private OptionsPickerView pvCompany;

    private void showCompanyList() {
        if (canLeaveInfoList == null || canLeaveInfoList.size() == 0) {
            showIKnowDialog("你当前暂无雇佣");
            return;
        }
        // The picker is built and given the list on first use, then reused on later taps.
        if (pvCompany == null) {

            //条件选择器
            pvCompany = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                getSelectList(options1);
            })
                    .setDividerColor(getResources().getColor(R.color.cl_3d8))
                    .setOutSideCancelable(false)
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))
                    .setContentTextSize(17)
                    .setTextColorOut(getResources().getColor(R.color.cl_69))
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3)
                    .setLayoutRes(R.layout.pickerview_custom_address, v -> {
                        Button btnSubmit = v.findViewById(R.id.btnSubmit);
                        Button btnCancle = v.findViewById(R.id.btnCancel);
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        tvTitle.setText("选择雇主");
                        btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                        btnCancle.setOnClickListener(view -> pvCompany.dismiss());
                        btnSubmit.setOnClickListener(view -> {
                            // returnData fires the selection callback above with the chosen index,
                            // which reaches getSelectList.
                            pvCompany.returnData();
                            pvCompany.dismiss();
                        });
                    })
                    .build();


            pvCompany.setPicker(canLeaveInfoList);
            setViewToDialog(pvCompany);
        }
        pvCompany.show();
    }

    private void getSelectList(int data) {
        // data is the picker's selected row, so it always indexes a row of canLeaveInfoList.
        checkCompany = canLeaveInfoList.get(data);
        tvWorkTime.setVisibility(View.VISIBLE);
        tvWorkTime.setText("上班时间：" + checkCompany.getWorkStartTime() + " - " + checkCompany.getWorkEndTime());
        String checkName = tvGz.getText().toString();
        // Only a changed employer name clears the slot label and hides the counts; picking the
        // same employer again keeps the shown slot.
        if (TextUtils.isEmpty(checkName) || !checkName.equals(checkCompany.getEmployerName())) {
            tvReplaceTime.setText("");
            tvGz.setText(checkCompany.getEmployerName());
            llTimes.setVisibility(View.GONE);
        }
    }

    /**
     * 获取补卡次数及可补卡时间
     */
    private void getRTData(boolean isShow) {
        // The slot tab stays disabled while the request is in flight and is re-enabled in
        // onComplete, so repeated taps cannot stack requests.
        llTab2.setEnabled(false);
        checkNo = checkCompany.getEmploymentOrderNo();
        Call<BaseBean<ReplaceTimes>> call = ApiUtil.getReplaceTimes(checkNo);
        call.enqueue(new BSaveCallBack<BaseBean<ReplaceTimes>>() {
            @Override
            public void onSuccessful(BaseBean<ReplaceTimes> response) {
                replaceTimes = response.getresult();
                // A null result or an empty slot list shows the no-need-to-patch dialog, and the
                // counts stay hidden.
                if (replaceTimes == null || replaceTimes.getPatchResult() == null || replaceTimes.getPatchResult().size() == 0) {
                    showIKnowDialog("你目前的考勤正常，无需补卡。");
                } else {
                    llTimes.setVisibility(View.VISIBLE);
                    // The first count is total minus used, e.g. 3 total and 1 used shows 2 here
                    // and 1 below.
                    tvTimes1.setText("" + (replaceTimes.getTotalTimes() - replaceTimes.getPatchTimes()));
                    tvTimes2.setText("" + replaceTimes.getPatchTimes());
                    if (isShow) {
                        showTimesChoose();
                    }
                }
            }

            @Override
            public void onComplete() {
                llTab2.setEnabled(true);
            }
        });
    }

    private OptionsPickerView pvTime;

    private void showTimesChoose() {
        // Built once and reused, but setPicker runs on every call because replaceTimes changes
        // with the chosen employer.
        if (pvTime == null) {
            //条件选择器
            pvTime = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                punchBean = replaceTimes.getPatchResult().get(options1);
                // The slot's getPickerViewText supplies the same text the picker shows for that
                // row.
                tvReplaceTime.setText(punchBean.getPickerViewText());
            })
                    .setDividerColor(getResources().getColor(R.color.cl_3d8))
                    .setTextColorCenter(getResources().getColor(R.color.cl_333))
                    .setContentTextSize(17)
                    .setTextColorOut(getResources().getColor(R.color.cl_69))
                    .setTitleSize(15)
                    .setLineSpacingMultiplier(3)
                    .setLayoutRes(R.layout.pickerview_custom_address, v -> {
                        Button btnSubmit = v.findViewById(R.id.btnSubmit);
                        Button btnCancle = v.findViewById(R.id.btnCancel);
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        tvTitle.setText("选择补卡时间");
                        btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                        btnCancle.setOnClickListener(view -> pvTime.dismiss());
                        btnSubmit.setOnClickListener(view -> {
                            pvTime.returnData();
                            pvTime.dismiss();
                        });
                    })
                    .build();


            setViewToDialog(pvTime);
        }
        pvTime.setPicker(replaceTimes.getPatchResult());
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, and only request code 188, which the gallery
        // launcher uses.
        if (resultCode == RESULT_OK)
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case 188:
                    // The adapter gets the new list because this reference replaces the one set in
                    // initView.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        // Pending uploads are cancelled only when a token was fetched and the uploader returns a
        // client for it.
        if (ossToken != null && OssManager.getInstance().getOSS(this, ossToken) != null) {
            OssManager.getInstance().cancel();
        }
        super.onDestroy();
    }
}
