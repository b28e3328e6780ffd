/*
 * On click, fetches a ResumeInfo for the stored user id through ApiUtil.sendImResume. Once
 * onSuccessful runs, it sends a custom P2P message whose HeadResumeAttachment holds the result
 * serialized to JSON by Gson. Nothing is sent unless onSuccessful is reached, and onComplete does
 * nothing.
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
import com.telvonor.c.im.session.bean.ResumeInfo;
import com.telvonor.c.im.session.extension.HeadResumeAttachment;
import com.telvonor.c.utils.InfoSaveUtil;

/**发送招聘
 */

public class SendRecruitmentAction extends BaseAction {

    public SendRecruitmentAction() {
        super(R.drawable.icon_message_send_recruitment, R.string.send_resume);
    }

    @Override
    public void onClick() {
        // Concatenating with "" turns the id into the String that the request takes.
        String userId = "" + InfoSaveUtil.getUserId(getActivity());

        ApiUtil.sendImResume(userId).enqueue(new BSaveCallBack<BaseBean<ResumeInfo>>() {
            @Override
            public void onSuccessful(BaseBean<ResumeInfo> bean) {
                // Gson names the JSON keys after ResumeInfo's fields, so renaming a field changes
                // the attachment's payload.
                HeadResumeAttachment headResumeAttachment = new HeadResumeAttachment(new Gson().toJson(bean.getresult()));
                IMMessage customMessage = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, "发来了一份简历", headResumeAttachment);
                sendMessage(customMessage);


            }

            @Override
            public void onComplete() {
            }
        });

    }


}
