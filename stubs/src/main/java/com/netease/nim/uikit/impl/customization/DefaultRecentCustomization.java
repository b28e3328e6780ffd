// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.impl.customization;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DefaultRecentCustomization extends RecentCustomization {
    @Override
    public String getDefaultDigest(RecentContact recent) {
        if (recent == null || recent.getMsgType() == null) {
            return "";
        }
        switch (recent.getMsgType()) {
            case text:
            case tip:
                return recent.getContent() == null ? "" : recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            case location:
                return "[位置]";
            case file:
                if (recent.getAttachment() instanceof FileAttachment) {
                    return "[文件] " + ((FileAttachment) recent.getAttachment()).getDisplayName();
                }
                return "[文件]";
            case notification:
                return "[通知提醒]";
            case avchat:
                return "[音视频通话]";
            case robot:
                return "[机器人消息]";
            default:
                return recent.getContent() != null && !recent.getContent().isEmpty() ? recent.getContent() : "[自定义消息]";
        }
    }
}
