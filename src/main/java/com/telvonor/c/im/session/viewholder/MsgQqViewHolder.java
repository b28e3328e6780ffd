/*
 * Renders a contact card (avatar, name and code) from JSON in a QQAttachment. When tapped, it
 * opens an external chat through a custom URI built from the displayed code. The click reads the
 * code back from tvCode, so it depends on bindContentView having run first. Unlike the other
 * holders in this package, it reports itself as not a middle item.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.base.data.ImQqInfo;
import com.telvonor.c.R;
import com.telvonor.c.im.session.extension.QQAttachment;
import com.telvonor.c.utils.ImageUtils;

/**
 * QQ名片
 */
public class MsgQqViewHolder extends MsgViewHolderBase {

    ImageView ivImage;
    TextView  tvName;
    TextView  tvCode;

    public MsgQqViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_send_qq;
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
    protected boolean shouldDisplayReceipt() {
        return false;
    }


    /**
     * 点击
     */
    @Override
    protected void onItemClick() {



        try {
            // The code comes from the bound text view and is appended as the uin query parameter,
            // so whatever text the view shows ends up in the URI.
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+tvCode.getText().toString();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.query_install_qq);
        }
    }

    @Override
    protected void bindContentView() {
        ivImage = findViewById(R.id.iv_qq_head);
        tvName = findViewById(R.id.tv_qq_name);
        tvCode = findViewById(R.id.tv_qq_code);

        // Any other attachment type leaves the three views holding whatever a previous bind put
        // there, and a tap then uses that older code.
        if (message.getAttachment() instanceof QQAttachment) {
            QQAttachment qqAttachment = (QQAttachment) message.getAttachment();
            String info = qqAttachment.getInfo();
            // Gson returns null for null or empty input, and the following calls dereference the
            // result directly, so a non-empty info string is required here.
            ImQqInfo imQqInfo = new Gson().fromJson(info, ImQqInfo.class);
            ImageUtils.loadCircleImage(context,ivImage,imQqInfo.getQqImage());
            tvName.setText(imQqInfo.getQqName());
            tvCode.setText(imQqInfo.getQqCode());
        }

    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }
}
