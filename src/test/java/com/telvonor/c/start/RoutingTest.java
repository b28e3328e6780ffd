/*
 * Launches WelcomeActivity under Robolectric with two kinds of intent, an IM notification extra
 * and a deep link, and checks which screen it opens next and what that screen receives. Each test
 * first resets process statics, starts the test backend and saves a local version name, so the
 * splash takes the later-run path and skips the privacy dialog. After sign-in, the splash is
 * started with the prepared intent, StartSupport.nextIntent reads and checks the queued start, and
 * the forwarded extras and data are asserted.
 */
package com.telvonor.c.start;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.MainActivity;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.ui.activity.my.CertificationActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.telvonor.c.start.StartSupport.*;
import static org.junit.Assert.*;

/** A launch from an IM notification or from the face check's link. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // DicUtil's singleton lives in a static field that survives between tests in one sandbox,
        // so it is cleared before anything else runs.
        freshProcess();
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // Without this saved version name the splash would take the first-run path with the
        // privacy dialog instead of routing onward.
        InfoSaveUtil.saveStr(app, "1.0", "local_version_name");
    }

    @Test
    public void notificationOpensMainOnTheMessagesTab() throws Exception {
        AppTestSupport.signIn("13900070011", 12);
        IMMessage message = MessageBuilder.createTextMessage("u2001", SessionTypeEnum.P2P, "明天能来面试吗？");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        // The notification extra holds a list of messages, while the main screen is expected to
        // receive a single IMMessage under the same key, as the cast further down reads it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        WelcomeActivity welcome = start(WelcomeActivity.class, launch);
        Intent main = nextIntent(MainActivity.class);
        assertTrue(welcome.isFinishing());
        IMMessage passed = (IMMessage) main.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        assertEquals("u2001", passed.getSessionId());
        // Starting MainActivity with the forwarded intent must select the messages tab rather than
        // the default one.
        assertEquals(MainActivity.TAB_MESSAGE, start(MainActivity.class, main).getNavigationBar().getSelectTab());
    }

    @Test
    public void faceLinkGoesOnToCertification() throws Exception {
        AppTestSupport.signIn("13900070012", 12);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("telvonor://face?certifyId=ZM2026"));
        // Resolving through the package manager checks that the manifest maps this link to the
        // splash, instead of assuming it.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(WelcomeActivity.class.getName(), target.activityInfo.name);
        // resolveActivity leaves the intent implicit, so the component is set before Robolectric
        // builds the activity from it.
        link.setClassName(app, target.activityInfo.name);
        WelcomeActivity welcome = start(WelcomeActivity.class, link);
        Intent cer = nextIntent(CertificationActivity.class);
        assertEquals("FACE_ALI", cer.getStringExtra("intent_type"));
        // The certification screen gets the face type and the link itself as its data, with the
        // certifyId query intact.
        assertEquals("ZM2026", cer.getData().getQueryParameter("certifyId"));
        assertTrue(welcome.isFinishing());
    }
}
