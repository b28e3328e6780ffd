/*
 * Displays a file message with an icon, a name and a status line. The status line is either the
 * size, a download progress bar, or the size plus a downloaded or not-downloaded note.
 * bindContentView caches the FileAttachment, then initDisplay and one status helper fill the views
 * found in inflateContentView, so inflation must come first. The choice depends first on whether
 * the attachment already has a path, and only otherwise on the message's attachment status;
 * tapping hands the message to FileDownloadActivity.
 */
package com.telvonor.c.im.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.telvonor.c.R;
import com.telvonor.c.im.activity.FileDownloadActivity;

public class MsgViewHolderFile extends MsgViewHolderBase {

	private ImageView fileIcon;

	private TextView fileNameLabel;

	private TextView fileStatusLabel;

	private ProgressBar progressBar;

	private FileAttachment msgAttachment;

	public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void inflateContentView() {
		fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
		fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
		fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
		progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
	}


	@Override
	protected void bindContentView() {
		msgAttachment = (FileAttachment) message.getAttachment();
		String path = msgAttachment.getPath();

		initDisplay();

		// A non-empty path means the file is already available, so only the size is shown and the
		// attach status is not consulted.
		if (!TextUtils.isEmpty(path)) {
			// already download(remote data source)
			loadImageView();
		} else {
			AttachStatusEnum status = message.getAttachStatus();

			// transferred falls through to fail; both, like def, rebuild the label from whether
			// the file exists at its save path.
			switch (status) {
				case def:
					// not start download or download failed
					updateFileStatusLabel();
					break;
				case transferring:
					fileStatusLabel.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					// download from server ...
					int progress = (int) (getMsgAdapter().getProgress(message) * 100);
					progressBar.setProgress(progress);
					break;
				case transferred:
					// already download(local data source)
				case fail:
					// download failed, see updateFileStatusLabel()
					updateFileStatusLabel();
					break;
			}
		}
	}

	/**
	 * Shows the formatted size alone and hides the progress bar, which the transferring case may
	 * have left visible on a recycled row.
	 */
	private void loadImageView() {
		// status
        fileStatusLabel.setVisibility(View.VISIBLE);
        String s = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText(s+"");
        progressBar.setVisibility(View.GONE);
	}

	/**
	 * initialize file name and file icon
	 */
	private void initDisplay() {
		// icon
		fileIcon.setImageResource(R.drawable.file_ic_session_unknow);
		// display name
		fileNameLabel.setText(msgAttachment.getDisplayName());
	}

	/**
	 *  update file status label
	 */
	private void updateFileStatusLabel() {
		fileStatusLabel.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);

		StringBuilder sb = new StringBuilder();

		sb.append(FileUtil.formatFileSize(msgAttachment.getSize()));
		sb.append("  ");
		// The note reflects the file on disk at getPathForSave, not the attach status, so a
		// download removed from disk shows as not downloaded.
		if (AttachmentStore.isFileExist(msgAttachment.getPathForSave())) {
			sb.append(context.getString(R.string.file_transfer_state_downloaded));
		} else {
			sb.append(context.getString(R.string.file_transfer_state_undownload));
		}

		fileStatusLabel.setText(sb.toString());
	}

	@Override
	protected void onItemClick() {
		FileDownloadActivity.start(context, message);
	}

	@Override
	protected int getContentResId() {
		return R.layout.nim_message_item_file;
	}

	@Override
	protected int leftBackground() {
		return R.drawable.bg_stroke_d8_1;
	}

	@Override
	protected int rightBackground() {
		return R.drawable.bg_stroke_d8_1;
	}

}
