/*
 * Shows a fixed status tip in a middle row by reusing the common-language layout. Inflation writes
 * the tip text and hides the second text view, so every bound message looks the same whatever its
 * attachment holds. Read receipts are off and both bubble backgrounds are zero.
 */
package com.telvonor.c.im.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.im.session.extension.ResumeStateAttachment;

public class MsgStateViewHolder extends MsgViewHolderBase {

	ResumeStateAttachment attachment;

	public MsgStateViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void bindContentView() {
		attachment = (ResumeStateAttachment) message.getAttachment();
	}

	@Override
	protected boolean shouldDisplayReceipt() {
		return false;
	}

	@Override
	protected void inflateContentView() {
		TextView tvText = findViewById(R.id.tv_tip);
		tvText.setText("简历已被查看");
		findViewById(R.id.tv_text).setVisibility(View.GONE);
	}

	@Override
	protected void onItemClick() {
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.im_message_common_language;
	}

	@Override
	protected int leftBackground() {
		return 0;
	}
	@Override
	protected int rightBackground() {
		return 0;
	}
	/**
	 * Reports the long press as handled without doing anything.
	 */
	@Override
	protected boolean onItemLongClick() {
		return true;
	}

	protected boolean isMiddleItem() {
		return true;
	}
}
