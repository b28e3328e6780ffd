/*
 * Puts five custom and tip messages from account 2001 into the local NIM store, then opens that
 * chat and checks that each row shows its texts. The rows are drawn by the app's own view holders.
 * All messages are received before MainActivity starts, so the chat opens with the full history.
 * The test also checks that two card views span more than half the screen width. Last, it checks
 * that the system notice's button starts EmploymentActivity with intent type "1".
 */
package com.telvonor.c.chat;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.data.ImQqInfo;
import com.telvonor.c.MainActivity;
import com.telvonor.c.im.session.bean.ResumeInfo;
import com.telvonor.c.im.session.extension.HeadResumeAttachment;
import com.telvonor.c.im.session.extension.QQAttachment;
import com.telvonor.c.im.session.extension.ResumeStateAttachment;
import com.telvonor.c.im.session.extension.SystemAttachment;
import com.telvonor.c.ui.activity.my.order.EmploymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for every row
public class CustomMessagesTest {

    /**
     * Built with MessageBuilder and stored with receiveMessageLocally, so each message appears
     * received from 2001 without a server.
     */
    private static void receive(String content, MsgAttachment attachment) {
        NIMClient.getService(MsgService.class).receiveMessageLocally(
                MessageBuilder.createCustomMessage("2001", SessionTypeEnum.P2P, content, attachment));
    }

    /** Received custom messages are drawn by the app's view holders; the system notice's button routes. */
    @Test
    public void customMessagesShowInTheChat() throws Exception {
        Chat.signIn("13900017031");
        Gson gson = new Gson();
        // The QQ card must show both the number and the name passed here.
        receive("发来了新消息", new QQAttachment(gson.toJson(new ImQqInfo("80012345", "", "晨光装饰企点"))));
        // An empty ResumeInfo is enough, since only the card's fixed label is checked.
        receive("发来了一份简历", new HeadResumeAttachment(gson.toJson(new ResumeInfo())));
        receive("[简历已被查看]", new ResumeStateAttachment());
        // The notice carries its data as a JSON string; its title, subtitle and saveTitle must
        // each show on the card.
        receive("接单提醒", new SystemAttachment("接单提醒", "{\"title\":\"有新的订单\",\"subtitle\":\"请尽快处理\","
                + "\"saveTitle\":\"订单通知\",\"pushType\":\"1\",\"openType\":11}"));
        IMMessage tip = MessageBuilder.createTipMessage("2001", SessionTypeEnum.P2P);
        tip.setContent("对方已查看你的简历");
        NIMClient.getService(MsgService.class).receiveMessageLocally(tip);
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity chat = Chat.openChat(main, "2001");
        Chat.settle();
        for (String text : new String[]{"晨光装饰企点", "80012345", "收到简历,请查看", "简历已被查看",
                "订单通知", "有新的订单", "请尽快处理", "去接单", "对方已查看你的简历"}) {
            // Each text must be found shown, so a holder that fails to draw its row fails here,
            // named by the text.
            assertTrue(text, Chat.shows(chat, text));
        }
        // the cards take the row's width less the avatar, not their 48dp image's
        android.view.View screen = chat.getWindow().getDecorView();
        assertTrue(Chat.text(screen, "晨光装饰企点").getWidth() > screen.getWidth() / 2);
        assertTrue(Chat.text(screen, "请尽快处理").getWidth() > screen.getWidth() / 2);
        // The notice's action button; the started intent is only read, not launched.
        Chat.click(chat, "去接单");
        Intent next = Chat.nextIntent();
        assertEquals(EmploymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("intent_type"));
    }
}
