/*
 * Robolectric tests of the main screen's message tab: the recent-contacts list inside
 * MessageFragment, the tab's unread badge, mark-all-read and the list's search entry.
 * openMessageTab starts MainActivity and selects the tab, and recents finds the conversation list
 * in the message fragment's child fragments. Counts on screen follow from the messages received
 * before the screen opens.
 */
package com.telvonor.c.chat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * The message tab is the third child of the navigation layout. The settle lets its fragments
     * attach before the tests look them up.
     */
    private MainActivity openMessageTab() throws Exception {
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.getNavigationBar().getNavigationLayout().getChildAt(2).performClick();
        Chat.settle();
        return main;
    }

    /**
     * Returns the fragment hosted at conversation_fragment inside the first MessageFragment found.
     * Fails the test with an AssertionError when no MessageFragment was ever added.
     */
    private static RecentContactsFragment recents(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (RecentContactsFragment) f.getChildFragmentManager().findFragmentById(R.id.conversation_fragment);
            }
        }
        throw new AssertionError("no message tab");
    }

    /** The conversations with unread counts on the tab and the relation tags; a row opens the chat. */
    @Test
    public void recentContactsShowUnreadAndOpenTheChat() throws Exception {
        Chat.signIn("13900017001");
        Chat.receive("2001", "明天八点到岗");
        Chat.receive("2001", "带上身份证");
        // Two messages from 2001 and one from 2002 give two conversations: 2001 with 2 unread and
        // a tab total of 2 + 1 = 3.
        Chat.receive("2002", "上次的工资已结清");
        MainActivity main = openMessageTab();
        RecentContactsFragment list = recents(main);
        View root = list.getView();
        // The relation tags show up after the rows themselves, so the checks wait for a tag before
        // reading the list.
        Chat.waitFor(() -> Chat.text(root, "雇主") != null);
        assertEquals(2, list.getItems().size());
        assertNotNull(Chat.text(root, "王经理"));
        assertNotNull(Chat.text(root, "带上身份证"));
        assertNotNull(Chat.text(root, "2"));
        TextView badge = Chat.text(main.getNavigationBar(), "3");
        assertNotNull("3 unread on the message tab", badge);
        // The contact extension's employer type must be the 2002 value for 2002 and the plain
        // value for every other contact.
        for (com.netease.nimlib.sdk.msg.model.RecentContact r : list.getItems()) {
            assertEquals("2002".equals(r.getContactId()) ? "伯乐推" : "普通", r.getExtension().get("雇主类型"));
        }

        Chat.click(root, "王经理");
        Chat.settle();
        // A row click only records the chat's intent, which must name P2PMessageActivity and carry
        // the peer in "account".
        Intent chat = Chat.nextIntent();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("account"));
    }

    /** "Mark all read" clears the unread counts and the tab's badge. */
    @Test
    public void markAllReadClearsTheBadge() throws Exception {
        Chat.signIn("13900017002");
        Chat.receive("2003", "你好");
        MainActivity main = openMessageTab();
        assertNotNull(Chat.text(main.getNavigationBar(), "1"));
        main.findViewById(R.id.iv_message_read).performClick();
        // Mark-all-read asks for confirmation, and the confirm click clears the counts.
        Chat.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The SDK's own total must drop to zero, not only the badge.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertTrue(Chat.text(main.getNavigationBar(), "1") == null);
        // the list's search bar opens the global search
        Chat.click(recents(main).getView(), "搜索");
        assertEquals(com.telvonor.c.im.search.GlobalSearchActivity.class.getName(), Chat.nextIntent().getComponent().getClassName());
    }
}
