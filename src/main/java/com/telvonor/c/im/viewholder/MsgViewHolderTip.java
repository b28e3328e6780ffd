/*
 * Displays tip messages as a centred line of text with no avatar or bubble. bindContentView picks
 * the text. The overrides below tell the base holder to centre the row, hide the head image, use
 * no background and show no receipt.
 */
package com.telvonor.c.im.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;

import java.util.Map;

/**
 * Tip messages: a grey centred line with the tip text (the content, or "content" of the remote
 * extension when the content is empty), without avatar or bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_message_item_tip;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = findViewById(R.id.im_tv_tip_text);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        // Empty content falls back to the remote extension. Any object under that key is shown
        // through its toString.
        if (TextUtils.isEmpty(text)) {
            Map<String, Object> ext = message.getRemoteExtension();
            Object content = ext != null ? ext.get("content") : null;
            // No extension or no entry gives an empty line rather than null.
            text = content != null ? content.toString() : "";
        }
        notificationTextView.setText(text);
    }

    @Override
    protected boolean isMiddleItem() {
        // Lays the row out in the middle instead of on the sender's side.
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        // Zero, here and in rightBackground, is passed as the background resource, so the tip has
        // no bubble on either side.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
