/*
 * Sends the user's getFirmQq value as a custom P2P message. On click it reads MyInfo from
 * InfoSaveUtil and, when that value is empty, only shows a toast. Otherwise it packs the value,
 * avatar and real name into an ImQqInfo and serializes it with Gson into a QQAttachment before
 * sending.
 */
package com.telvonor.c.im.session.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.data.ImQqInfo;
import com.telvonor.c.R;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.im.session.extension.QQAttachment;
import com.telvonor.c.utils.InfoSaveUtil;

public class SendQQAction extends BaseAction {

    public SendQQAction() {
        super(R.drawable.icon_message_send_qq, R.string.send_qq_code);
    }


    @Override
    public void onClick() {
        MyInfo myInfo = InfoSaveUtil.getMyInfo(getActivity());
        // TextUtils.isEmpty treats null and "" alike, so either one blocks sending.
        if (TextUtils.isEmpty(myInfo.getFirmQq())) {
            ToastUtils.show("缴纳保证金后才有企点号");
        } else {
            ImQqInfo imQqInfo = new ImQqInfo(myInfo.getFirmQq() ,myInfo.getAvatar(),myInfo.getRealname());
            QQAttachment qqAttachment = new QQAttachment(new Gson().toJson(imQqInfo));
            IMMessage customMessage = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, "发来了新消息", qqAttachment);
            sendMessage(customMessage);
        }

    }
}
