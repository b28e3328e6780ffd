/*
 * Exercises the home tab's recruitment list under Robolectric, from paging through narrowing by
 * the four drop-down filters and the designer dialog. It also resets the list from the empty view
 * and opens a posting's detail page. Every check reads the adapter's bound data through rows. pick
 * ties one filter tap to the row count it must produce. The expected counts therefore rest on the
 * backend's fixed postings for this account and on each filter adding to the ones set before it.
 */
package com.telvonor.c.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.RecruitmentBean;
import com.telvonor.c.ui.activity.web.RecruitmentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.clickText;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecruitListTest {

    /**
     * The cast assumes the list's adapter is a BaseQuickAdapter of RecruitmentBean. getData holds
     * every row loaded so far, so it grows from 10 to 12 once the second page arrives.
     */
    @SuppressWarnings("unchecked")
    private static List<RecruitmentBean> rows(MainActivity main) {
        return ((BaseQuickAdapter<RecruitmentBean, ?>) ((RecyclerView) main.findViewById(R.id.rv_design_list)).getAdapter()).getData();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void pick(MainActivity main, int filter, String tag, int expected) throws Exception {
        click(main.findViewById(filter));
        android.view.ViewGroup over = main.findViewById(R.id.fr_list); // the drop-down lies over the lists
        // The last child of fr_list is taken as the open drop-down. The tag is therefore clicked
        // there and not in a list row with the same text.
        clickText(over.getChildAt(over.getChildCount() - 1), tag);
        // Waiting on the count, rather than asserting it, lets the filtered reload arrive first.
        waitFor(() -> rows(main).size() == expected);
    }

    /** Pages of the list, the four filters narrowing it, the empty view's reset, the designer filter, an item. */
    @Test
    public void recruitmentListFiltersAndOpensDetail() throws Exception {
        AppTestSupport.signIn("13900090602", 12);
        MainActivity main = Home.main();
        waitFor(() -> rows(main).size() == 10);
        Home.toEnd(main.findViewById(R.id.rv_design_list));
        waitFor(() -> rows(main).size() == 12); // the second page, loaded at the list's end

        // Each filter keeps the earlier ones, so the count narrows 12 → 4 → 3 → 1, and the single
        // remaining posting is checked by its post.
        pick(main, R.id.tv_select2, "发型设计师", 4);
        assertEquals("发型设计师", text(main, R.id.tv_select2));
        pick(main, R.id.tv_select3, "12000元以上", 3);
        pick(main, R.id.tv_select4, "5-10年", 1);
        assertEquals("首席设计师", rows(main).get(0).getRecruitPost());
        // A fourth filter leaves 0 rows. This shows the empty view, whose button clears the
        // filters, as the restored type and salary labels confirm.
        pick(main, R.id.tv_select1, "定制项目", 0);
        View empty = main.findViewById(R.id.btn_empty);
        click(empty);
        waitFor(() -> rows(main).size() >= 10);
        assertEquals("类型", text(main, R.id.tv_select1));
        assertEquals("薪资", text(main, R.id.tv_select3));

        click(main.findViewById(R.id.tv_choose1));
        // The designer filter opens as a dialog, so its options and submit button are looked up in
        // the latest dialog's window.
        View designer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(designer, "烫染师");
        clickText(designer, "5000-8000");
        click(designer.findViewById(R.id.tv_submit));
        waitFor(() -> rows(main).size() == 2);
        for (RecruitmentBean bean : rows(main)) assertEquals("烫染师", bean.getPositionType());

        click(Home.row(main.findViewById(R.id.rv_design_list), 0));
        Intent detail = Home.next(RecruitmentDetailActivity.class, "IndexFragment");
        // The detail intent must carry the tapped row's id and user id as string extras.
        assertEquals(rows(main).get(0).getId(), detail.getStringExtra("id"));
        assertEquals(rows(main).get(0).getUserId(), detail.getStringExtra("user_id"));
    }
}
