/*
 * Shows a call record in the chat as one line of text built from the call attachment. describe
 * turns the call type, end state and message direction into that text, and bindContentView puts it
 * in the label. Tapping the record starts a new call of the same type to the session's peer.
 * Messages whose attachment is not a call attachment get an empty label and ignore taps.
 */
package com.telvonor.c.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.telvonor.c.R;
import com.telvonor.c.im.session.action.AVChatAction;

/**
 * A call record in the chat: call type and how it ended (duration, missed, rejected, cancelled).
 * Tapping it calls the other side again with the same type.
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        statusLabel = findViewById(R.id.im_tv_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // Guards against a message bound here without a call attachment, which would otherwise
        // fail the cast.
        if (!(message.getAttachment() instanceof AVChatAttachment)) {
            statusLabel.setText("");
            return;
        }
        // The direction decides which side the missed, rejected or cancelled text names.
        statusLabel.setText(describe((AVChatAttachment) message.getAttachment(), message.getDirect() == MsgDirectionEnum.In));
    }

    /**
     * Any type other than VIDEO is labelled as a voice call.
     */
    static String describe(AVChatAttachment attachment, boolean incoming) {
        String kind = attachment.getType() == AVChatType.VIDEO ? "视频通话" : "语音通话";
        AVChatRecordState state = attachment.getState();
        // A record without a state shows only the call kind.
        if (state == null) {
            return kind;
        }
        switch (state) {
            case Success:
                // Only completed calls show a duration, formatted from seconds by TimeUtil.
                return kind + " 通话时长 " + TimeUtil.secToTime(attachment.getDuration());
            case Missed:
                return incoming ? kind + " 未接听" : kind + " 对方未接听";
            case Rejected:
                return incoming ? kind + " 已拒绝" : kind + " 对方已拒绝";
            // Canceled and any state not listed above share the cancelled wording.
            case Canceled:
            default:
                return incoming ? kind + " 对方已取消" : kind + " 已取消";
        }
    }

    @Override
    protected void onItemClick() {
        if (message.getAttachment() instanceof AVChatAttachment) {
            AVChatType type = ((AVChatAttachment) message.getAttachment()).getType();
            // Redials using the original call type, so a video record starts a video call.
            AVChatAction.call(context, message.getSessionId(), type);
        }
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Read receipts are not shown under call records.
        return false;
    }
}
