/*
 * Shows a centered line in a chat saying whether a resume was sent or received. The choice is made
 * by comparing the message sender with the stored current user id; tapping does nothing and no
 * read receipt is shown.
 */
package com.telvonor.c.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.utils.InfoSaveUtil;

public class MsgHeadResumeViewHolder extends MsgViewHolderBase {


    public MsgHeadResumeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_send_resume_message;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

        String str = "";

        // The user id is turned into text by prefixing an empty string, so an id of 42 is compared
        // as "42" against the sender account. A null message takes the received branch.
        if (message != null && message.getFromAccount().equals("" + InfoSaveUtil.getUserId(context))) {
            str = "你的简历已发送给对方";
        } else {
            str = "收到简历,请查看";
        }
        TextView  message = findViewById(R.id.message);
        message.setText(str);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

}
