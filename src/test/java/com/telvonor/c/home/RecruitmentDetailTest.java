/*
 * Drives the recruitment detail page, reached the same way the home list reaches it, and checks
 * each action against the backend's recorded state. Collecting toggles both the label and the
 * server's collected set. Sending the resume records a send id that must reappear in the IM card
 * sent to the recruiter. The chat, incomplete-resume and logged-out taps each lead to a different
 * screen. The last test checks how the page's WebViewClient splits links between the embedded view
 * and an outside browser. Each test signs in its own account, so server state does not carry over
 * between tests.
 */
package com.telvonor.c.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.im.session.bean.PostResumeInfo;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.ui.activity.login.LoginActivity;
import com.telvonor.c.ui.activity.web.PostSuccessActivity;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;
import com.telvonor.server.BackendState;
import com.telvonor.server.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentDetailTest {

    /** The first posting of the home list, opened as the list opens it. */
    private static Intent firstPosting(MainActivity main) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rv_design_list);
        // Waits until the adapter holds more than one item, so the first row is a loaded posting
        // before it is tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        click(Home.row(list, 0));
        // Returns the intent the tap started, so callers open the detail page with exactly the
        // extras the list supplied.
        return Home.next(RecruitmentDetailActivity.class, "IndexFragment");
    }

    private static String text(RecruitmentDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The posting page; collect and uncollect; send the resume (with its IM card) → success page; chat with the recruiter. */
    @Test
    public void collectSendResumeAndChat() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900090604", 12);
        // The profile is marked workable here. The second test does not do this and gets the
        // complete-resume dialog instead of a send.
        HomeEndpoints.myInfo(user).put("workable", 1);
        RecruitmentDetailActivity d = Home.open(RecruitmentDetailActivity.class, firstPosting(Home.main()));
        // Posting 101 is this account's first row, and the web view must have been pointed at its
        // page.
        assertEquals("https://app.example/static/webApp/recruitDetails_c.html?id=101",
                shadowOf((WebView) d.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        // Waiting for the initial label ensures the collect state is fetched before the first tap,
        // so each tap toggles a known state.
        waitFor(() -> "加收藏".equals(text(d, R.id.tv_collect)));
        click(d.findViewById(R.id.ll_collect));
        waitFor(() -> "已收藏".equals(text(d, R.id.tv_collect)));
        assertTrue(HomeEndpoints.collected(user).contains("101"));
        click(d.findViewById(R.id.ll_collect));
        waitFor(() -> "加收藏".equals(text(d, R.id.tv_collect)));
        assertFalse(HomeEndpoints.collected(user).contains("101"));

        // After the send, the button label changes to the sent text and the success screen is
        // started.
        click(d.findViewById(R.id.next));
        waitFor(() -> "您已投递".equals(text(d, R.id.tv_send)));
        Home.next(PostSuccessActivity.class, "");
        // The server keeps one send id per posting, and the chat card's resume JSON must carry
        // that same id.
        String sendId = HomeEndpoints.sent(user).get("101");
        // A one-element array lets the lambda keep the contact it finds, because locals captured
        // by a lambda must be effectively final.
        RecentContact[] card = new RecentContact[1];
        // Polls the NIM message service until a P2P recent contact with the recruiter's account
        // u9001 exists, which happens once the resume card has been sent.
        waitFor(() -> (card[0] = NIMClient.getService(MsgService.class).queryRecentContact("u9001", SessionTypeEnum.P2P)) != null);
        PostResumeInfo info = new Gson().fromJson(((PostResumeAttachment) card[0].getAttachment()).getResume(), PostResumeInfo.class);
        assertEquals(sendId, info.getSendId());
        // The send button is left disabled after a successful send.
        assertFalse(d.findViewById(R.id.next).isEnabled());

        click(d.findViewById(R.id.up));
        // The chat screen starts asynchronously, so the test only peeks for it here and leaves the
        // intent for next to take.
        waitFor(() -> shadowOf(Home.app()).peekNextStartedActivity() != null);
        assertEquals("u9001", Home.next(P2PMessageActivity.class, null).getStringExtra("account"));
    }

    /** An incomplete resume: sending asks to complete it, and the home screen turns to the My tab; logged out, a tap asks to log in. */
    @Test
    public void incompleteResumeAndLoggedOut() throws Exception {
        AppTestSupport.signIn("13900090605", 12);
        MainActivity main = Home.main();
        Intent posting = firstPosting(main);
        RecruitmentDetailActivity d = Home.open(RecruitmentDetailActivity.class, posting);
        waitFor(() -> "投递简历".equals(text(d, R.id.tv_send)));
        // With the resume incomplete, sending opens a dialog instead of posting.
        click(d.findViewById(R.id.next));
        Home.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善");
        assertTrue(d.isFinishing());
        // Robolectric does not route results between activities by itself, so the detail page's
        // result code is handed to MainActivity, which must respond by moving its pager to the My
        // tab.
        shadowOf(main).receiveResult(posting, shadowOf(d).getResultCode(), null);
        assertEquals(MainActivity.TAB_MY, main.getNavigationBar().getmViewPager().getCurrentItem());

        // Clearing the saved info logs the user out locally. A fresh detail page built from the
        // same intent then sends a collect tap to the login screen.
        com.telvonor.c.utils.InfoSaveUtil.clearAllInfo(main);
        RecruitmentDetailActivity out = Home.open(RecruitmentDetailActivity.class, posting);
        click(out.findViewById(R.id.ll_collect));
        Home.next(LoginActivity.class, "");
    }

    /** A link of the posting to another site goes to the browser, away from the bridge; one of the posting's own site stays. */
    @Test
    public void otherSitesOpenOutside() throws Exception {
        AppTestSupport.signIn("13900090613", 12);
        RecruitmentDetailActivity d = Home.open(RecruitmentDetailActivity.class, firstPosting(Home.main()));
        WebView view = d.findViewById(R.id.wv_web_view);
        ShadowWebView page = shadowOf(view);

        // True means the client took the URL over. The view keeps its last loaded page and an
        // ACTION_VIEW intent for the foreign URL is started instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/x"));
        assertEquals("https://app.example/static/webApp/recruitDetails_c.html?id=101", page.getLastLoadedUrl());
        Intent outside = Home.next(null, null);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://other.example/x"), outside.getData());
        // A URL on the posting's own host loads in the same view, so the last loaded URL changes
        // to it.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://app.example/static/webApp/company.html");
        assertEquals("https://app.example/static/webApp/company.html", page.getLastLoadedUrl());
    }
}
