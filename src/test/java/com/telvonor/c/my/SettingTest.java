/*
 * Checks the settings screen, reached as a user would reach it: from the main screen's my tab
 * through the settings entry. One test taps the version row and waits for the update dialog. It
 * then checks that the stored version code makes the new-version mark visible on the next tap. The
 * other test flips the earphone switch against the shared user preference and follows both
 * agreement rows to the web pages they start.
 */
package com.telvonor.c.my;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.telvonor.base.widget.SwitchButton;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.SettingActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.telvonor.c.my.MyTestSupport.waitFor;
import static com.telvonor.c.my.MyTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Returns the activity built from the Intent that the settings tap sent, and fails if a
     * different activity was started.
     */
    private static SettingActivity openSettings() throws Exception {
        MainActivity main = MyTestSupport.mainOnMyTab();
        main.findViewById(R.id.tv_setting).performClick();
        return MyTestSupport.next(SettingActivity.class);
    }

    /** The version row asks the server for the newest version and offers the update. */
    @Test
    public void versionRowOffersTheNewerVersion() throws Exception {
        MyTestSupport.signIn("13900100021");
        SettingActivity settings = openSettings();
        // The new-version mark starts hidden because no version code has been stored yet.
        assertEquals(View.GONE, settings.findViewById(R.id.iv_new_version).getVisibility());
        settings.findViewById(R.id.version).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 1.2.42") != null));
        // While the dialog opens, the server's version code is stored as a string under
        // app_code_version.
        assertEquals("26", InfoSaveUtil.getStr(settings, "app_code_version"));
        // the stored code marks the row from then on
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.version).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_new_version).getVisibility());
    }

    /** The earphone switch and the agreement pages. */
    @Test
    public void earphoneSwitchAndAgreementPages() throws Exception {
        MyTestSupport.signIn("13900100022");
        SettingActivity settings = openSettings();
        SwitchButton voice = settings.findViewById(R.id.voice);
        // The switch is flipped away from whatever the preference holds now, so the check passes
        // whichever state it starts in.
        boolean before = UserPreferences.isEarPhoneModeEnable();
        voice.setChecked(!before);
        assertEquals(!before, UserPreferences.isEarPhoneModeEnable());

        settings.findViewById(R.id.tv_web1).performClick();
        // The web page's URL travels in the intent_type extra, which the suffix checks below read.
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.telvonor.c.ui.activity.web.WebActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("intent_type").endsWith("/agreement.html"));
        // Runs pending main-thread work before the second tap, so the next started activity read
        // afterwards comes from the second row.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.tv_web2).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("intent_type").endsWith("/privacy.html"));
        assertFalse(settings.isFinishing());
        assertNotNull(settings.findViewById(R.id.tb_title));
    }
}
