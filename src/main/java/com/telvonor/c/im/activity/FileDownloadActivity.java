/*
 * Shows one file message and offers a single action button. If the file is on the phone, whether
 * sent from this path or saved after download, the button opens it in another app. Otherwise it
 * starts the SDK download and fills a progress bar from an attachment-progress observer. The
 * downloading flag and localPath() decide which of three states updateView shows. The observer is
 * registered in initData and removed in onDestroy.
 */
package com.telvonor.c.im.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;

import java.io.File;

/**
 * A file message: downloads the file (with progress) when it is not on the phone yet, otherwise
 * offers to open it with another app.
 */
public class FileDownloadActivity extends BActivity {

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * Both set in initData; every later method assumes a message with a FileAttachment.
     */
    private IMMessage message;
    private FileAttachment attachment;
    private TextView tvName;
    private TextView tvStatus;
    private TextView tvAction;
    private ProgressBar progressBar;
    /**
     * True from the start of a download until its callback; it disables the button and keeps a
     * second download from starting.
     */
    private boolean downloading;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_file_download;
    }

    @Override
    protected int getTitleId() {
        return R.id.im_title_bar;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.im_file_download));
        tvName = findViewById(R.id.im_tv_file_name);
        tvStatus = findViewById(R.id.im_tv_file_status);
        tvAction = findViewById(R.id.im_tv_file_action);
        progressBar = findViewById(R.id.im_pb_file);
        tvAction.setOnClickListener(v -> onAction());
    }

    @Override
    protected void initData() {
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // Messages without a file attachment close the screen, so attachment is never null
        // afterwards.
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            finish();
            return;
        }
        attachment = (FileAttachment) message.getAttachment();
        tvName.setText(attachment.getDisplayName());
        // Registered only after attachment is set, the same condition onDestroy checks before
        // unregistering.
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, true);
        updateView();
    }

    /** The file on the phone: the sent file's path, or where a received one is saved. */
    private String localPath() {
        // A sender's own original path is preferred; it counts only if the file still exists
        // there.
        if (!TextUtils.isEmpty(attachment.getPath()) && new File(attachment.getPath()).exists()) {
            return attachment.getPath();
        }
        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {
            return attachment.getPathForSave();
        }
        return null;
    }

    /**
     * Three states in order: downloading, on the phone (open), or not yet downloaded (download).
     */
    private void updateView() {
        String size = FileUtil.formatFileSize(attachment.getSize());
        if (downloading) {
            tvStatus.setText(size + "  下载中");
            tvAction.setText("下载中...");
            tvAction.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else if (localPath() != null) {
            tvStatus.setText(size + "  " + getString(R.string.file_transfer_state_downloaded));
            tvAction.setText("用其他应用打开");
            tvAction.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        } else {
            tvStatus.setText(size + "  " + getString(R.string.file_transfer_state_undownload));
            tvAction.setText("下载");
            tvAction.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void onAction() {
        String path = localPath();
        // A file already on the phone is always opened, even if a download was started.
        if (path != null) {
            openFile(new File(path));
        } else if (!downloading) {
            download();
        }
    }

    private void download() {
        downloading = true;
        // Resets the bar so a retry does not start from the last run's value.
        progressBar.setProgress(0);
        updateView();
        // false asks for the file itself rather than a thumbnail.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                downloading = false;
                // The callback can arrive after the screen has begun closing; the views are then
                // left untouched.
                if (!isFinishing()) {
                    updateView();
                }
            }

            @Override
            public void onFailed(int code) {
                downloading = false;
                if (!isFinishing()) {
                    toast("下载失败");
                    updateView();
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is treated like a failure, with code -1.
                onFailed(-1);
            }
        });
    }

    private void openFile(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android 7+ refuses file:// in an intent to another app, so the file goes as content://
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.telvonor.c.fileprovider", file), type != null ? type : "*/*");
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The catch covers the case where no installed app accepts the intent, and shows a
            // toast instead of crashing.
            startActivity(intent);
        } catch (Exception e) {
            toast("没有可以打开此文件的应用");
        }
    }

    private final Observer<AttachmentProgress> progressObserver = progress -> {
        // The observer sees every attachment transfer, so it keeps only this message's uuid; total
        // > 0 avoids dividing by zero.
        if (message != null && TextUtils.equals(progress.getUuid(), message.getUuid()) && progress.getTotal() > 0) {
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
            // 2048 = 25.
            progressBar.setProgress((int) (progress.getTransferred() * 100 / progress.getTotal()));
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters only when initData got far enough to register.
        if (attachment != null) {
            NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progressObserver, false);
        }
        super.onDestroy();
    }
}
