/*
 * Exercises the chat's action panel in a session with account 2001. Each test signs in its own
 * phone number and has 2001 send a text locally so the session exists. It then starts the main
 * screen and opens the chat through the app's session helper. The tests trigger the resume, QQ,
 * voice-call, common-phrase and file actions and check the resulting messages, toasts and started
 * intents. The last test follows a received file through its download screen to the outgoing view
 * intent. Results are read from the NIM message store, oldest first, through last().
 */
package com.telvonor.c.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.MainActivity;
import com.telvonor.c.im.activity.FileDownloadActivity;
import com.telvonor.c.im.file.browser.FileBrowserActivity;
import com.telvonor.c.im.session.commonlanguage.LanguageListActivity;
import com.telvonor.c.im.session.extension.PostResumeAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {

    /**
     * Chat.signIn first closes activities left open by an earlier test, so each test starts from a
     * fresh user and no open screens.
     */
    private static Activity chatWith2001(String phone) throws Exception {
        Chat.signIn(phone);
        // The chat therefore opens with one stored message, which later counts build on.
        Chat.receive("2001", "请发一份简历");
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return Chat.openChat(main, "2001");
    }

    /**
     * Returns the newest stored message; messages() lists oldest first and at most 100, and an
     * empty session would make the index -1 here.
     */
    private static IMMessage last() {
        List<IMMessage> all = Chat.messages("2001");
        return all.get(all.size() - 1);
    }

    /** Resume card, QQ card without a 企点号, and the voice call, which isn't available here. */
    @Test
    public void resumeQqAndVoiceCallActions() throws Exception {
        Activity chat = chatWith2001("13900017021");
        Chat.action(chat, "发送简历");
        // Sending the resume is asynchronous, so the newest message is polled until it carries the
        // resume attachment.
        Chat.waitFor(() -> last().getAttachment() instanceof PostResumeAttachment);
        assertEquals("发来了一份简历", last().getContent());
        assertTrue(Chat.shows(chat, "简历已发送"));

        Chat.action(chat, "发送QQ");
        // This user has no deposit, so the QQ action only toasts and sends nothing.
        assertEquals("缴纳保证金后才有企点号", Chat.toast());

        // Granted up front so the call action is not held at a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Chat.action(chat, "语音通话");
        assertEquals(AVChatKit.UNAVAILABLE, Chat.toast());
        // Only the received text and the resume are stored; the QQ and call actions add no
        // message, so the count is 2.
        assertEquals(2, Chat.messages("2001").size());
    }

    /** A common phrase from the phrase list, its editor, and a file picked in the file browser. */
    @Test
    public void phraseAndFileActions() throws Exception {
        Activity chat = chatWith2001("13900017022");
        Chat.action(chat, "常用语");
        // The phrase list opens in a dialog, so the test waits until the latest dialog is showing
        // before clicking in it.
        Chat.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Chat.click(dialog.getWindow().getDecorView(), "请问这个岗位现在还招人吗？");
        // Tapping a phrase sends it at once as the newest text message.
        assertEquals("请问这个岗位现在还招人吗？", last().getContent());

        Chat.action(chat, "常用语");
        // Opening the phrases again shows a new dialog, so getLatestDialog is read afresh; its
        // manage entry starts the phrase editor.
        Chat.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理");
        Intent editor = Chat.nextIntent();
        assertEquals(LanguageListActivity.class.getName(), editor.getComponent().getClassName());

        File doc = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "简历.pdf");
        // A 2048-byte file in the external files dir gives the browser an entry to list; storage
        // permissions follow so the file action opens the browser.
        Files.write(doc.toPath(), new byte[2048]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Chat.action(chat, "文件");
        Intent pick = Chat.nextIntent();
        assertEquals(FileBrowserActivity.class.getName(), pick.getComponent().getClassName());
        // Started from the captured intent so its result can be handed back to the chat by hand.
        Activity browser = Chat.start(FileBrowserActivity.class, pick);
        Chat.click(browser, "简历.pdf");
        // Choosing a file finishes the browser with a result, which receiveResult delivers to the
        // chat against the original request.
        assertTrue(browser.isFinishing());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // Lets the file message be built and stored before it is read back.
        Chat.settle();
        assertTrue(last().getAttachment() instanceof FileAttachment);
        assertEquals("简历.pdf", ((FileAttachment) last().getAttachment()).getDisplayName());
        // the file row opens the download screen
        Chat.click(chat, "简历.pdf");
        Activity download = Chat.next();
        assertTrue(download instanceof FileDownloadActivity);
        assertTrue(Chat.shows(download, "简历.pdf"));
    }

    /** A received file is downloaded on its screen and then handed to another app as content://. */
    @Test
    public void receivedFileOpensWithAnotherApp() throws Exception {
        Activity chat = chatWith2001("13900017023");
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "合同.pdf");
        Files.write(src.toPath(), new byte[4096]);
        IMMessage file = MessageBuilder.createFileMessage("2001", SessionTypeEnum.P2P, src, "合同.pdf");
        ((FileAttachment) file.getAttachment()).setUrl(src.toURI().toString());
        NIMClient.getService(MsgService.class).receiveMessageLocally(file);
        Chat.waitFor(() -> Chat.shows(chat, "合同.pdf"));
        Chat.click(chat, "合同.pdf");
        Activity download = Chat.next();
        Chat.click(download, "下载");
        // The open-with button is only looked for after the download, so it is polled for.
        Chat.waitFor(() -> Chat.shows(download, "用其他应用打开"));
        Chat.click(download, "用其他应用打开");
        Intent view = Chat.nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared as a content URI from the app's file provider with read permission
        // granted, not as a raw path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.telvonor.c.fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
