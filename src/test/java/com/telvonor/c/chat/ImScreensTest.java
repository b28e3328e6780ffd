/*
 * Robolectric tests of three chat side screens: the phrase manager with its auto greeting, the
 * chat settings' history, search and black list, and the read state of a sent message. Each test
 * signs in its own phone number and seeds incoming messages from account 2001 before it drives any
 * screen. Screens come either from the intent the app just fired or from an intent built here with
 * the peer's account. Backend results are read through ImEndpoints.box on the test backend's
 * state, and asynchronous answers are awaited with Chat.waitFor rather than fixed sleeps.
 */
package com.telvonor.c.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.im.activity.AckMsgInfoActivity;
import com.telvonor.c.im.activity.BlackListActivity;
import com.telvonor.c.im.activity.MessageHistoryActivity;
import com.telvonor.c.im.activity.MoreSettingActivity;
import com.telvonor.c.im.session.commonlanguage.LanguageListActivity;
import com.telvonor.c.im.session.search.SearchMessageActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;
import com.telvonor.server.ImEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {

    /**
     * Clicks the named button in the dialog shown most recently. Call it only right after the
     * action that opens that dialog, or the click lands in an older one.
     */
    private static void confirm(String button) {
        Chat.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** The phrase manager (from the chat's phrase list) turns the auto greeting on, adds a phrase and makes it the default. */
    @Test
    public void autoGreetingAndPhrases() throws Exception {
        BackendState.User user = Chat.signIn("13900017061");
        Chat.receive("2001", "你好");
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity chat = Chat.openChat(main, "2001");
        Chat.action(chat, "常用语");
        // The phrase list opens as a dialog, so confirm must wait until that dialog is actually
        // up.
        Chat.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm("管理");
        // The manage button only records its start request, so the phrase manager is built here
        // from that recorded intent.
        Activity phrases = Chat.start(LanguageListActivity.class, Chat.nextIntent());
        Chat.waitFor(() -> Chat.shows(phrases, "默认招呼语"));
        // The user's mailbox on the backend; the waits below poll its fields, which change as the
        // app's requests arrive.
        ImEndpoints.Box box = ImEndpoints.box(AppTestSupport.backend().state, user);

        phrases.findViewById(R.id.im_sw_auto_greet).performClick();
        Chat.waitFor(() -> box.autoGreet == 1);

        phrases.findViewById(R.id.im_tv_add_language).performClick();
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Chat.find(edit.getWindow().getDecorView(), EditText.class).setText("您好，我下周一可以到岗");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Chat.waitFor(() -> Chat.shows(phrases, "您好，我下周一可以到岗"));
        // Three greetings after one add means two existed already, so the new phrase sits at index
        // 2, which the default check below relies on.
        assertEquals(3, box.greetings.size());

        // the new phrase is the last row: its "设为默认"
        List<TextView> setDefault = new ArrayList<>();
        // Rows are collected in layout order, so the last "设为默认" belongs to the newest phrase.
        collect(phrases.getWindow().getDecorView(), "设为默认", setDefault);
        setDefault.get(setDefault.size() - 1).performClick();
        Chat.waitFor(() -> box.greetings.get(2).get("isDefault").getAsInt() == 1);
        // Lets the remaining answers land before the locally saved phrase list is read.
        Chat.settle();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(InfoSaveUtil.getStr(app, InfoSaveUtil.LANGUAGE_LIST).contains("您好，我下周一可以到岗"));
        // Asks the backend directly, so the default greeting is confirmed on the server and not
        // only on screen.
        assertEquals("您好，我下周一可以到岗", ApiUtil.getAutoGreet().execute().body().getresult().getGreeting());
    }

    /**
     * Depth-first, parent before children, so matches come out in layout order. contentEquals
     * compares the characters of any CharSequence, styled text included. With no match, out is
     * left as it was.
     */
    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The chat settings' history and search, then the black list (join, see in the settings' list, remove). */
    @Test
    public void historySearchAndBlackList() throws Exception {
        BackendState.User user = Chat.signIn("13900017062");
        Chat.receive("2001", "明天八点到岗");
        Chat.receive("2001", "带上身份证");
        Context app = RuntimeEnvironment.getApplication();
        // Settings open directly for peer 2001. That screen stays alive, and each later entry is
        // clicked on it again.
        Activity settings = Chat.start(MoreSettingActivity.class,
                new Intent(app, MoreSettingActivity.class).putExtra("account", "2001"));
        Chat.click(settings, "聊天记录");
        Activity history = Chat.next();
        assertTrue(history instanceof MessageHistoryActivity);
        assertTrue(Chat.shows(history, "明天八点到岗"));
        assertTrue(Chat.shows(history, "带上身份证"));

        Chat.click(settings, "查找聊天记录");
        Activity search = Chat.next();
        assertTrue(search instanceof SearchMessageActivity);
        ((EditText) search.findViewById(R.id.im_et_search)).setText("身份证");
        Chat.settle();
        assertTrue(Chat.shows(search, "带上身份证"));
        assertFalse(Chat.shows(search, "明天八点到岗"));

        // Joining the black list asks for confirmation first. The settings label changes only
        // after the backend answers.
        Chat.click(settings, "加入黑名单");
        confirm("确定");
        ImEndpoints.Box box = ImEndpoints.box(AppTestSupport.backend().state, user);
        Chat.waitFor(() -> Chat.shows(settings, "已在黑名单中"));
        assertTrue(box.black.contains("2001"));

        // The intent_type extra makes the list open as it does from the settings screen.
        Activity black = Chat.start(BlackListActivity.class,
                new Intent(app, BlackListActivity.class).putExtra("intent_type", "SettingActivity"));
        assertTrue(Chat.shows(black, "王经理"));
        Chat.click(black, "移除");
        confirm("确定");
        // Removal is confirmed in a dialog and the row leaves only after the backend answers. The
        // backend list must then be empty, because 2001 was its only entry.
        Chat.waitFor(() -> !Chat.shows(black, "王经理"));
        assertTrue(box.black.isEmpty());
    }

    /** A sent message's read mark opens its read state. */
    @Test
    public void readReceiptOpensReadState() throws Exception {
        Chat.signIn("13900017063");
        Chat.receive("2001", "在吗");
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity chat = Chat.openChat(main, "2001");
        Chat.send(chat, "我在，请讲");
        // The unread mark appears only once the sent message is shown with its read state.
        Chat.waitFor(() -> Chat.shows(chat, "未读"));
        Chat.click(chat, "未读");
        Activity ack = Chat.next();
        assertTrue(ack instanceof AckMsgInfoActivity);
        assertTrue(Chat.shows(ack, "我在，请讲"));
        // The read-state screen repeats the message and shows that the peer has not read it.
        assertTrue(Chat.shows(ack, "对方未读"));
    }
}
