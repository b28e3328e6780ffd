/*
 * On click, requests a PostResumeInfo for the stored user id through ApiUtil.postResume. Inside
 * onSuccessful it sends a custom P2P message whose PostResumeAttachment carries the result as Gson
 * JSON. It shares its icon and label resources with SendRecruitmentAction, so only the endpoint
 * and payload types tell the two apart.
 */
package com.telvonor.c.im.session.action;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.bean.PostResumeInfo;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.utils.InfoSaveUtil;

/**发送简历*/

public class SendResumeAction extends BaseAction {

    public SendResumeAction() {
        super(R.drawable.icon_message_send_recruitment, R.string.send_resume);
    }


    @Override
    public void onClick() {
        String userId = "" + InfoSaveUtil.getUserId(getActivity());

        ApiUtil.postResume(userId).enqueue(new BSaveCallBack<BaseBean<PostResumeInfo>>() {
            @Override
            public void onSuccessful(BaseBean<PostResumeInfo> bean) {
                // Default Gson leaves out null fields, so unset properties such as birthday or age
                // are absent from the JSON rather than written as null.
                PostResumeAttachment postResumeAttachment = new PostResumeAttachment(new Gson().toJson(bean.getresult()));
                IMMessage customMessage = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, "发来了一份简历", postResumeAttachment);
                sendMessage(customMessage);

            }

            @Override
            public void onComplete() {
            }
        });

    }
}
