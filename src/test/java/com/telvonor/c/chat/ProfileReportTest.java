/*
 * One Robolectric walk through a contact's profile, starting from a chat with account 2001. The
 * walk goes profile, then settings (star, alias, report), then back to the profile's send-message
 * button. Each settings action is checked against the user's mailbox from ImEndpoints.box. The
 * report is sent once without pictures to get the incomplete-form toast, and again after two
 * picture files are handed back as the picker's result.
 */
package com.telvonor.c.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.im.activity.MoreSettingActivity;
import com.telvonor.c.im.activity.OtherInfoActivity;
import com.telvonor.c.im.activity.ReportActivity;
import com.telvonor.server.BackendState;
import com.telvonor.server.ImEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileReportTest {

    /**
     * The chat's "more" button opens the other side's profile from getOtherInfo; its
     * settings star the contact and open the report, which needs text and pictures.
     */
    @Test
    public void profileSettingsAndReport() throws Exception {
        BackendState.User user = Chat.signIn("13900017041");
        Chat.receive("2001", "你好");
        MainActivity main = Chat.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity chat = Chat.openChat(main, "2001");
        // Calls the first custom button of every P2P session directly, with the chat as context,
        // no view and the peer's account.
        NimUIKit.getCommonP2PSessionCustomization().buttons.get(0).onClick(chat, null, "2001");
        Activity profile = Chat.next();
        assertTrue(profile instanceof OtherInfoActivity);
        TextView other = profile.findViewById(R.id.tv_other);
        // The profile text is filled only after getOtherInfo answers, so the check waits for its
        // first label before comparing the whole text.
        Chat.waitFor(() -> other.getText().toString().startsWith("姓名："));
        assertEquals("姓名：王经理\n职位：人事经理", other.getText().toString());
        assertTrue(Chat.shows(profile, "晨光装饰工程有限公司"));

        profile.findViewById(R.id.iv_more).performClick();
        Activity settings = Chat.next();
        assertTrue(settings instanceof MoreSettingActivity);
        Chat.waitFor(() -> Chat.shows(settings, "设为星标"));
        Chat.click(settings, "设为星标");
        Chat.waitFor(() -> ImEndpoints.box(AppTestSupport.backend().state, user).stars.contains("2001"));

        Chat.click(settings, "设置备注");
        Activity alias = Chat.next();
        ((EditText) alias.findViewById(R.id.im_et_value)).setText("王经理-晨光");
        Chat.click(alias, "保存");
        // The alias screen finishes only after the save succeeds, so the backend alias can be read
        // right after it.
        Chat.waitFor(alias::isFinishing);
        assertEquals("王经理-晨光", ImEndpoints.box(AppTestSupport.backend().state, user).aliases.get("2001"));

        Chat.click(settings, "举报");
        // The report screen receives the reported account in its intent_type extra.
        Intent reportIntent = Chat.nextIntent();
        assertEquals("2001", reportIntent.getStringExtra("intent_type"));
        Activity report = Chat.start(ReportActivity.class, reportIntent);
        ((EditText) report.findViewById(R.id.et_text)).setText("发布虚假招聘信息");
        // Text alone fails the form check because no pictures are attached yet.
        report.findViewById(R.id.tv_send).performClick();
        assertEquals("请将表单填写完整，才可以提交哦", Chat.toast());
        // two pictures from the picker, uploaded together through OssManager, then one report
        RecyclerView grid = report.findViewById(R.id.recycler);
        // The grid's first cell opens the picture picker. Its recorded intent is kept so the
        // result can be delivered against it.
        grid.getChildAt(0).performClick();
        Intent pick = Chat.nextIntent();
        List<LocalMedia> pictures = new ArrayList<>();
        for (String name : new String[]{"shot1.jpg", "shot2.jpg"}) {
            File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file gets a few bytes so it exists with content when the upload reads it.
            Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia(jpg.getPath(), 0, 1, "image/jpeg");
            // The compress path points at the same file, so both paths lead to the written bytes.
            media.setCompressPath(jpg.getPath());
            pictures.add(media);
        }
        // Delivers the two pictures to the report screen as if the picker had returned them.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures));
        Chat.settle();
        report.findViewById(R.id.tv_send).performClick();
        Chat.waitFor(() -> report.findViewById(R.id.ll_report_success).getVisibility() == View.VISIBLE);
        Chat.settle();
        List<Map<String, Object>> reports = ImEndpoints.box(AppTestSupport.backend().state, user).reports;
        assertEquals(1, reports.size());
        Map<String, Object> filed = reports.get(0);
        // Counts the "user_report/" prefixes in reportUrl. The -1 limit keeps trailing empty
        // pieces, so a URL with two prefixes splits into 3 pieces and gives 3 - 1 = 2, one per
        // uploaded picture.
        assertEquals(2, String.valueOf(filed.get("reportUrl")).split("user_report/", -1).length - 1);
        assertEquals("2001", filed.get("byInformerId"));
        assertEquals("发布虚假招聘信息", filed.get("reportContent"));

        // The profile opened earlier is still alive, and its send-message button leads back to a
        // P2P chat.
        profile.findViewById(R.id.tv_send_message).performClick();
        Chat.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(P2PMessageActivity.class.getName(), Chat.nextIntent().getComponent().getClassName());
    }
}
