/*
 * Robolectric tests of MyListActivity in four modes: collected recruitments, sent resumes, frozen
 * balance amounts, and the empty list. Tests prepare the backend's per-user data through
 * HomeEndpoints or ApiUtil. They then open the list either from a My tab menu row or with an
 * explicit intent_type. The list's content is read through its BaseQuickAdapter and through the
 * row views the RecyclerView lays out. recruitIds supplies the posting ids in the order of the
 * backend's homeRecruitments array.
 */
package com.telvonor.c.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.MyListActivity;
import com.telvonor.server.BackendState;
import com.telvonor.server.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.telvonor.c.my.MyTestSupport.waitFor;
import static com.telvonor.c.my.MyTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyListTest {

    /** The ids of the postings (the home side's). */
    private static List<String> recruitIds() {
        // Copies each posting's id as a string, keeping the order of the backend JSON array.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : AppTestSupport.backend().state.data.getAsJsonArray("homeRecruitments")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /** The list the My tab opens from its menu row with this title. */
    private static MyListActivity openFromMyTab(String title) throws Exception {
        // Finds the menu text with this title and clicks its parent, the clickable row. The intent
        // that row starts is then used to build the list screen.
        MainActivity main = MyTestSupport.mainOnMyTab();
        ((View) withText(main.findViewById(R.id.rv_my_list), title).getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyListActivity.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(MyListActivity list) {
        // Casts the list's adapter so tests can read getData, getItem and the empty view.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_common_list)).getAdapter();
    }

    /** Collected recruitments, page by page, and a long press takes one out. */
    @Test
    public void collectionPagesAndUncollects() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100011");
        List<String> ids = recruitIds();
        // Collects the first 11 postings, one more than the first page holds.
        for (int i = 0; i < 11; i++) HomeEndpoints.collected(user).add(ids.get(i));
        MyListActivity list = openFromMyTab("我的收藏");
        BaseQuickAdapter<?, ?> adapter = adapter(list);
        // The first page holds 10 items. Scrolling to the last row loads the next page, which
        // brings the total to 11.
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        RecyclerView rv = list.findViewById(R.id.rv_common_list);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitFor(() -> adapter.getData().size() == 11));

        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // After scrolling back and idling, position 0 has a laid-out view holder, so its row can
        // be read and long-pressed.
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        String title = ((android.widget.TextView) first.findViewById(R.id.tv_name)).getText().toString();
        first.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "确定要取消收藏该条招聘信息吗？"));
        // Confirming removes the row from the adapter and the server's collection (11 down to 10),
        // and its title no longer appears in the list.
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        assertEquals(10, HomeEndpoints.collected(user).size());
        assertNull(withText(rv, title));
    }

    /** The resumes sent, with their dates and state. */
    @Test
    public void postedResumesShowDateAndState() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100012");
        // Setting workable to 1 in the user's info lets sendResume succeed with code 200.
        HomeEndpoints.myInfo(user).put("workable", 1);
        assertEquals(200, ApiUtil.sendResume(recruitIds().get(1)).execute().body().getcode());
        // The expected date is produced from the stored send record by the same backend helper, so
        // it matches the row's text without any hard-coded date.
        String date = HomeEndpoints.sendDate(HomeEndpoints.sent(user).get(recruitIds().get(1)));
        MyListActivity list = openFromMyTab("简历投递");
        assertTrue(waitFor(() -> adapter(list).getData().size() == 1));
        ShadowLooper.idleMainLooper();
        View rv = list.findViewById(R.id.rv_common_list);
        assertNotNull(withText(rv, "投递时间：" + date));
        assertNotNull(withText(rv, "投递成功"));
    }

    /** Row rules: joined requirements, tags, a closed recruitment, a custom project. */
    @Test
    public void rowsFollowTheRecruitment() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100015");
        // a custom project, then a posting since closed (the newest first)
        HomeEndpoints.collected(user).add("107");
        HomeEndpoints.collected(user).add("113");
        MyListActivity list = openFromMyTab("我的收藏");
        assertTrue(waitFor(() -> adapter(list).getData().size() == 2));
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list.findViewById(R.id.rv_common_list);
        View closed = rv.findViewHolderForAdapterPosition(0).itemView;
        // The closed posting's requirements are joined with " | ", it shows the stopped-hiring
        // label, and of its tags the second is visible and the third is not.
        assertNotNull(withText(closed, "1-3年 | 大专 | 门店运营"));
        assertNotNull(withText(closed, "停止招聘"));
        assertTrue(closed.findViewById(R.id.tv_tag2).getVisibility() == View.VISIBLE);
        assertFalse(closed.findViewById(R.id.tv_tag3).getVisibility() == View.VISIBLE);
        rv.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        View custom = rv.findViewHolderForAdapterPosition(1).itemView;
        // The custom project row hides the time field and shows its salary range.
        assertEquals(View.GONE, custom.findViewById(R.id.tv_time).getVisibility());
        assertNotNull(withText(custom, "3000-5000"));
        // a row opens the recruitment's detail
        custom.performClick();
        // The detail is started for a result, carrying the posting id and IndexFragment as
        // intent_type.
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("107", detail.getStringExtra("id"));
        assertEquals("IndexFragment", detail.getStringExtra("intent_type"));
    }

    /** Frozen amounts, all at once, with the explanation behind the title icon. */
    @Test
    public void frozenAmountsAndTheirExplanation() throws Exception {
        MyTestSupport.signIn("13900100013");
        // as WalletActivity.forward starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListActivity.class)
                .putExtra("intent_type", "不可用余额列表");
        // The frozen-amount list is built directly from an intent, as the wallet would start it,
        // instead of from the My tab.
        MyListActivity list = Robolectric.buildActivity(MyListActivity.class, intent).setup().get();
        // The expected count comes from the same API, so the test needs no fixed figure; it only
        // requires at least one frozen amount.
        int frozen = ApiUtil.getFrozenList().execute().body().getresult().getList().size();
        assertTrue(frozen > 0);
        assertTrue(waitFor(() -> adapter(list).getData().size() == frozen));
        // onRightClick(null) stands for tapping the title icon, which opens the explanation
        // dialog.
        list.onRightClick(null);
        ShadowLooper.idleMainLooper();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不可用余额解释"));
    }

    /** An empty list's button sends the user to the recruitments (result 6002). */
    @Test
    public void emptyListLeadsToRecruitments() throws Exception {
        MyTestSupport.signIn("13900100014");
        MyListActivity list = openFromMyTab("我的收藏");
        // Lets loading finish so the adapter's empty view exists before its button is looked up.
        MyTestSupport.settle();
        withText(adapter(list).getEmptyView(), "去看招聘信息").performClick();
        // The empty view's button finishes the list with result code 6002 and loads nothing.
        assertEquals(6002, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        assertFalse(adapter(list).getData().size() > 0);
    }
}
