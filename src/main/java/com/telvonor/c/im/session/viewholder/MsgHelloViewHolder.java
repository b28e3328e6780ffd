/*
 * Displays a centered greeting and common-phrases card. Tapping it opens LanguageListActivity with
 * the fixed value "MsgHelloViewHolder" in the intent_type extra. Binding only caches the message's
 * GreetingsAttachment in a field, and nothing in this holder reads it afterwards.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.im.session.commonlanguage.LanguageListActivity;
import com.telvonor.c.im.session.extension.GreetingsAttachment;

/**
 * 打招呼，常用语
 */
public class MsgHelloViewHolder extends MsgViewHolderBase {

    /**
     * Reassigned on every bind by casting the message attachment, so an attachment of any other
     * type throws ClassCastException at that cast.
     */
    GreetingsAttachment attachment;


    public MsgHelloViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_message_common_language;
    }

    @Override
    protected void inflateContentView() {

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
        Intent intent = new Intent();
        intent.putExtra("intent_type", "MsgHelloViewHolder");
        intent.setClass(context, LanguageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {
        attachment = (GreetingsAttachment) message.getAttachment();
    }

}
