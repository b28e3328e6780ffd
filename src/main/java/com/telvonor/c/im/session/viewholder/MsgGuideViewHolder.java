/*
 * Renders a centered guide card in a chat session from JSON prompt data carried by the message's
 * GuideAttachment, and opens a web page when it is tapped. bindContentView parses the prompt and
 * falls back to a built-in prompt when parsing yields null. It then sets the two titles and stores
 * the prompt's page address in url. onItemClick later reads that field, so a tap does nothing
 * until a bind has stored a non-empty address.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.base.data.PromptInfo;
import com.telvonor.c.R;
import com.telvonor.c.im.session.extension.GuideAttachment;
import com.telvonor.c.ui.activity.web.WebActivity;

public class MsgGuideViewHolder extends MsgViewHolderText {

    TextView tvTitle1, tvTitle2;
    /**
     * Starts empty so a tap before any bind is ignored, and is overwritten on every bind with the
     * prompt's web address.
     */
    private String url = "";
    private GuideAttachment attachment;


    public MsgGuideViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_message_guide;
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
    protected String getDisplayText() {
        // Fixed text that does not depend on the attachment's content.
        return "新消息来了";
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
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
    protected void onItemClick() {
        // A launch happens only when a url was bound; the address travels to WebActivity under the
        // "intent_type" extra key.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.putExtra("intent_type", url);
            intent.setClass(context, WebActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void bindContentView() {
        tvTitle1 = findViewById(R.id.tv_guide_t1);
        tvTitle2 = findViewById(R.id.tv_guide_t2);
        attachment = (GuideAttachment) message.getAttachment();
        PromptInfo infoBean = new Gson().fromJson(attachment.getPromptInfo(), PromptInfo.class);
        // Gson returns null for null or empty JSON input, so a message without prompt data still
        // shows the default titles and link.
        if (infoBean == null) {
            infoBean = new PromptInfo(context.getResources().getString(R.string.string_fpzh), "防骗指南", "https://app.example/static/webApp/handbook_b.html");
        }
        // The guide icon appears only when the second title exactly equals the fallback's second
        // title. Any other title explicitly clears the left drawable, so a recycled view does not
        // keep the icon from a previous message.
        if ("防骗指南".equals(infoBean.getTitle2())) {
            tvTitle2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_im_guide, 0, 0, 0);
        } else {
            tvTitle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvTitle1.setText(infoBean.getTitle1());
        tvTitle2.setText(infoBean.getTitle2());
        // If the JSON omits the address this is null, and TextUtils.isEmpty treats null as empty,
        // so the tap is ignored.
        url = infoBean.getWebUrl();
    }
}
