/*
 * Exercises the resume's job expectations and skill tags through ResumeEditActivity and the
 * screens it starts. Each chooser is built from the request recorded with forResult and acted on,
 * and its outcome is passed back with deliver. The waiting screen then shows the values, and
 * resume() reads back what was saved. The first test builds one expectation from position, skills
 * and work efficiency, checking each validation toast in turn. The second seeds two positions to
 * reach the limit, deletes one and edits the other. The third picks ability tags.
 */
package com.telvonor.c.resume;

import static com.telvonor.c.resume.ResumeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.common.TagEditActivity;
import com.telvonor.c.ui.activity.my.resume.AbilityActivity;
import com.telvonor.c.ui.activity.my.resume.CategoryChooseActivity;
import com.telvonor.c.ui.activity.my.resume.ExpectationActivity;
import com.telvonor.c.ui.activity.my.resume.ResumeEditActivity;
import com.telvonor.c.ui.activity.my.resume.WorkEffSetActivity;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Expectations (with their skills and work efficiency) and skill tags of the resume. */
@RunWith(RobolectricTestRunner.class)
public class ExpectationTest {

    @Before
    public void setUp() throws Exception {
        // setUpApp runs before every test in this class.
        setUpApp();
    }

    /**
     * Clicks the i-th child of a flow layout by index rather than by text, so indexes follow the
     * layout's child order.
     */
    static void clickTag(ViewGroup flow, int i) {
        flow.getChildAt(i).performClick();
    }

    @Test
    public void expectationIsAddedWithSkillsAndWorkEfficiency() throws Exception {
        AppTestSupport.signIn("13900001231", 12);
        cacheDictionary();
        saveMyInfo("{\"level\":\"\",\"workable\":1}");
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_expectation);
        ExpectationActivity exp = follow(resume, ExpectationActivity.class);
        // A save attempt with nothing chosen; the toast names the first missing field, the
        // position.
        right(exp);
        assertEquals("请选择意向职位", toast());
        click(exp, R.id.tb_sc);
        // Skills cannot be chosen before a position; a dialog asks for one first.
        assertEquals("请先选择意向职位", dialogTitle());
        click(exp, R.id.tb_yx);
        menuPick("电商美工");
        // Choosing 电商美工 makes the work efficiency row visible, and it then becomes required before
        // saving.
        assertEquals(View.VISIBLE, exp.findViewById(R.id.tb_work_efficiency).getVisibility());
        right(exp);
        assertEquals("请选择我的擅长", toast());

        click(exp, R.id.tb_sc);
        ShadowActivity.IntentForResult req = forResult(exp);
        // The skills chooser is asked for with request code 5003, and the ability tags later use
        // the same code.
        assertEquals(5003, req.requestCode);
        CategoryChooseActivity choose = start(CategoryChooseActivity.class, req.intent);
        right(choose);
        assertEquals("需至少选择一项", toast());
        ViewGroup tags = choose.findViewById(R.id.tf_type);
        clickTag(tags, 0);
        // Tags 0 and 1 come back as 主图设计,详情页设计, comma-joined in click order.
        clickTag(tags, 1);
        right(choose);
        deliver(exp, req.intent, choose);
        assertEquals("主图设计,详情页设计", text(exp, R.id.tb_sc));
        right(exp);
        assertEquals("请设置您的工作效率", toast());

