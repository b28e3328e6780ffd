// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/** A message with no registered view holder: its text, or a placeholder. */
public class MsgViewHolderUnknown extends MsgViewHolderText {
    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return TextUtils.isEmpty(message.getContent()) ? "[暂不支持的消息]" : message.getContent();
    }
}
