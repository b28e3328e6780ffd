/*
 * On click, sends a tip message with fixed text into the current session, using getSessionType()
 * for its type.
 */
package com.telvonor.c.im.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;

public class TipAction  extends BaseAction {

    public TipAction() {
        super(R.drawable.icon_message_send_recruitment, R.string.tip);
    }

    @Override
    public void onClick() {
        IMMessage customMessage = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        customMessage.setContent("一条Tip测试消息");
        CustomMessageConfig config = new CustomMessageConfig();
        // The config is attached with push turned off, so the tip is sent without a push
        // notification.
        config.enablePush = false;
        customMessage.setConfig(config);
        sendMessage(customMessage);

    }


}