        click(exp, R.id.tb_work_efficiency);
        req = forResult(exp);
        assertEquals(5007, req.requestCode);
        WorkEffSetActivity eff = start(WorkEffSetActivity.class, req.intent);
        RecyclerView rows = eff.findViewById(R.id.rv_set);
        // The rows come from an answer; there are two, titled 主图 and 详情页 as checked below.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(eff, R.id.tv_submit);
        assertEquals("还有工作效率未填写", toast());
        for (int i = 0; i < 2; i++) {
            row(eff, R.id.rv_set, i).performClick();
            // Each row opens an editor titled with the row's name; once both are submitted, the
            // final submit passes.
            assertEquals(i == 0 ? "主图" : "详情页", text(eff, R.id.tvTitle));
            click(eff, R.id.btnSubmit);
        }
        click(eff, R.id.tv_submit);
        waitFor(eff::isFinishing);
        String workEff = shadowOf(eff).getResultIntent().getStringExtra("workEff");
        // Every entry ends with a comma, the last one included, and the counts are left to the
        // editor.
        assertTrue(workEff, workEff.matches("主图\\d+张/天,详情页\\d+屏/天,"));
        deliver(exp, req.intent, eff);
        assertEquals(workEff, text(exp, R.id.tb_work_efficiency));
        right(exp);
        waitFor(exp::isFinishing);
        // The checks run against the stored resume, not the screen.
        MyResume r = resume();
        assertEquals("电商美工", r.getListJobseekerPurposePositionVo().get(0).getPurposePosition());
        assertEquals("主图设计,详情页设计", r.getListJobseekerPurposePositionVo().get(0).getMySkilled());
        assertEquals(workEff, r.getWorkEfficiency());
        assertEquals(1, r.getIsSetEfficiency());
    }

    @Test
    public void expectationsAreEditedDeletedAndAtMostTwo() throws Exception {
        AppTestSupport.signIn("13900001232", 12);
        cacheDictionary();
        ApiUtil.createPosition("1071", "107").execute();
        ApiUtil.createPosition("1081", "108").execute();
        // Two positions are created through ApiUtil; a third is refused with a message naming the
        // limit of two.
        assertEquals("最多添加2个求职期望", ApiUtil.createPosition("1061", "106").execute().body().getmessage());
        ResumeEditActivity resume = ResumeEditTest.open();
        // With two expectations saved, the add row is disabled.
        assertFalse(resume.findViewById(R.id.tb_expectation).isEnabled());

        row(resume, R.id.rv_expectation, 0).performClick();
        ExpectationActivity exp = follow(resume, ExpectationActivity.class);
        assertEquals(View.VISIBLE, exp.findViewById(R.id.tv_delete).getVisibility());
        click(exp, R.id.tv_delete);
        waitFor(exp::isFinishing);
        // The delete button shows while there are two expectations, and deleting leaves one.
        assertEquals(1, resume().getListJobseekerPurposePositionVo().size());

        // The resume is reopened so that its list reflects the deletion.
        resume = ResumeEditTest.open();
        row(resume, R.id.rv_expectation, 0).performClick();
        exp = follow(resume, ExpectationActivity.class);
        assertEquals(View.GONE, exp.findViewById(R.id.tv_delete).getVisibility()); // the last one stays
        assertEquals("售前客服", text(exp, R.id.tb_sc));
        click(exp, R.id.tb_sc);
        ShadowActivity.IntentForResult req = forResult(exp);
        CategoryChooseActivity choose = start(CategoryChooseActivity.class, req.intent);
        clickTag(choose.findViewById(R.id.tf_type), 1); // the chosen one stays chosen
        right(choose);
        deliver(exp, req.intent, choose);
        right(exp);
        waitFor(exp::isFinishing);
        // Clicking tag 1 while 售前客服 is already chosen yields both, in the order 售前客服,售后客服.
        assertEquals("售前客服,售后客服", resume().getListJobseekerPurposePositionVo().get(0).getMySkilled());
    }

    @Test
    public void skillTagsAreChosenAndSaved() throws Exception {
        AppTestSupport.signIn("13900001233", 12);
        cacheDictionary();
        ResumeEditActivity resume = ResumeEditTest.open();
        click(resume, R.id.tb_ability);
        AbilityActivity ability = follow(resume, AbilityActivity.class);
        click(ability, R.id.fl_zs);
        assertEquals("选择蝗虫证书--待确定", toast());
        click(ability, R.id.tb_tags);
        ShadowActivity.IntentForResult req = forResult(ability);
        assertEquals(5003, req.requestCode);
        TagEditActivity tags = start(TagEditActivity.class, req.intent);
        right(tags);
        assertEquals("需至少选择一项", toast());
        row(tags, R.id.rcv_tag_default, 0).performClick();
        // Rows 0 and 2 give 精剪,染发; the stored resume holds them right after deliver, so they were
        // saved before returning.
        row(tags, R.id.rcv_tag_default, 2).performClick();
        right(tags);
        waitFor(tags::isFinishing);
        deliver(ability, req.intent, tags);
        assertEquals("精剪,染发", text(ability, R.id.tb_tags));
        assertEquals("精剪,染发", resume().getTags());
        // A freshly opened resume shows the same tags in its ability row.
        assertEquals("精剪,染发", text(ResumeEditTest.open(), R.id.tv_item_ability_tags));
    }
}
