/*
 * Exercises ResumeEditActivity: its overview built from backend data, the job-status menu, preview
 * gating, the preview's share and link handling, and the cover upload. open() starts the activity
 * with the same extra that MyFragment passes. It waits until the status row has text, then lets
 * the screen's second resume load finish; ExperienceTest reuses it. Data is put on the backend
 * through BackendState user fields or ApiUtil calls before open(), so the first load shows it. A
 * change made after that needs another open() to be seen.
 */
package com.telvonor.c.resume;

import static com.telvonor.c.resume.ResumeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.resume.ResumeDetailsActivity;
import com.telvonor.c.ui.activity.my.resume.ResumeEditActivity;
import com.telvonor.c.utils.InfoSaveUtil;
import com.telvonor.server.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** ResumeEditActivity: the overview from the server, job status, preview and its share. */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditTest {
    @org.junit.Before
    public void setUp() throws Exception {
        setUpApp();
    }

    /** As MyFragment opens it: startActNeedLogin(ResumeEditActivity.class, ""). */
    static ResumeEditActivity open() throws Exception {
        // An empty "intent_type" extra, as passed from the My tab.
        Intent intent = new Intent(ctx(), ResumeEditActivity.class).putExtra("intent_type", "");
        ResumeEditActivity a = start(ResumeEditActivity.class, intent);
        // The status row gets text once the first server answer has been applied.
        waitFor(() -> text(a, R.id.tb_status).length() > 0);
        // initData and onResume each load the resume: the second answer comes back before a tap
        com.telvonor.c.start.StartSupport.quiet();
        return a;
    }

    @Test
    public void overviewShowsTheResumeFromTheServer() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900001201", 12);
        user.info.put("alias", "小林");
        user.info.put("realname", "林一");
        // The birthday is set 25 years before the current year, and the info line below expects an
        // age of 25.
        user.info.put("birthday", (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 25) + "-03-01");
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // Every setup call must answer 200; otherwise the overview would be checked against a
        // partial resume. The work entry starts three years back and is still current, which gives
        // the "3年经验" part of the info line.
        assertEquals(200, ApiUtil.createWork("一号店", "美工", (year - 3) + ".1", "至今", "做主图").execute().body().getcode());
        assertEquals(200, ApiUtil.createEdu("二中", "设计", "704", "2010.9", "2014.6").execute().body().getcode());
        assertEquals(200, ApiUtil.createPosition("1061,1062", "106").execute().body().getcode());
        assertEquals(200, ApiUtil.updateSkillsAbel("PS,AI").execute().body().getcode());

        ResumeEditActivity a = open();
        // The alias comes first, with the real name in parentheses.
        assertEquals("小林(林一)", text(a, R.id.tv_nickname));
        // Experience, age and education are joined with " · ".
        assertEquals("3年经验 · 25岁 · 本科", text(a, R.id.tv_info));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_info).getVisibility());
        assertEquals("积极求职", text(a, R.id.tb_status));
        assertEquals("PS,AI", text(a, R.id.tv_item_ability_tags));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_works)).getAdapter().getItemCount());
        // the row as the screen lays it out: whole, and at least a line of text high
        RecyclerView works = a.findViewById(R.id.rv_works);
        AppTestSupport.relayout();
        View shown = works.getChildAt(0);
        // 14sp converted to pixels through the display metrics. At density 1 and font scale 1 this
        // is 14px, so a row shorter than that fails.
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, a.getResources().getDisplayMetrics());
        // The list must also be tall enough to hold the whole first row, or the row would be
        // clipped.
        assertTrue("a work row can't be read", shown != null && shown.getHeight() >= line && works.getHeight() >= shown.getBottom());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_edu)).getAdapter().getItemCount());
        assertEquals("主图设计,详情页设计", text(row(a, R.id.rv_expectation, 0), R.id.content));
        // the tip asks for the work efficiency of an "电商美工" expectation
        assertEquals(View.VISIBLE, row(a, R.id.rv_expectation, 0).findViewById(R.id.view_tip).getVisibility());
        // The expectation row stays tappable after the list has been filled.
        assertTrue(a.findViewById(R.id.tb_expectation).isEnabled());
    }

    @Test
    public void jobStatusIsChosenFromTheMenuAndSaved() throws Exception {
        AppTestSupport.signIn("13900001202", 12);
        ResumeEditActivity a = open();
        click(a, R.id.tb_status);
        menuPick("暂不求职");
        waitFor(() -> "暂不求职".equals(text(a, R.id.tb_status)));
        // The server stores the chosen status as 2.
        assertEquals(2, resume().getWorkStatus());
    }

    @Test
    public void previewNeedsInfoAndExpectationThenSharesTheResume() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900001203", 12);
        ResumeEditActivity a = open();
        // With no personal info or expectation, the preview button shows a dialog instead of
        // opening the preview.
        a.getTitleBar().getRightView().performClick();
        assertEquals("请先填写个人信息、求职期望后预览", dialogTitle());

        user.info.put("alias", "阿青");
        user.info.put("realname", "青山");
        ApiUtil.createWork("店", "美工", "2024.1", "至今", "做图").execute();
        ApiUtil.createPosition("1071", "107").execute();
        // Reopened so the screen loads the alias, work and position just created.
        a = open();
        a.getTitleBar().getRightView().performClick();
        ResumeDetailsActivity details = follow(a, ResumeDetailsActivity.class);
        // The preview receives the current user id as a string in "intent_type".
        assertEquals(String.valueOf(InfoSaveUtil.getUserId(ctx())), details.getIntent().getStringExtra("intent_type"));

        // not yet able to take jobs: asked to complete the resume first
        String info = "{'workable':%d,'alias':'阿青','realname':'青山','avatar':'a.png'}";
        // With workable set to 0, the share button asks the user to complete the resume, and
        // confirming closes the preview.
        saveMyInfo(String.format(info, 0));
        click(details, R.id.iv_share);
        assertEquals(ctx().getString(R.string.toast_can_find_job), dialogText(R.id.tv_message_message).getText().toString());
        dialogText(R.id.tv_message_confirm).performClick();
        assertTrue(details.isFinishing());

        // able: the share dialog; WeChat isn't on the device (the ShareSDK stand-in says so)
        details = start(ResumeDetailsActivity.class, details.getIntent());
        saveMyInfo(String.format(info, 1));
        click(details, R.id.iv_share);
        // The share dialog has no ids, so clickText walks its view tree and clicks the parent of
        // the TextView with that text.
        clickText(dialog().getWindow().getDecorView(), "微信");
        waitToast(ctx().getString(R.string.string_share_no_wx));
    }

    /** On the preview a link to another site goes to the browser, away from the bridge; one of the preview's own site stays. */
    @Test
    public void previewOpensOtherSitesOutside() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900001205", 12);
        user.info.put("alias", "阿青");
        user.info.put("realname", "青山");
        ApiUtil.createWork("店", "美工", "2024.1", "至今", "做图").execute();
        ApiUtil.createPosition("1071", "107").execute();
        ResumeEditActivity a = open();
        a.getTitleBar().getRightView().performClick();
        ResumeDetailsActivity details = follow(a, ResumeDetailsActivity.class);
        WebView view = details.findViewById(R.id.wv_web_view);
        ShadowWebView page = shadowOf(view);

        // For a host outside the app's site, the client returns true and the WebView keeps the
        // resume page built from the user id.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/x"));
        assertEquals("https://www.app.example/static/webApp/desDetails_c.html?id=" + InfoSaveUtil.getUserId(ctx()), page.getLastLoadedUrl());
        // That link goes out as an ACTION_VIEW Intent carrying the same URI.
        Intent outside = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://other.example/x"), outside.getData());
        // A page on the app's own site is loaded into the WebView instead.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.app.example/static/webApp/works.html");
        assertEquals("https://www.app.example/static/webApp/works.html", page.getLastLoadedUrl());
    }

    @Test
    public void coverIsPickedAndUploadedToTheBucket() throws Exception {
        AppTestSupport.signIn("13900001204", 12);
        // Permissions are granted before the tap, because the picker asks for storage access.
        grantStorage();
        ResumeEditActivity a = open();
        click(a, R.id.tb_resume_face);
        // pick asserts request code 188, writes an empty 4096-byte PNG into the cache dir, and
        // returns it as both the picked and the cropped path.
        pick(a, 4096);
        waitToast("封面上传成功");
        assertEquals("更换", text(a, R.id.tb_resume_face));
        String key = resume().getArtWorkUrl();
        // The stored cover key must exist among the bucket's objects, which shows the upload
        // reached it.
        assertTrue(key, com.telvonor.server.OssEndpoints.objects.containsKey(key));
    }
}
