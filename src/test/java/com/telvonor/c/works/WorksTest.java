/*
 * Robolectric tests of the works portfolio, covering the list with its review headers, pin,
 * delete, previews, publishing a new work and editing a published one. Each test signs in with its
 * own phone number and role 12, then drives the screens through helpers statically imported from
 * ResumeTestSupport. Outcomes are checked on the screen and also on the server side through
 * works(), which calls the API directly, and through OssEndpoints.objects for uploaded files.
 * Results from sub-screens are carried back by capturing the start-for-result Intent, running that
 * screen and delivering its result.
 */
package com.telvonor.c.works;

import static com.telvonor.c.resume.ResumeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.works.PicturePreActivity;
import com.telvonor.c.ui.activity.my.works.TagChooseActivity;
import com.telvonor.c.ui.activity.my.works.WorkClassificationActivity;
import com.telvonor.c.ui.activity.my.works.WorksActivity;
import com.telvonor.c.ui.activity.my.works.WorksEditActivity;
import com.telvonor.c.ui.activity.my.works.WorksOkActivity;
import com.telvonor.c.ui.activity.my.works.WorksResult;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.ui.activity.common.TagEditActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.telvonor.server.OssEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The works portfolio: list, pin, delete, preview, a new work and an edited one. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @Before
    public void setUp() throws Exception {
        setUpApp();
    }

    static List<WorksResult> works() throws Exception {
        // execute() runs the call synchronously on the test thread, so assertions read the
        // server's current list rather than what the screen shows. Index 0 is the first work the
        // API returns.
        return ApiUtil.getWorksList().execute().body().getresult().getList();
    }

    /** The child of a tag list that shows the text (the dictionary's entries by value). */
    static View child(ViewGroup list, String text) {
        // Returns the first direct child whose subtree shows exactly this text. A missing tag ends
        // the test with an AssertionError naming it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no tag " + text);
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares the shown CharSequence in full, so "主图" does not match a longer
        // label that contains it.
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        // Recurses depth first into groups. A view that is neither a TextView nor a group never
        // matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** As MyFragment opens it: startActNeedLogin(WorksActivity.class, ""). */
    static WorksActivity open(int rows) {
        WorksActivity a = start(WorksActivity.class, new Intent(ctx(), WorksActivity.class).putExtra("intent_type", ""));
        RecyclerView rv = a.findViewById(R.id.rv_design_list);
        // With rows > 0 it waits for exactly that adapter count. An empty account has no count
        // worth waiting for, so it settles for a fixed while instead.
        if (rows > 0) waitFor(() -> rv.getAdapter().getItemCount() == rows);
        else settle(15);
        return a;
    }

    @Test
    public void listShowsWorksByReviewAndPinsAndDeletes() throws Exception {
        AppTestSupport.signIn("13900001210", 12);
        // Five items: header "未上线", the rejected work (row 1), the online header, and two online
        // works (rows 3 and 4). The server holds three works.
        WorksActivity a = open(5);
        assertEquals("未上线", text(row(a, R.id.rv_design_list, 0), R.id.tv_works_title));
        assertEquals("审核不通过", text(row(a, R.id.rv_design_list, 1), R.id.tv_status));
        // The rejected work's tv_love shows the review's reason for rejection.
        assertEquals("作品含联系方式", text(row(a, R.id.rv_design_list, 1), R.id.tv_love));
        assertEquals("零食详情页", text(row(a, R.id.rv_design_list, 4), R.id.tv_title));
        row(a, R.id.rv_design_list, 1).performClick();
        PicturePreActivity pre = follow(a, PicturePreActivity.class);
        // An offline work opens the picture preview, with the work's file key as intent_type.
        assertEquals("designer/work/book.png", pre.getIntent().getStringExtra("intent_type"));
        click(pre, R.id.iv_back);
        assertTrue(pre.isFinishing());
        row(a, R.id.rv_design_list, 3).performClick();
        WebActivity web = follow(a, WebActivity.class);
        // Tapping row 3 opens the detail page for the work the API lists first, so that row and
        // works().get(0) are the same work.
        assertEquals("https://works.example/static/webApp/workDetails.html?resumeId=" + works().get(0).getId(),
                web.getIntent().getStringExtra("intent_type"));
        assertEquals(View.VISIBLE, row(a, R.id.rv_design_list, 4).findViewById(R.id.tv_top).getVisibility());

        // Pinning moves the second online work up to row 3. The server then lists it first with
        // isTop 1, and the row offers tv_cancel_top instead.
        row(a, R.id.rv_design_list, 4).findViewById(R.id.tv_top).performClick();
        waitFor(() -> "零食详情页".equals(text(row(a, R.id.rv_design_list, 3), R.id.tv_title)));
        assertEquals(View.VISIBLE, row(a, R.id.rv_design_list, 3).findViewById(R.id.tv_cancel_top).getVisibility());
        assertEquals(1, works().get(0).getIsTop());
        row(a, R.id.rv_design_list, 3).findViewById(R.id.tv_cancel_top).performClick();
        // Cancelling the pin brings back the original order, with "春季女装主图" in row 3 again.
        waitFor(() -> "春季女装主图".equals(text(row(a, R.id.rv_design_list, 3), R.id.tv_title)));

        row(a, R.id.rv_design_list, 3).findViewById(R.id.tv_del).performClick();
        assertEquals("删除后不可找回，确定删除该作品吗？", dialogTitle());
        dialogText(R.id.tv_message_confirm).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_design_list);
        // One online work is gone: items go from 5 to 4 and server works from 3 to 2. The header
        // row stays because an online work remains.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(2, works().size());
    }

    /** Deleting the only work not online drops its "未上线" header; the online header keeps its count. */
    @Test
    public void deletingTheOnlyOfflineWorkDropsItsHeader() throws Exception {
        AppTestSupport.signIn("13900001211", 12);
        WorksActivity a = open(5);
        // The offline row's delete button is iv_del, while online rows use tv_del.
        row(a, R.id.rv_design_list, 1).findViewById(R.id.iv_del).performClick();
        dialogText(R.id.tv_message_confirm).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_design_list);
        // 5 items minus the rejected work and its now-empty "未上线" header leaves 3. The online
        // header moves to row 0 and still counts 2.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("已上线 (2)", text(row(a, R.id.rv_design_list, 0), R.id.tv_works_title));
        assertEquals(2, works().size());
    }

    @Test
    public void newWorkStartsFromTheRulesAndThePickerAndChecksEachField() throws Exception {
        AppTestSupport.signIn("13900001241", 12);
        grantStorage();
        WorksActivity a = open(0);
        // An account with no works shows one empty-state row instead of headers.
        assertEquals("空空如也，快去上传吧", text(row(a, R.id.rv_design_list, 0), R.id.tv_empty));
        right(a);
        waitFor(() -> dialog() != null && dialog().isShowing() && "《作品上传规则》".contentEquals(dialogText(R.id.tv_message_title).getText()));
        dialogText(R.id.tv_message_confirm).performClick(); // 我知道了
        // 11 MiB is 11 × 1024 × 1024 = 11,534,336 bytes. It is refused with a toast and no editor
        // opens, so the rules dialog must be passed again before a 2048-byte picture is accepted.
        pick(a, 11L * 1024 * 1024);
        assertEquals("图片太大，请重新选择", toast());
        right(a);
        waitFor(() -> dialog() != null && dialog().isShowing() && "《作品上传规则》".contentEquals(dialogText(R.id.tv_message_title).getText()));
        dialogText(R.id.tv_message_confirm).performClick();
        pick(a, 2048);
        WorksEditActivity edit = follow(a, WorksEditActivity.class);

        // another cover: cropped 4:3 from the picture (uCrop)
        click(edit, R.id.tv_face);
        // The cover comes back through uCrop. The request is captured, UCropActivity runs with
        // that Intent, and its result is delivered to the editor.
        ShadowActivity.IntentForResult crop = forResult(edit);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = start(UCropActivity.class, crop.intent);
        clickText(cropper.getWindow().getDecorView(), "确定");
        deliver(edit, crop.intent, cropper);
        assertFalse(String.valueOf(toast()).startsWith("封面选取失败"));

        // Each submit reports only the first missing field. The checks run in order: creation
        // type, name, time, category, industry and device, so the fields are filled in that order.
        View submit = edit.findViewById(R.id.tv_submit);
        click(submit);
        assertEquals("请选择创作类型", toast());
        click(edit, R.id.rb_mine);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_rb_hint).getVisibility());
        click(submit);
        assertEquals("请填写作品名称", toast());
        ((TvAndEtBar) edit.findViewById(R.id.tb_name)).setRightText("新品海报");
        click(submit);
        assertEquals("请选择创作时间", toast());
        click(edit, R.id.tb_time);
        // Confirms the time picker with its initial selection.
        dialog().findViewById(R.id.btnSubmit).performClick();
        click(submit);
        assertEquals("请选择作品分类", toast());

        click(edit, R.id.tb_category);
        ShadowActivity.IntentForResult req = forResult(edit);
        // The category picker is started with request code 2004, and the industry tag picker later
        // with 2003.
        assertEquals(2004, req.requestCode);
        WorkClassificationActivity classify = start(WorkClassificationActivity.class, req.intent);
        ViewGroup level2 = classify.findViewById(R.id.tf_type2);
        waitFor(() -> level2.getChildCount() > 0); // the dictionary's classes, asked for when none is kept
        right(classify);
        // Confirming with no second-level class chosen is refused.
        assertEquals("请选择二级分类", toast());
        child(classify.findViewById(R.id.tf_type), "电商设计").performClick();
        child(level2, "主图").performClick();
        right(classify);
        deliver(edit, req.intent, classify);
        // The chosen classes come back joined as "first-level-second-level".
        assertEquals("电商设计-主图", text(edit, R.id.tb_category));
        // The industry field appears only once a category is set.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tb_type).getVisibility());
        click(submit);
        assertEquals("请选择行业类目", toast());

        click(edit, R.id.tb_type);
        req = forResult(edit);
        assertEquals(2003, req.requestCode);
        TagChooseActivity type = start(TagChooseActivity.class, req.intent);
        ViewGroup tags = type.findViewById(R.id.tf_type);
        waitFor(() -> tags.getChildCount() > 0);
        // Confirm stays disabled until a tag is chosen.
        assertFalse(type.getTitleBar().getRightView().isEnabled());
        child(tags, "美妆").performClick();
        right(type);
        deliver(edit, req.intent, type);
        assertEquals("美妆", text(edit, R.id.tb_type));
        click(submit);
        assertEquals("请选择适用设备", toast());
        click(edit, R.id.rb_pc);

        // the picture went up to the bucket when the screen opened; the cover goes up on publish
        waitFor(() -> edit.findViewById(R.id.fl_success).getVisibility() == View.VISIBLE);
        // a tap on the agreement's tick clears it and publishing waits; a second tap ticks it again
        click(edit, R.id.iv);
        // Clearing the agreement tick disables submit, and ticking it again enables it.
        assertFalse(submit.isEnabled());
        click(edit, R.id.iv);
        assertTrue(submit.isEnabled());
        click(submit);
        waitFor(edit::isFinishing);
        follow(edit, WorksOkActivity.class);
        // The new work is first in the server's list. It waits for review with status 1, and both
        // its cover and picture keys exist among the stored objects.
        WorksResult w = works().get(0);
        assertEquals("新品海报", w.getTitle());
        assertEquals("美妆", w.getCategoryString());
        assertEquals(1, w.getStatus()); // waits for review
        assertTrue(OssEndpoints.objects.containsKey(w.getCoverUrl()));
        assertTrue(OssEndpoints.objects.containsKey(w.getWorkUrl()));
    }

    @Test
    public void publishedWorkIsEditedAndSentForReviewAgain() throws Exception {
        AppTestSupport.signIn("13900001212", 12);
        cacheDictionary();
        WorksActivity a = open(5);
        row(a, R.id.rv_design_list, 3).findViewById(R.id.tv_edit).performClick();
        WorksEditActivity edit = follow(a, WorksEditActivity.class);
        // Waits until the work's saved fields are loaded before reading any of them, and the
        // button reads "更新" for an existing work.
        waitFor(() -> "春季女装主图".equals(text(edit, R.id.tb_name)));
        assertEquals("更新", text(edit, R.id.tv_submit));
        assertEquals("电商设计-主图", text(edit, R.id.tb_category));
        assertEquals("服装", text(edit, R.id.tb_type));
        assertEquals("2024.03", text(edit, R.id.tb_time));
        ((TvAndEtBar) edit.findViewById(R.id.tb_name)).setRightText("春季女装主图二");
        ((TextView) edit.findViewById(R.id.et_desc)).setText("换了模特");
        click(edit, R.id.tb_tags);
        ShadowActivity.IntentForResult req = forResult(edit);
        TagEditActivity tags = start(TagEditActivity.class, req.intent);
        row(tags, R.id.rcv_tag_default, 0);
        child(tags.findViewById(R.id.rcv_tag_default), "国潮").performClick(); // added to the work's "简约"
        right(tags);
        deliver(edit, req.intent, tags);
        // The chosen default tag is appended after the work's existing one, comma-separated.
        assertEquals("简约,国潮", text(edit, R.id.tb_tags));
        click(edit, R.id.tv_submit);
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        WorksResult changed = null;
        // Found by its new title rather than by position.
        for (WorksResult w : works()) if (w.getTitle().equals("春季女装主图二")) changed = w;
        assertEquals("换了模特", changed.getDescription());
        assertEquals("简约,国潮", changed.getWorkLabel());
        // An edited work goes back to review with status 1.
        assertEquals(1, changed.getStatus()); // reviewed again
    }

    @Test
    public void publishedPageOffersAnotherWork() throws Exception {
        // The user id is kept to find this user's upload key under "designer_work/<id>/".
        int user = AppTestSupport.signIn("13900001213", 12).id;
        WorksOkActivity ok = start(WorksOkActivity.class, new Intent(ctx(), WorksOkActivity.class).putExtra("intent_type", ""));
        click(ok, R.id.tv_send);
        pick(ok, 4096);
        WorksEditActivity edit = follow(ok, WorksEditActivity.class);
        // "insert_works" marks the editor as creating a new work.
        assertEquals("insert_works", edit.getIntent().getStringExtra("intent_type"));

        // given up before publishing: the picture it uploaded is deleted from the bucket
        waitFor(() -> edit.findViewById(R.id.fl_success).isShown() && !edit.findViewById(R.id.fl_progress).isShown());
        // findFirst().get() throws when no object was uploaded for this user, failing the test
        // there.
        String key = OssEndpoints.objects.keySet().stream().filter(k -> k.startsWith("designer_work/" + user + "/")).findFirst().get();
        // Back asks for confirmation. Choosing cancel abandons the work, and the uploaded object
        // must then disappear from storage.
        edit.onBackPressed();
        dialogText(R.id.tv_message_cancel).performClick(); // 放弃
        waitFor(() -> !OssEndpoints.objects.containsKey(key));
    }
}
