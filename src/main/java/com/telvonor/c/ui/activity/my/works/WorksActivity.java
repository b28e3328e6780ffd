/*
 * Shows the user's works in a refreshable list split into a not-online section and an online
 * section, and starts adding, editing, pinning and deleting them. loadData asks the server for a
 * count and a list, and each success rebuilds the shared row list through updateList. The count is
 * cached in a field, so whichever answer comes last still yields a header with the number. Row
 * taps open a preview or a detail page, and row buttons pin, unpin, edit or delete, reloading
 * after a successful call. The toolbar action leads through the permission request and the image
 * picker to onActivityResult, which checks the picked file and hands it to the edit screen.
 */
package com.telvonor.c.ui.activity.my.works;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.base.utils.FileSizeUtil;
import com.telvonor.base.widget.RefreshLayout;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 作品列表
 */
public class WorksActivity extends BActivity {

    @BindView(R.id.rv_design_list)
    RecyclerView rvDesignList;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;

    WorksItemAdapter adapter;
    /**
     * Rows backing the adapter. updateList clears and refills this same instance in place, so the
     * adapter must keep the reference it was given in initUI.
     */
    List<WorksMultipleEntity> list;

    /**
     * Values of the intent_type extra. startEditWorks also uses them to choose between putting the
     * picked media or the existing work into the bundle.
     */
    public static final String UPDATE_WORKS = "update_works";
    public static final String INSERT_WORKS = "insert_works";

    /**
     * Text such as "(7)" appended to the online header. It stays empty until the count call
     * succeeds, so a list that arrives first shows the header without a number.
     */
    String count = "";

    /**
     * Last list from the server, kept so a count answer arriving after it can rebuild the rows
     * with the new header text. It is null until the first list success.
     */
    private List<WorksResult> lastWorksList;



    @Override
    protected void initView() {

    }

    /**
     * When rows are already shown, the picker opens at once. With no rows, the server's upload
     * flag decides whether the rules dialog comes first.
     */
    @Override
    public void onRightClick(View view) {
        if (list.size() > 0) {
            choosePic();
        } else {
            getIsSendWorks();
        }
    }

    @Override
    protected void initData() {
        initUI();
    }

