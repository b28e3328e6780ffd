/*
 * Checks what opening a one-to-one session does in four states. The states are a first chat with
 * auto greeting on, a type-1 replace word typed in another case, a session that already has
 * messages, and a user whose daily free chats are used up. Each test signs in its own phone
 * number, starts MainActivity through Chat.start and opens the session with the app's session
 * helper. Messages are read back from the NIM store. The filter records the app reports are read
 * from the fake backend's per-user box. One test adds a word to the backend's shared filter data
 * and removes it again in finally.
 */
package com.telvonor.c.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.im.session.extension.GreetingsAttachment;
import com.telvonor.c.im.session.extension.GuideAttachment;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;
import com.telvonor.server.ImEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {

    /**
     * Goes through Chat.start so the next sign-in closes this activity.
     */
    private static MainActivity main() {
        return Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * A first chat gets the anti-fraud guide and the auto greeting; a text with a type-3
     * word goes out masked and is recorded once, one with a type-4 word is held back; both leave
     * the local "聊天沟通准则" notice.
     */
    @Test
    public void firstChatGreetsAndFilterMasksOrBlocks() throws Exception {
        BackendState.User user = Chat.signIn("13900017011");
        HashMap<String, Object> on = new HashMap<>();
        on.put("autoGreet", 1);
        // Turns auto greeting on for this user through the API before the chat opens.
        ApiUtil.setAutoGreet(on).execute();
        Activity chat = Chat.openChat(main(), "2003");
        // A first chat stores three messages: the guide card, the greeting text and the greetings
        // card, in that order.
        Chat.waitFor(() -> Chat.messages("2003").size() == 3);
        List<IMMessage> first = Chat.messages("2003");
        assertTrue(first.get(0).getAttachment() instanceof GuideAttachment);
        assertEquals("您好，我对这个岗位很感兴趣，方便聊聊吗？", first.get(1).getContent());
        assertTrue(first.get(2).getAttachment() instanceof GreetingsAttachment);
        assertTrue(Chat.shows(chat, "防骗指南"));
        Context app = RuntimeEnvironment.getApplication();
        // Sends wait until the type-4 word list is saved under filter_words_4, the sign used here
        // that the filter words have arrived.
        Chat.waitFor(() -> !android.text.TextUtils.isEmpty(InfoSaveUtil.getStr(app, "filter_words_4")));

        Chat.send(chat, "加我微信聊");
        Chat.send(chat, "刷单日结");
        // Both texts are reported to the backend, so two filter records mark that both sends were
        // handled.
        Chat.waitFor(() -> ImEndpoints.box(AppTestSupport.backend().state, user).filterRecords.size() == 2);
        List<IMMessage> all = Chat.messages("2003");
        // Three first-chat messages plus three from the sends: two notices and one masked text,
        // with the held-back text not stored.
        assertEquals(3 + 3, all.size());
        // the notice is saved before the message it is about goes out
        assertEquals("[聊天沟通准则]", all.get(3).getContent());
        // The matched word becomes six asterisks with a space on each side: "加我微信聊" is stored as
        // "加我 ****** 聊".
        assertEquals("加我 ****** 聊", all.get(4).getContent());
        assertEquals("[聊天沟通准则]", all.get(5).getContent());
        // Records keep send order, so the masked word's id 31 comes before the held-back word's id
        // 41.
        assertEquals("31", ImEndpoints.box(AppTestSupport.backend().state, user).filterRecords.get(0).get("filterId"));
        assertEquals("41", ImEndpoints.box(AppTestSupport.backend().state, user).filterRecords.get(1).get("filterId"));
        assertTrue(Chat.shows(chat, "加我 ****** 聊"));
    }

    /** A type-1 replace word kept in lower case ("vx") and typed in upper case goes out masked and is recorded. */
    @Test
    public void replaceWordInAnotherCaseIsMasked() throws Exception {
        // Appends a type-1 word "vx" with val 33 to the first filter group of the shared fake
        // backend data; finally removes it so later tests see the original list.
        com.google.gson.JsonArray words = AppTestSupport.backend().state.data.getAsJsonArray("imFilters")
                .get(0).getAsJsonObject().getAsJsonArray("map");
        com.google.gson.JsonObject vx = new com.google.gson.JsonObject();
        vx.addProperty("type", "1");
        vx.addProperty("key", "vx");
        vx.addProperty("val", "33");
        words.add(vx);
        try {
            BackendState.User user = Chat.signIn("13900017014");
            Chat.receive("2001", "在吗");
            Activity chat = Chat.openChat(main(), "2001");
            Context app = RuntimeEnvironment.getApplication();
            // The type-1 word shows up in the locally saved filter_words_3 list, so the wait ends
            // once "vx" is there.
            Chat.waitFor(() -> String.valueOf(InfoSaveUtil.getStr(app, "filter_words_3")).contains("vx"));
            // Typed as "VX", so the match must ignore case; the record's filterId is the val 33
            // set above.
            Chat.send(chat, "加我VX聊");
            Chat.waitFor(() -> ImEndpoints.box(AppTestSupport.backend().state, user).filterRecords.size() == 1);
            assertEquals("33", ImEndpoints.box(AppTestSupport.backend().state, user).filterRecords.get(0).get("filterId"));
            List<IMMessage> all = Chat.messages("2001");
            assertEquals("加我 ****** 聊", all.get(all.size() - 1).getContent());
        } finally {
            words.remove(vx);
        }
    }

    /** A chat that already has messages gets no guide or greeting again. */
    @Test
    public void knownChatIsOpenedAsIs() throws Exception {
        Chat.signIn("13900017012");
        // A received message makes the session already known, so opening it adds nothing and the
        // count stays at 1.
        Chat.receive("2001", "在吗");
        Activity chat = Chat.openChat(main(), "2001");
        Chat.settle();
        assertEquals(1, Chat.messages("2001").size());
        assertTrue(Chat.shows(chat, "在吗"));
        assertTrue(Chat.shows(chat, "王经理")); // the title: the name NIM's server holds for the account
        // the other side's avatar opens the profile
        Chat.find(chat.getWindow().getDecorView(), com.netease.nim.uikit.common.ui.imageview.HeadImageView.class).performClick();
        Intent profile = Chat.nextIntent();
        assertEquals(com.telvonor.c.im.activity.OtherInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2001", profile.getStringExtra("account"));
    }

    /** With today's free chats used up and no deposit, the deposit dialog shows instead of the chat. */
    @Test
    public void usedUpChatsAskForTheDeposit() throws Exception {
        Chat.signIn("13900017013");
        Context app = RuntimeEnvironment.getApplication();
        // Saves today's day string with "==9" under the per-user daily chat key, so today's free
        // chats count as used up.
        InfoSaveUtil.saveStr(app, DateTimeHelper.getCurrentDay(1) + "==9",
                InfoSaveUtil.CHATS_DAY_COUNT + InfoSaveUtil.getUserId(app));
        MainActivity main = main();
        com.telvonor.c.im.session.SessionHelper.startP2PSession(main, "2002");
        Chat.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Chat.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "今天的发起沟通次数用完了～\n只需缴纳200元保证金，即可畅享无限沟通。"));
        // The dialog replaces the chat, so no activity has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
