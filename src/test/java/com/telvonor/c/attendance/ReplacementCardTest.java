package com.telvonor.c.attendance;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telvonor.c.R;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplaceDetailsActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplacementCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ReplacementCardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void patchAnAbsentDayOfLastMonthThenRevokeIt() throws Exception {
        signIn("13900001441");
        CManagerActivity c = CManagerActivityTest.openCenter(app);
        click(root(c), "统计");
        LocalDate last = LocalDate.now().minusMonths(1);
        tap(c.findViewById(R.id.tv_head_time));
        View picker = dialog().getWindow().getDecorView();
        pick(wheels(picker).get(0), String.valueOf(last.getYear()));
        pick(wheels(picker).get(1), String.valueOf(last.getMonthValue()));
        tap(picker.findViewById(R.id.tv_finish));
        View list = c.findViewById(R.id.rv_content);
        waitFor(() -> allText(list).contains(String.format("%d.%02d月", last.getYear(), last.getMonthValue()))
                || allText(root(c)).contains(String.format("%d.%02d月", last.getYear(), last.getMonthValue())));
        settle();
        click(list, "旷工");
        click(list, "补卡");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("单次补卡", intent.getStringExtra("intent_type"));

        ReplacementCardActivity r = Robolectric.buildActivity(ReplacementCardActivity.class, intent).setup().get();
        settle();
        String form = allText(root(r));
        assertTrue(form, form.contains("星河设计工作室") && form.contains("上班卡"));
        ((EditText) r.findViewById(R.id.et_text)).setText("忘带手机");
        tap(r.findViewById(R.id.tv_submit));
        assertTrue(String.valueOf(lastToast()).contains("补卡理由字数为5-100字"));
        ((EditText) r.findViewById(R.id.et_text)).setText("当天忘带手机无法打卡");
        tap(r.findViewById(R.id.tv_submit));
        waitFor(() -> String.valueOf(lastToast()).contains("提交成功"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplaceDetailsActivity.class.getName(), details.getComponent().getClassName());

        ReplaceDetailsActivity d = Robolectric.buildActivity(ReplaceDetailsActivity.class, details).setup().get();
        waitFor(() -> allText(root(d)).contains("待审批"));
        assertTrue(allText(root(d)).contains("当天忘带手机无法打卡"));
        click(root(d), "撤销补卡");
        click(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> allText(root(d)).contains("已撤销"));
        assertTrue(allText(root(d)).contains("撤销时间："));
    }
}
