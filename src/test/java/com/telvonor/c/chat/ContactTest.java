/*
 * Signs a user in and stars account 2003 through the API. It then opens the contacts screen from
 * the friend icon on the third navigation tab and checks the three pager pages one by one, waiting
 * for each to load its names. A name from the second page must not show while the first is
 * current. Tapping the starred row must start the NIM P2P chat for account 2003.
 */
package com.telvonor.c.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.contact.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /** The contacts screen from the messages tab: current and earlier employers, starred ones; a row opens the chat. */
    @Test
    public void contactListsByTypeAndStar() throws Exception {
        Chat.signIn("13900017051");
        HashMap<String, Object> star = new HashMap<>();
        star.put("beStarUserId", "2003");
        star.put("isStar", 1);
        // Starring happens before any screen opens so the starred page's first load already
        // includes 2003.
        ApiUtil.setStar(star).execute();
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Child 2 of the navigation layout is the third tab, whose screen holds the friend icon.
        main.getNavigationBar().getNavigationLayout().getChildAt(2).performClick();
        Chat.settle();
        main.findViewById(R.id.iv_my_friend).performClick();
        Activity contacts = Chat.next();
        assertTrue(contacts instanceof ContactActivity);
        ViewPager pager = contacts.findViewById(R.id.view_pager);
        // Searching only page 0 ties the found name to the first list.
        Chat.waitFor(() -> Chat.text(pager.getChildAt(0), "王经理") != null);
        assertTrue(Chat.shows(contacts, "晨光装饰工程有限公司 · 人事经理"));
        // The lookup needs isShown(), so this name must not be visible while page 0 is current.
        assertFalse(Chat.shows(contacts, "李主管"));

        pager.setCurrentItem(1);
        Chat.waitFor(() -> Chat.shows(contacts, "李主管"));
        pager.setCurrentItem(2);
        Chat.waitFor(() -> Chat.shows(contacts, "赵老板"));

        Chat.click(contacts, "赵老板");
        // The chat intent may not be started at once, so the test waits for one before reading it.
        Chat.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = Chat.nextIntent();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2003", chat.getStringExtra("account"));
    }
}
