// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a chat screen shows: background, the "more" panel's actions and the title bar buttons. */
public class SessionCustomization implements Serializable {
    /** Background colour of the message list (0: none). */
    public int backgroundColor;
    public boolean withSticker;
    /** Actions of the "more" panel, in order. */
    public ArrayList<BaseAction> actions;
    /** Buttons at the right of the title bar. */
    public List<OptionsButton> buttons;

    /** Called with every result the chat screen gets, before it goes to an action. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** False stops a message from being sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
