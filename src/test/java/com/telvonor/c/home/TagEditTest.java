/*
 * Checks the skill-tag editor opened from the resume's ability page. The counter starts from the
 * tags passed in, and dictionary taps toggle tags up to five. A custom tag is added through an
 * input dialog, and saving returns the joined list to the ability page. Robolectric does not route
 * activity results itself, so the test forwards the editor's result code and intent to the ability
 * page by hand.
 */
package com.telvonor.c.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.common.TagEditActivity;
import com.telvonor.c.ui.activity.my.resume.AbilityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.telvonor.c.home.Home.click;
import static com.telvonor.c.home.Home.clickText;
import static com.telvonor.c.home.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagEditTest {

    private static String count(TagEditActivity tags) {
        return ((TextView) tags.findViewById(R.id.tv_checked_count)).getText().toString();
    }

    /** Skill tags from the resume's ability page: at most 5, dictionary and custom ones, saved (updateSkillsAbel) and returned. */
    @Test
    public void skillTags() throws Exception {
        AppTestSupport.signIn("13900090608", 12);
        Home.dictionary();
        AbilityActivity ability = Home.open(AbilityActivity.class,
                new Intent(Home.app(), AbilityActivity.class).putExtra("intent_type", "精剪,烫发"));
        click(ability.findViewById(R.id.tb_tags));
        Intent edit = Home.next(TagEditActivity.class, "选择技能标签");
        TagEditActivity tags = Home.open(TagEditActivity.class, edit);
        // The two tags passed as intent_type count as already selected, giving 2 of 5.
        assertEquals("（2/5）", count(tags));
        View dictionary = tags.findViewById(R.id.rcv_tag_default);
        for (String tag : new String[]{"染发", "漂染", "头皮护理"}) clickText(dictionary, tag);
        assertEquals("（5/5）", count(tags));
        // A sixth tag is refused with a toast, and the count stays at 5.
        clickText(dictionary, "接发");
        assertEquals("最多选择5项", Home.toast());
        // Tapping a tag that is already selected removes it, so 5 drops to 4 and frees the slot
        // for the custom tag.
        clickText(dictionary, "烫发");
        assertEquals("（4/5）", count(tags));

        Home.frame();
        clickText(tags.findViewById(R.id.rcv_tags), "+ 自定义标签");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_tag_edit_input)).setText("纹理烫");
        click(input.findViewById(R.id.tv_tag_edit_confirm));
        assertEquals("（5/5）", count(tags));

        click(((TitleBar) tags.findViewById(R.id.tb_title)).getRightView());
        waitFor(tags::isFinishing); // only once the server took the tags
        // The editor finishes with result code 5004, and that code is passed on unchanged to the
        // ability page.
        assertEquals(5004, shadowOf(tags).getResultCode());
        shadowOf(ability).receiveResult(edit, 5004, shadowOf(tags).getResultIntent());
        // The result keeps the remaining original tag first, then the additions in the order
        // tapped, without the tag that was removed.
        assertEquals("精剪,染发,漂染,头皮护理,纹理烫", ((TwoTvBar2) ability.findViewById(R.id.tb_tags)).getRightText().toString());
    }
}
