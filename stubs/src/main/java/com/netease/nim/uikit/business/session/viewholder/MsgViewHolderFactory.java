// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/** Which view holder shows a message: by attachment class, as registered through NimUIKit. */
public final class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    private MsgViewHolderFactory() {
    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        }
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return tipMsgViewHolder != null ? tipMsgViewHolder : MsgViewHolderTipText.class;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> h = viewHolders.get(c);
                if (h != null) {
                    return h;
                }
                for (Class<?> i : c.getInterfaces()) {
                    h = viewHolders.get(i);
                    if (h != null) {
                        return h;
                    }
                }
            }
        }
        return MsgViewHolderUnknown.class;
    }
}
