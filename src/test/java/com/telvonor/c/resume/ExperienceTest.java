/*
 * Drives the resume's text editor, work-experience screen and education screen under Robolectric,
 * then checks what the backend holds for the signed-in user. Each test signs in its own account,
 * opens the resume overview through ResumeEditTest.open, and follows the Intent that the overview
 * starts into an edit screen. It fills rows through the bar widgets, date wheels and menu dialogs,
 * and saves with the title bar's right button. Saved values are read back with resume(), a fresh
 * server fetch, not from screen state. setUp re-enables ButterKnife's click debouncing before each
 * test, because every test clicks many views in quick succession.
 */
package com.telvonor.c.resume;

import static com.telvonor.c.resume.ResumeTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;


import com.telvonor.base.widget.TvAndEtBar2;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.resume.EditTextActivity;
import com.telvonor.c.ui.activity.my.resume.EduExperienceEditActivity;
import com.telvonor.c.ui.activity.my.resume.ResumeEditActivity;
import com.telvonor.c.ui.activity.my.resume.WorkExperienceEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** EditTextActivity, WorkExperienceEditActivity and EduExperienceEditActivity from the resume. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {
    /**
     * Read once when the class loads. The start-date assertion expects an unchanged wheel to read
     * as this year followed by ".1".
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() throws Exception {
        // Sets ButterKnife's static debounce flag back to true, so a pending runnable left by an
        // earlier test can't leave this test's clicks ignored.
        setUpApp();
    }

    /**
     * The form rows are TvAndEtBar2 bars, so text goes in through setRightText instead of typing
     * into an EditText. An id naming any other view type fails with a ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((TvAndEtBar2) a.findViewById(id)).setRightText(text);
    }

    /** Opens a date picker row and confirms the wheel's default. */
    static void pickDate(Activity a, int id) {
        // The click shows the wheel dialog. dialog() idles the looper first and takes the most
        // recently shown dialog, so btnSubmit is looked up in that wheel dialog.
        a.findViewById(id).performClick();
        dialog().findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void introductionIsEditedWithinItsRulesAndSaved() throws Exception {
        // Each test signs in with its own account, so the empty-list checks at the end read only
        // that account's resume.
        AppTestSupport.signIn("13900001221", 12);
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_intr);
        ShadowActivity.IntentForResult req = forResult(resume);
        // The introduction row asks the shared text editor for a result under this request code.
        // The same Intent is reused later to start a second editor.
        assertEquals(5001, req.requestCode);
        EditTextActivity edit = start(EditTextActivity.class, req.intent);
        assertEquals("个人介绍", edit.getTitleBar().getTitle().toString());
        EditText et = edit.findViewById(R.id.et_text);
        // Before any input the save button is disabled.
        assertFalse(edit.getTitleBar().getRightView().isEnabled());
        // 600 NUL chars are turned into 'x'. The counter reading 500/500 shows the field keeps
        // only 500 of them and drops the other 100.
        et.setText(new String(new char[600]).replace('\0', 'x'));
        assertEquals("500/500", text(edit, R.id.tv_size_hint));
        // Back with unsaved text raises the discard dialog instead of finishing the screen.
        edit.onBackPressed();
        assertEquals("当前有内容还未保存，确定要放弃编辑吗？", dialogTitle());
        dialogText(R.id.tv_message_confirm).performClick(); // 继续编辑
        et.setText("五年电商美工经验");
        assertTrue(edit.getTitleBar().getRightView().isEnabled());
        right(edit);
        // Saving is asynchronous. waitToast keeps idling the looper until the toast appears, so
        // the server read below sees the saved text.
        waitToast("个人介绍已保存");
        assertTrue(edit.isFinishing());
        assertEquals("五年电商美工经验", resume().getIntroduce());
        // A freshly opened overview marks the introduction row as filled.
        assertEquals("已填写", text(ResumeEditTest.open(), R.id.tb_intr));
        edit = start(EditTextActivity.class, req.intent);
        ((EditText) edit.findViewById(R.id.et_text)).setText("改");
        // The discard path: leaving without saving must also finish the editor.
        edit.onBackPressed();
        dialogText(R.id.tv_message_cancel).performClick(); // 放弃
        assertTrue(edit.isFinishing());
    }

    @Test
    public void workExperienceIsAddedEditedAndDeleted() throws Exception {
        AppTestSupport.signIn("13900001223", 12);
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_works);
        // follow asserts that the last started Intent targets the work screen, then builds that
        // screen from it.
        WorkExperienceEditActivity work = follow(resume, WorkExperienceEditActivity.class);
        type(work, R.id.tv_tab1, "一号店");
        type(work, R.id.tv_tab2, "美工");
        // Both date rows are confirmed with the wheels untouched. The end row's default is the
        // "until now" entry, as the next assertion shows.
        pickDate(work, R.id.tb_start_time);
        pickDate(work, R.id.tb_end_time);
        assertEquals(YEAR + ".1", text(work, R.id.tb_start_time));
        assertEquals("至今", text(work, R.id.tb_end_time));
        // the work content comes back from the text editor (5001 -> 5002, "company_profile")
        click(work, R.id.tb_content);
        ShadowActivity.IntentForResult req = forResult(work);
        EditTextActivity edit = start(EditTextActivity.class, req.intent);
        ((EditText) edit.findViewById(R.id.et_text)).setText("做主图和详情页");
        right(edit);
        // The editor's save sets result code 5002. deliver then passes this code and the result
        // Intent to the work screen and idles the looper, so tv_desc shows the text.
        assertEquals(5002, org.robolectric.Shadows.shadowOf(edit).getResultCode());
        deliver(work, req.intent, edit);
        assertEquals("做主图和详情页", text(work, R.id.tv_desc));
        right(work);
        waitToast("创建成功");
        assertTrue(work.isFinishing());
        // A single work entry exists, so index 0 is the one just created.
        assertEquals("一号店", resume().getListJobseekerResumeVo().get(0).getStoreName());

        resume = ResumeEditTest.open();
        // row lays the list out in a 1000x8000 box first; without that layout, child 0 would not
        // exist to be tapped.
        row(resume, R.id.rv_works, 0).performClick();
        work = follow(resume, WorkExperienceEditActivity.class);
        // Opening from a list row fills the form with the stored entry.
        assertEquals("美工", text(work, R.id.tv_tab2));
        type(work, R.id.tv_tab2, "设计主管");
        right(work);
        waitToast("修改成功");
        assertEquals("设计主管", resume().getListJobseekerResumeVo().get(0).getCareer());

        // The saved screen has finished, so a new instance is built from the same Intent. That
        // puts it back in edit mode for the same entry, where the delete button applies.
        work = start(WorkExperienceEditActivity.class, work.getIntent());
        click(work, R.id.tv_delete);
        assertEquals("确定删除本段工作经历？", dialogTitle());
        dialogText(R.id.tv_message_confirm).performClick();
        waitToast("删除成功");
        assertTrue(resume().getListJobseekerResumeVo().isEmpty());
    }

    @Test
    public void workExperienceChecksEachFieldInTurn() throws Exception {
        AppTestSupport.signIn("13900001224", 12);
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_works);
        WorkExperienceEditActivity work = follow(resume, WorkExperienceEditActivity.class);
        right(work);
        assertEquals("请填写公司/店铺名称", toast());
        type(work, R.id.tv_tab1, "店");
        right(work);
        assertEquals("请填写职位", toast());
        type(work, R.id.tv_tab2, "美工");
        right(work);
        assertEquals("请选择入职时间", toast());
        pickDate(work, R.id.tb_start_time);
        right(work);
        assertEquals("请选择离职时间", toast());
        pickDate(work, R.id.tb_end_time);
        right(work);
        assertEquals("请填写工作内容", toast());
        // Even a partly filled form leads to the discard dialog on back.
        work.onBackPressed();
        assertEquals("当前有内容还未保存，确定要放弃编辑吗？", dialogTitle());
    }

    @Test
    public void educationIsAddedEditedAndDeleted() throws Exception {
        AppTestSupport.signIn("13900001225", 12);
        // The dictionary is fetched and cached before the education screen is created, since that
        // screen starts only after this call.
        cacheDictionary();
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_edu);
        EduExperienceEditActivity edu = follow(resume, EduExperienceEditActivity.class);
        right(edu);
        assertEquals("请填写学校名称", toast());
        type(edu, R.id.tv_tab1, "二中");
        right(edu);
        assertEquals("请填写专业名称", toast());
        type(edu, R.id.tv_tab2, "视觉传达");
        right(edu);
        assertEquals("请选择学历", toast());
        click(edu, R.id.tv_tab3);
        // menuPick waits until a showing dialog holds ll_menu_list, then clicks the row whose text
        // matches.
        menuPick("本科");
        right(edu);
        assertEquals("请选择入学时间", toast());
        pickDate(edu, R.id.tb_start_time);
        right(edu);
        assertEquals("请选择毕业时间", toast());
        pickDate(edu, R.id.tb_end_time);
        right(edu);
        waitToast("创建成功");
        assertEquals("本科", resume().getListJobseekerEducationVo().get(0).getEducation());

        resume = ResumeEditTest.open();
        row(resume, R.id.rv_edu, 0).performClick();
        edu = follow(resume, EduExperienceEditActivity.class);
        click(edu, R.id.tv_tab3);
        menuPick("硕士及以上");
        right(edu);
        waitToast("修改成功");
        // Changing the degree of the single entry also changes the resume's top-level education
        // field.
        assertEquals("硕士及以上", resume().getEducation());
        edu = start(EduExperienceEditActivity.class, edu.getIntent());
        click(edu, R.id.tv_delete);
        assertEquals("确定删除本段教育经历？", dialogTitle());
        dialogText(R.id.tv_message_confirm).performClick();
        waitToast("删除成功");
        assertTrue(resume().getListJobseekerEducationVo().isEmpty());
    }
}