    private void initUI() {
        list = new ArrayList<>();
        adapter = new WorksItemAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDesignList.setLayoutManager(manager);
        adapter.bindToRecyclerView(rvDesignList);
        adapter.setEmptyView(R.layout.view_empty_default);
        TextView tv_empty = adapter.getEmptyView().findViewById(R.id.tv_empty);
        tv_empty.setText("空空如也，快去上传吧");
        // tv_top pins with 1 and tv_cancel_top unpins with 0. Both delete ids lead to the same
        // confirm dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorksMultipleEntity multipleEntity = (WorksMultipleEntity) adapter.getItem(position);
            WorksResult entity = multipleEntity.getWorksResult();
            switch (view.getId()) {
                case R.id.tv_edit:
                    startEditWorks(UPDATE_WORKS, entity);
                    break;
                case R.id.tv_top:
                    setTop(entity.getId(), 1);
                    break;
                case R.id.tv_cancel_top:
                    setTop(entity.getId(), 0);
                    break;
                case R.id.tv_del:
                case R.id.iv_del:
                    del(entity, position);
                    break;
            }
        });
        // Type 2 rows (not online) preview the image at workUrl, and type 3 rows (online) open the
        // web detail page built from the work id. Header rows (type 1) fall through and do
        // nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WorksMultipleEntity entity = (WorksMultipleEntity) this.adapter.getData().get(position);
            switch (entity.getItemType()) {
                case 2:
                    forward(PicturePreActivity.class, entity.getWorksResult().getWorkUrl());
                    break;
                case 3:
                    String worksId = String.valueOf((entity.getWorksResult().getId()));
                    forward(WebActivity.class, "https://works.example/static/webApp/workDetails.html?resumeId=" + worksId);
                    break;
            }
        });

        // Moves the spinner's resting position down by dp_100, then shows the first load as
        // refreshing before it starts.
        swipeRefreshLayout.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.dp_100));
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
        swipeRefreshLayout.setRefreshing(true);
        loadData();

    }

    /**
     * 作品 置顶/取消置顶
     */
    private void setTop(Long id, int isTop) {
        // Only a successful response reloads the list; otherwise the rows stay as they were, since
        // onComplete does nothing.
        ApiUtil.setWorksTop(id, isTop).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                loadData();


            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 作品  删除
     */
    private void del(WorksResult bean, int i) {
        // Nothing is sent until the user confirms; the cancel button sends no request.
        new MessageDialog.Builder(this)
                .setTitle("删除后不可找回，确定删除该作品吗？")
                .setConfirm("删除")
                .setCancel("点错了")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The list is reloaded only after the server confirms the delete.
                        ApiUtil.deleteWorks(bean.getId()).enqueue(new BSaveCallBack<BaseBean<String>>() {
                            @Override
                            public void onSuccessful(BaseBean<String> result) {
                                loadData();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * 获取我的作品
     */
    private void loadData() {
        // Count and list are requested independently, and either may answer first. The refresh
        // indicator is turned off when the list answers.
        ApiUtil.getWorksCount().enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                // Wraps the raw result in parentheses, so 7 becomes "(7)". If a list has already
                // arrived, the rows are rebuilt so the online header picks up the new number.
                count="("+result.getresult()+")";
                if (lastWorksList != null) {
                    updateList(lastWorksList);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        ApiUtil.getWorksList().enqueue(new BSaveCallBack<BaseBean<CommonList<WorksResult>>>() {
            @Override
            public void onSuccessful(BaseBean<CommonList<WorksResult>> listBaseBean) {
                // Stored before the rebuild so that a count arriving later can reuse it.
                lastWorksList = listBaseBean.getresult().getList();
                updateList(lastWorksList);
            }

            @Override
            public void onComplete() {
                // The bound view becomes null once the bindings are cleared, and this callback can
                // arrive after that.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Rebuilds the rows as a header (type 1), the works that are not online (type 2), then a
     * second header with the online works (type 3). An empty response clears the current rows.
     */
    private void updateList(List<WorksResult> workResuldList) {
        // Example: statuses [2, 1, 2, 0] give the header "未上线", type-2 rows for the works with
        // status 1 and 0, then the header "已上线 (n)" and type-3 rows for the two works with status
        // 2. Server order is kept within each section.
        if (workResuldList.size() > 0) {
            if (list.size() > 0) {
                list.clear();
            }
            List<WorksResult> resultOfflineList = new ArrayList<>();
            List<WorksResult> resultOnlineList = new ArrayList<>();
            // status 2 为已上线，其余为未上线
            for (int i = 0; i < workResuldList.size(); i++) {
                if (workResuldList.get(i).getStatus() == 2) {
                    resultOnlineList.add(workResuldList.get(i));
                } else {
                    resultOfflineList.add(workResuldList.get(i));
                }
            }
            if (resultOfflineList.size() > 0) {
                list.add(new WorksMultipleEntity(1, null, "未上线"));
                for (int i = 0; i < resultOfflineList.size(); i++) {
                    list.add(new WorksMultipleEntity(2, resultOfflineList.get(i), ""));
                }
            }
            if (resultOnlineList.size() > 0) {
                list.add(new WorksMultipleEntity(1, null, "已上线 "+count));
                for (int i = 0; i < resultOnlineList.size(); i++) {
                    list.add(new WorksMultipleEntity(3, resultOnlineList.get(i), ""));
                }
            }
        } else {
            // The empty case clears and notifies here, because the notify below runs only when
            // rows remain.
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询作品上传标记：为 1 时直接选图，否则先显示上传规则
     */
    private void getIsSendWorks() {
        ApiUtil.getDesignWorksTag().enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                String resultTag=result.getresult();
                if("1".equals(resultTag)){
                    choosePic();
                }else{
                    showTipDialog();
                }

            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Rules dialog without a cancel button; confirming it goes on to the picker.
     */
    private void showTipDialog() {
        new MessageDialog.Builder(this)
                .setTitle("《作品上传规则》")
                .setMessage("上传作品规则：以下是乐聘用户上传作品须知，用户上传作品必须遵守以下条款，共同营造健康安全的互联网环境!\n"
                        + "1.原创作品，不得上传非本人原创的作品\n"
                        + "2.原创作品，不得上传过度模仿、抄袭他人作品、滥用网络素材，以非原创素材为主体的作品\n"
                        + "3.原创作品，不得上传翻拍、翻版、临摹他人原创绘画或设计作品\n"
                        + "4.作品中不得含有色情、淫秽、赌博、贩毒、暴力、凶杀、反动、泄漏国家秘密、危害国家安全等违法不良信息\n"
                        + "5.作品中不得含有任何联系方式，包括且不限于QQ号、微信号、手机号或者二维码等信息\n"
                        + "6.作品中若含有已注册商标或公司名称，所有法律责任由上传者和作者承担，与乐聘网无关\n"
                        + "7.作品不得侵犯他人的合法权益、违反法律法规或其他规范性文件\n"
                        + "8.上传作品展示自动带有乐聘水印\n"
                        + "9.原创作品，作品版权由上传者以及作者解释\n"
                        + "10.您使用乐聘服务上传、发布或传输内容即代表了您有权且同意乐聘传播、展示内容等权利，乐聘具有通过有线或无线网络向计算机终端、移动通讯终端等提供信息下载，展示，推广的权利\n"
                        + "如果上传的作品违反了上传规则或其他法律法规，乐聘,有权进行删除等处理")
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        choosePic();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();

    }

    /**
     * Image picked in onActivityResult. startEditWorks puts it into the bundle for an insert, so
     * it must be set before that call.
     */
    LocalMedia localMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 188 matches the request code that choosePic passes to forResult.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            localMedia = selectList.get(0);
            if (localMedia == null) return;
            // 3 表示按 MB 计算
            double size = FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), 3);
            // Files over 10 MB show a toast and do not open the edit screen. For example, 10.0
            // passes and 10.2 is rejected.
            if (size > 10) {
                toast("图片太大，请重新选择");
                return;
            }
            startEditWorks(INSERT_WORKS, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Storage write and read permissions. noPermission compares the denied entries against both by
     * index.
     */
    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private void choosePic() {
        XXPermissions.with(this)
                .permission(mPermissionList)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Opens the gallery only when every requested permission is granted, for
                        // images only, with camera, preview, crop and compression turned off. The
                        // result returns to onActivityResult with code 188.
                        if (all) {
                            PictureSelector.create(WorksActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(1)
                                    .previewImage(false)
                                    .isCamera(false)
                                    .isDragFrame(false)
                                    .enableCrop(false)// 是否裁剪
                                    .compress(false)
                                    .forResult(188);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // Shows the settings prompt at most once, on the first denied storage
                        // permission. Denials of any other permission show nothing.
                        if (denied.size() > 0) {
                            for (int i = 0; i < denied.size(); i++) {
                                if (mPermissionList[0].equals(denied.get(i)) || mPermissionList[1].equals(denied.get(i))) {
                                    showWaringDialog("您还未开启存储权限", "请前往设置>应用>乐聘求职>权限选项中对乐聘求职开启权限就可以操作了。");
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    private void showWaringDialog(String waring, String content) {
        new MessageDialog.Builder(this)
                .setTitle(waring)
                .setMessage(content)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        XXPermissions.gotoPermissionSettings(WorksActivity.this, true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    /**
     * insert_works 为添加，update_works 为编辑
     *
     * @param addType 操作类型
     * @param entity  作品数据Bean
     */
    private void startEditWorks(String addType, WorksResult entity) {
        // An update with a null entity returns before building anything. An insert sends
        // localMedia under "media", and an update sends the work as a serializable under "bean".
        Intent intent = new Intent(this, WorksEditActivity.class);
        intent.putExtra("intent_type", addType);
        Bundle bundle = new Bundle();
        if (addType.equals(INSERT_WORKS)) {
            bundle.putParcelable("media", localMedia);
        } else if (addType.equals(UPDATE_WORKS)) {
            if (entity == null) return;
            bundle.putSerializable("bean", entity);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen returns, for example after the edit screen closes, so that
        // added or changed works appear.
        loadData();
        super.onResume();
    }

    /**
     * This layout must contain rv_design_list and swipeRefreshLayout, which the binding class
     * looks up as required views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_works;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

}
