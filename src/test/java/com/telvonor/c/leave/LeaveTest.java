/*
 * Tests the leave flow: applying on TakeLeaveActivity, following the request on
 * LeaveDetailActivity and paging through it on LeaveHistoryActivity, against the server ApiUtil
 * calls. Dates are counted from the next Monday after today, so every leave falls in a future
 * working week and the day counts do not depend on when the tests run. applyLeave posts straight
 * through ApiUtil to create leaves quickly. The screens are then checked through their visible
 * text with the helpers imported from AttendTestSupport.
 */
package com.telvonor.c.leave;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.takeleave.LeaveDetailActivity;
import com.telvonor.c.ui.activity.takeleave.LeaveHistoryActivity;
import com.telvonor.c.ui.activity.takeleave.TakeLeaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LeaveTest {
    /**
     * Every leave in these tests is filed under this employment order number.
     */
    static final String XINGHE = "EO20191001001"; // 星河设计工作室, Monday to Friday
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * TemporalAdjusters.next always moves strictly forward, so on a Monday this gives the
     * following Monday, never today.
     */
    private final LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

    private static <T extends Activity> T open(Class<T> type, String extra) throws Exception {
        // The extra goes in as intent_type. For the detail page it carries the leave id.
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("intent_type", extra)).setup().get();
        settle();
        return a;
    }

    /**
     * The wheels run year, month, day and then the half-day label, and each is set by its
     * displayed text.
     */
    private static void pickHalfDay(View bar, LocalDate day, String half) throws Exception {
        tap(bar);
        View picker = dialog().getWindow().getDecorView();
        List<WheelView> w = wheels(picker);
        pick(w.get(0), String.valueOf(day.getYear()));
        pick(w.get(1), String.valueOf(day.getMonthValue()));
        pick(w.get(2), String.valueOf(day.getDayOfMonth()));
        pick(w.get(3), half);
        tap(picker.findViewById(R.id.tv_finish));
        settle();
    }

    /** A leave as TakeLeaveActivity sends it: one whole working day. */
    static String applyLeave(LocalDate day) throws Exception {
        HashMap<String, Object> p = new HashMap<>();
        p.put("beginDate", day.toString());
        // beginNoon 1 to endNoon 2 covers both halves of the same day, matching dayNum 1.0. The
        // server's result map returns the new leave's id.
        p.put("beginNoon", 1);
        p.put("endDate", day.toString());
        p.put("endNoon", 2);
        p.put("reason", "家中有事");
        p.put("dayNum", 1.0);
        p.put("employmentOrderNo", XINGHE);
        return ApiUtil.applyLeave(p).execute().body().getresult().get("id");
    }

    @Test
    public void takeLeaveCountsTheWorkingHalfDaysAndSubmits() throws Exception {
        signIn("13900001421");
        TakeLeaveActivity a = open(TakeLeaveActivity.class, "");
        tap(a.findViewById(R.id.tb_start_time));
        // Choosing a time before an employer is refused with a toast.
        assertTrue(String.valueOf(lastToast()).contains("请选择当前有雇佣关系的公司/店铺名称"));

        tap(a.findViewById(R.id.tv_tab1));
        // tv_tab1 opens the employer picker, and the employer is chosen by its label.
        click(dialog().getWindow().getDecorView(), "星河设计工作室");
        pickHalfDay(a.findViewById(R.id.tb_start_time), monday, "下午");
        pickHalfDay(a.findViewById(R.id.tb_end_time), monday.plusDays(6), "上午");
        // Monday afternoon to Sunday morning: 0.5 + 4 working days, the weekend not counted
        waitFor(() -> allText(a.findViewById(R.id.tv_tab2)).contains("4.5天"));
        assertTrue(allText(a.findViewById(R.id.tv_tab2)).contains("4.5天"));

        // Submitting without a reason is refused with a toast.
        tap(a.findViewById(R.id.tv_submit));
        assertTrue(String.valueOf(lastToast()).contains("请输入请假理由"));
        ((EditText) a.findViewById(R.id.page2_et_desc)).setText("回老家办理证件");
        tap(a.findViewById(R.id.tv_submit));
        // Once the leave is submitted, the form finishes and starts the detail page for the new
        // leave.
        waitFor(a::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), next.getComponent().getClassName());

        // The form's intent is used as it is, so it must already carry the new leave's id.
        LeaveDetailActivity d = Robolectric.buildActivity(LeaveDetailActivity.class, next).setup().get();
        waitFor(() -> allText(root(d)).contains("待审批"));
        String text = allText(root(d));
        assertTrue(text, text.contains("4.5") && text.contains("回老家办理证件") && text.contains("星河设计工作室"));
    }

    @Test
    public void leaveDetailCountsDownAndRevokes() throws Exception {
        signIn("13900001422");
        String id = applyLeave(monday);
        LeaveDetailActivity d = open(LeaveDetailActivity.class, id);
        waitFor(() -> allText(root(d)).contains("待审批"));
        // The regex accepts 1:50:00 to 1:59:59, so a fresh leave's remaining approval time must
        // read just under two hours.
        assertTrue(allText(root(d)), allText(root(d)).matches("(?s).*雇主审批时间还剩1:5\\d:\\d\\d.*"));
        // Revoking asks for confirmation in a dialog first.
        click(root(d), "撤销请假");
        click(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> allText(root(d)).contains("已撤销"));
        assertTrue(allText(root(d)).contains("撤销时间："));

        // a revoked leave can't be revoked again, nor can the same day be asked twice while pending
        assertEquals(500, ApiUtil.cancelLeaveById(Integer.parseInt(id)).execute().body().getcode());
        applyLeave(monday.plusDays(1));
        HashMap<String, Object> p = new HashMap<>();
        p.put("beginDate", monday.plusDays(1).toString());
        p.put("beginNoon", 2);
        p.put("endDate", monday.plusDays(1).toString());
        p.put("endNoon", 2);
        p.put("reason", "再请");
        // A Tuesday afternoon only request (beginNoon 2 to endNoon 2, 0.5 day) overlaps the
        // pending whole-day Tuesday leave, so the server answers with the overlap message.
        p.put("dayNum", 0.5);
        p.put("employmentOrderNo", XINGHE);
        assertEquals("该时间段已有请假申请", ApiUtil.applyLeave(p).execute().body().getmessage());
    }

    @Test
    public void historyPagesPendingAndPastApprovals() throws Exception {
        signIn("13900001423");
        String first = null;
        // Six weeks of Monday-to-Thursday leaves make 24. The first is revoked, which leaves 23
        // pending.
        for (int week = 0; week < 6; week++) {
            for (int day = 0; day < 4; day++) {
                String id = applyLeave(monday.plusWeeks(week).plusDays(day));
                if (first == null) first = id;
            }
        }
        ApiUtil.cancelLeaveById(Integer.parseInt(first)).execute();

        LeaveHistoryActivity h = open(LeaveHistoryActivity.class, "");
        View pending = h.findViewById(R.id.view_pager);
        // The pending list is reached as the first child of the pager's first child, so this
        // depends on the pager's view layout.
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) pending).getChildAt(0)).getChildAt(0);
        waitFor(() -> rows.getAdapter().getItemCount() >= 10);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the end of the first page asks for the next one
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The wait uses >= so it ends once the second page is in; the exact total is checked after
        // the last page.
        waitFor(() -> adapter.getData().size() >= 20);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // and a full second page asks for the third
        waitFor(() -> adapter.getData().size() >= 23);
        assertEquals(23, adapter.getData().size()); // 10 + 10 + 3
        assertTrue(allText(pending).contains("待审批"));

        // The history tab lists past approvals, where the revoked first leave shows as 已撤销.
        click(root(h), "历史审批");
        waitFor(() -> allText(pending).contains("已撤销"));
        click(pending, "已撤销");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a history row passes the leave id as intent_type, the same extra open uses.
        assertEquals(first, next.getStringExtra("intent_type"));
    }
}
