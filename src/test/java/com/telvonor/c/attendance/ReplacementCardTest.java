/*
 * Drives a patch-punch request from start to finish under Robolectric. A signed-in user opens the
 * attendance center and switches its statistics to last month. The user then picks an absent day
 * and taps the patch action, which must start the form with the single-patch type. The form is
 * checked for its reason-length rule, given two pictures through the picker's result intent and
 * submitted. After moving looper time on, the details screen is opened from the next started
 * intent. There the pending state, picture slots, the list API and stored upload keys are checked
 * before the request is revoked through a confirm dialog.
 */
package com.telvonor.c.attendance;

import static com.telvonor.c.attendance.AttendTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.attendance.CManagerActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplaceDetailsActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplacementCardActivity;

import com.telvonor.server.OssEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ReplacementCardTest {
    /**
     * The application every started intent is read from; both the attendance center and the patch
     * form are launched against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void patchAnAbsentDayOfLastMonthThenRevokeIt() throws Exception {
        signIn("13900001441");
        CManagerActivity c = CManagerActivityTest.openCenter(app);
        click(root(c), "统计");
        // Derived from today, so the test always targets the previous calendar month; in January
        // minusMonths(1) lands in December of the year before, which is why the year wheel is set
        // as well as the month.
        LocalDate last = LocalDate.now().minusMonths(1);
        tap(c.findViewById(R.id.tv_head_time));
        View picker = dialog().getWindow().getDecorView();
        // Wheel 0 takes the year and wheel 1 the month, each as its plain number, so March is
        // picked as "3" and not "03".
        pick(wheels(picker).get(0), String.valueOf(last.getYear()));
        pick(wheels(picker).get(1), String.valueOf(last.getMonthValue()));
        tap(picker.findViewById(R.id.tv_finish));
        View list = c.findViewById(R.id.rv_content);
        // The month header is zero-padded, e.g. year Y and month 3 give "Y.03月"; it may sit in the
        // list or elsewhere on the screen, so both are searched before any row is clicked.
        waitFor(() -> allText(list).contains(String.format("%d.%02d月", last.getYear(), last.getMonthValue()))
                || allText(root(c)).contains(String.format("%d.%02d月", last.getYear(), last.getMonthValue())));
        // Lets the month's rows finish loading so the text lookups below find them.
        settle();
        click(list, "旷工");
        click(list, "补卡");
        // The patch action starts the form through the application, so its intent is read from the
        // shadow application and not from the activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("单次补卡", intent.getStringExtra("intent_type"));

        ReplacementCardActivity r = Robolectric.buildActivity(ReplacementCardActivity.class, intent).setup().get();
        settle();
        String form = allText(root(r));
        assertTrue(form, form.contains("星河设计工作室") && form.contains("上班卡"));
        ((EditText) r.findViewById(R.id.et_text)).setText("忘带手机");
        tap(r.findViewById(R.id.tv_submit));
        // "忘带手机" has 4 characters, one below the 5–100 rule, so submitting must stop at this
        // toast.
        assertTrue(String.valueOf(lastToast()).contains("补卡理由字数为5-100字"));
        ((EditText) r.findViewById(R.id.et_text)).setText("当天忘带手机无法打卡");
        // two pictures from the picker, uploaded together through OssManager before one patch is sent
        RecyclerView grid = r.findViewById(R.id.recycler);
        // The grid's first child is the add-picture cell; its picker intent is kept so the result
        // can be delivered back against it.
        tap(grid.getChildAt(0));
        Intent pick = shadowOf(r).getNextStartedActivity();
        List<LocalMedia> pictures = new ArrayList<>();
        for (String name : new String[]{"patch1.jpg", "patch2.jpg"}) {
            File jpg = new File(app.getCacheDir(), name);
            // Writes a small real file to the cache directory so the upload has bytes to read.
            Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia(jpg.getPath(), 0, 1, "image/jpeg");
            // Both the media path and the compress path point at the same written file.
            media.setCompressPath(jpg.getPath());
            pictures.add(media);
        }
        // putIntentResult packs the list into the form the picker library returns, and
        // receiveResult matches it to the saved picker request.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures));
        settle();
        tap(r.findViewById(R.id.tv_submit));
        // Upload and submit answer on other threads, so the success toast is polled for.
        waitFor(() -> String.valueOf(lastToast()).contains("提交成功"));
        // Moves looper time on by 1600 ms so work the form posted with a delay can run before the
        // next started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplaceDetailsActivity.class.getName(), details.getComponent().getClassName());

        ReplaceDetailsActivity d = Robolectric.buildActivity(ReplaceDetailsActivity.class, details).setup().get();
        waitFor(() -> allText(root(d)).contains("待审批"));
        assertTrue(allText(root(d)).contains("当天忘带手机无法打卡"));
        // Two pictures were attached, so the second image slot is visible and the third stays
        // gone.
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv3).getVisibility());
        // Called synchronously with execute(), this list request must hold exactly one entry, the
        // patch just sent.
        assertEquals(1, ApiUtil.getLeaveList2(1, 1).execute().body().getresult().getList().size());
        // The fake storage must hold an object under the user_patch/ prefix, showing the pictures
        // were uploaded before the patch went out.
        assertTrue(OssEndpoints.objects.keySet().stream().anyMatch(k -> k.startsWith("user_patch/")));
        click(root(d), "撤销补卡");
        // The confirm button lives in the dialog's own window, so it is searched there and not in
        // the activity.
        click(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> allText(root(d)).contains("已撤销"));
        assertTrue(allText(root(d)).contains("撤销时间："));
    }
}
