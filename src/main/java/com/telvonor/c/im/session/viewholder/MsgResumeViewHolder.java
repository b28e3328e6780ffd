/*
 * Renders a message row whose content comes entirely from the im_message_resume layout: binding
 * and inflating add nothing per message, read receipts are off, and a tap opens
 * LanguageListActivity.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.im.session.commonlanguage.LanguageListActivity;

public class MsgResumeViewHolder extends MsgViewHolderBase {
	public MsgResumeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void bindContentView() {

	}

	@Override
	protected boolean shouldDisplayReceipt() {
		return false;
	}

	@Override
	protected void inflateContentView() {
	}

	@Override
	protected void onItemClick() {
		Intent intent = new Intent();
		// The extra carries a fixed marker string under intent_type, the same key the other
		// holders here use for their navigation payload.
		intent.putExtra("intent_type","MsgHelloViewHolder");
		intent.setClass(context, LanguageListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.im_message_resume;
	}

	@Override
	protected boolean isMiddleItem() {
		return true;
	}
}
