/*
 * Robolectric tests of the real-name certification screen, CertificationActivity. One test opens
 * it from the My tab's card once the user is rated, and submits details. The other opens it
 * through WelcomeActivity's face link and checks the status the screen loads back from the server.
 * The face step cannot complete in either test, so both end with a not-certified status. The
 * welcome helper checks that WelcomeActivity starts CertificationActivity with intent_type
 * FACE_ALI, and returns that intent for the test to build the screen.
 */
package com.telvonor.c.my;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.CertificationActivity;
import com.telvonor.server.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.telvonor.c.my.MyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * With the rating and resume done, the My tab's real-name card opens the screen; the
     * details go to the server, and the face check (Alipay) can't be reached: not certified.
     */
    @Test
    public void certificationFromMyTabEndsNotCertified() throws Exception {
        // The rating status and salary are set in the server's user record before the tab loads,
        // so the tab's first request already returns them.
        BackendState.User user = MyTestSupport.signIn("13900100041");
        // rated: a level with its monthly salary
        user.info.put("ratingStatus", 3);
        user.info.put("expectedSalary", "8000");
        MainActivity main = MyTestSupport.mainOnMyTab();
        assertTrue(waitFor(() -> main.findViewById(R.id.fr_cer).isShown()));
        // Lets pending main-thread work run before the click, so the card's listener is in place.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fr_cer).performClick();
        CertificationActivity cer = MyTestSupport.next(CertificationActivity.class);
        ((EditText) cer.findViewById(R.id.app_cer_name)).setText("林小林");
        ((EditText) cer.findViewById(R.id.app_cer_id_card)).setText("11010519900307123X");
        cer.findViewById(R.id.app_cer_submit).performClick();
        TextView status = cer.findViewById(R.id.app_cer_status);
        // The screen loads its status from the server, so the test polls until it starts with 未认证.
        assertTrue(waitFor(() -> status.getText().toString().startsWith("未认证")));
    }

    /** Back from the face check (WelcomeActivity's "face" link) the server answers not verified. */
    @Test
    public void faceLinkQueriesTheResult() throws Exception {
        MyTestSupport.signIn("13900100042");
        // A view intent aimed directly at WelcomeActivity, as the face check would return to the
        // app.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("telvonor://face"))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        // before any request the server has nothing to check
        CertificationActivity first = Robolectric.buildActivity(CertificationActivity.class, welcome(back)).setup().get();
        // With no certification request on the server yet, opening through the link only shows a
        // toast asking for the real-name details first.
        assertTrue(waitFor(() -> "请先提交实名信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        ((EditText) first.findViewById(R.id.app_cer_id_card)).setText("123");
        // An ID number with no name is refused at once with a toast asking for the real name; the
        // check needs no waitFor, so it runs before any request.
        first.findViewById(R.id.app_cer_submit).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        // Calls the face URL API directly so the server holds a request for these details; the
        // second opening then has something to query.
        ApiUtil.getFaceUrl("11010519900307123X", "林小林").execute();
        CertificationActivity cer = Robolectric.buildActivity(CertificationActivity.class, welcome(back)).setup().get();
        TextView status = cer.findViewById(R.id.app_cer_status);
        assertTrue(waitFor(() -> "未认证：人脸识别未通过，认证未完成".contentEquals(status.getText())));
    }

    /** The Intent WelcomeActivity sends on for a "face" link. */
    private static Intent welcome(Intent link) {
        // Calling only create() is enough for WelcomeActivity to forward the link. The test then
        // checks the target activity and the FACE_ALI extra it passes.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).create().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FACE_ALI", next.getStringExtra("intent_type"));
        return next;
    }
}
